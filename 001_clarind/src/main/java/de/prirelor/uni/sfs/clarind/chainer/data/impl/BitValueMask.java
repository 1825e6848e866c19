package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;

import java.util.BitSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of values as bits over their global indices. Masks and sets with the same bits are equal.
 */
public class BitValueMask implements Cloneable {

    BitSet bits = new BitSet();

    public boolean contains(BitValue value) {
        return bits.get(value.index);
    }

    public boolean containsAll(BitValueMask mask) {
        BitSet missing = (BitSet) mask.bits.clone();
        missing.andNot(bits);
        return missing.isEmpty();
    }

    public boolean intersects(BitValueMask mask) {
        return bits.intersects(mask.bits);
    }

    public void retainAll(BitValueMask mask) {
        bits.and(mask.bits);
    }

    /**
     * Replaces the values of the value's feature with this one value.
     *
     * @return true if the mask changed
     */
    public boolean keep(BitValue value) {
        BitSet old = (BitSet) bits.clone();
        bits.andNot(value.getFeature().getValueMask().bits);
        bits.set(value.index);
        return !bits.equals(old);
    }

    /**
     * In index order, which is the order the values were registered in.
     */
    public Set<IO.Feature.Value> getValueSet() {
        Set<IO.Feature.Value> set = new LinkedHashSet<IO.Feature.Value>();
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
            set.add(BitValue.get(i));
        }
        return set;
    }

    @Override
    public BitValueMask clone() {
        try {
            BitValueMask mask = (BitValueMask) super.clone();
            mask.bits = (BitSet) bits.clone();
            return mask;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BitValueMask && bits.equals(((BitValueMask) obj).bits);
    }

    @Override
    public int hashCode() {
        return bits.hashCode();
    }

    @Override
    public String toString() {
        return getValueSet().toString();
    }
}

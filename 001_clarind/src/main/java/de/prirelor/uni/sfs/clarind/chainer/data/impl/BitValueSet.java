package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;

/**
 * The selection: normally one value per feature.
 */
public class BitValueSet extends BitValueMask {

    public boolean add(BitValue value) {
        boolean isNew = !contains(value);
        bits.set(value.index);
        return isNew;
    }

    public boolean remove(BitValue value) {
        boolean isPresent = contains(value);
        bits.clear(value.index);
        return isPresent;
    }

    public void clear() {
        bits.clear();
    }

    /**
     * For each feature of the given set, its values replace the values of that feature here.
     */
    public void addAll(BitValueSet set) {
        for (IO.Feature.Value value : set.getValueSet()) {
            bits.andNot(((BitValue) value).getFeature().getValueMask().bits);
        }
        bits.or(set.bits);
    }

    @Override
    public BitValueSet clone() {
        return (BitValueSet) super.clone();
    }

    public BitValueSet shallowClone() {
        return clone();
    }
}

/*
 * Implements IO over a BitValueSet of selected values. Value lookups scan the set in index order,
 * presence tests use the features' bit masks, and the feature set is derived from the selected
 * values. equals requires the same runtime class and the same selected values. hashCode goes
 * through getPossible, which subclasses may redirect.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An IO over a set of selected values. clone is shallow: the copy shares the values.
 */
public abstract class BitIO implements IO, Cloneable {

    protected BitValueSet values;

    public BitIO(BitValueSet values) {
        this.values = values;
    }

    /**
     * What equals and hashCode compare; MultiValuedBitIO gives its possible values instead.
     */
    BitValueMask getPossible() {
        return values;
    }

    @Override
    public Feature.Value getValue(Feature feature) {
        for (Feature.Value value : values.getValueSet()) {
            // Features are interned, so an identity check suffices. The first value of that
            // feature in index order is returned.
            if (((BitValue) value).getFeature() == feature) {
                return value;
            }
        }
        return null;
    }

    @Override
    public boolean contains(Feature feature) {
        // True when any selected value belongs to the feature, tested by intersecting with the
        // mask of all that feature's values.
        return values.intersects(((BitFeature) feature).getValueMask());
    }

    @Override
    public boolean contains(Feature feature, Feature.Value value) {
        BitValue v = (BitValue) value;
        // The feature check means a value of another feature is never reported as present.
        return v.getFeature() == feature && values.contains(v);
    }

    /**
     * In the order the features' values were registered.
     */
    @Override
    public Set<Feature> getFeatureSet() {
        Set<Feature> features = new LinkedHashSet<Feature>();
        for (Feature.Value value : values.getValueSet()) {
            features.add(((BitValue) value).getFeature());
        }
        return features;
    }

    @Override
    public Iterator<Feature> iterator() {
        return getFeatureSet().iterator();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            // BitIO implements Cloneable, so super.clone cannot throw here.
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && values.equals(((BitIO) obj).values);
    }

    @Override
    public int hashCode() {
        return getPossible().hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

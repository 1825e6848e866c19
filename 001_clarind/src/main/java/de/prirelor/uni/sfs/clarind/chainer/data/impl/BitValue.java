package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;

import java.util.ArrayList;
import java.util.List;

/**
 * Interned: there is one instance per feature and value name, so values compare with ==. Each
 * value has a global bit index.
 */
public class BitValue implements IO.Feature.Value {

    private static final List<BitValue> VALUES = new ArrayList<BitValue>();

    private final BitFeature feature;
    private final String name;
    final int index;

    private BitValue(BitFeature feature, String name, int index) {
        this.feature = feature;
        this.name = name;
        this.index = index;
    }

    /**
     * Returns the value of this feature and name, registering both if they are new. A null name
     * stands for the feature's unnamed value.
     */
    public static synchronized BitValue newValue(String featureName, String valueName) {
        BitFeature feature = BitFeature.newFeature(featureName);
        BitValue value = feature.values.get(valueName);
        if (value == null) {
            value = new BitValue(feature, valueName, VALUES.size());
            VALUES.add(value);
            feature.values.put(valueName, value);
            feature.getValueMask().bits.set(value.index);
        }
        return value;
    }

    /**
     * Lookup only: null if the feature or the value is not known. A null value name gives the
     * feature's unnamed value.
     */
    public static synchronized BitValue getValue(String featureName, String valueName) {
        BitFeature feature = BitFeature.getFeature(featureName);
        return feature == null ? null : feature.values.get(valueName);
    }

    static synchronized BitValue get(int index) {
        return VALUES.get(index);
    }

    @Override
    public String getName() {
        return name;
    }

    public BitFeature getFeature() {
        return feature;
    }

    @Override
    public String toString() {
        return name == null ? feature.getName() : feature.getName() + "=" + name;
    }
}

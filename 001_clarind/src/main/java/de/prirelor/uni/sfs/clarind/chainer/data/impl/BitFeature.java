package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;

import java.util.HashMap;
import java.util.Map;

/**
 * Interned: there is one instance per name, so features compare with ==.
 */
public class BitFeature implements IO.Feature {

    private static final Map<String, BitFeature> FEATURES = new HashMap<String, BitFeature>();

    private final String name;
    /**
     * The bits of all values of this feature; grows as values are registered.
     */
    private final BitValueMask valueMask = new BitValueMask();
    /**
     * Keyed by value name; the unnamed value has the key null.
     */
    final Map<String, BitValue> values = new HashMap<String, BitValue>();

    private BitFeature(String name) {
        this.name = name;
    }

    /**
     * Returns the feature of this name, registering it if it is new.
     */
    public static synchronized BitFeature newFeature(String name) {
        BitFeature feature = FEATURES.get(name);
        if (feature == null) {
            feature = new BitFeature(name);
            FEATURES.put(name, feature);
        }
        return feature;
    }

    /**
     * Lookup only: null if no feature of this name is known.
     */
    static synchronized BitFeature getFeature(String name) {
        return FEATURES.get(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public BitValueMask getValueMask() {
        return valueMask;
    }

    @Override
    public String toString() {
        return name;
    }
}

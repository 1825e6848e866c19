package de.prirelor.uni.sfs.clarind.profiler;

import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitFeature;

/**
 * The features the profilers and sample builders use, by the names of the CMD descriptions.
 * Every other feature of a TCF or lexicon profile is a layer.
 */
public class Features {

    private Features() {
    }

    public static final BitFeature TYPE = BitFeature.newFeature("type");
    public static final BitFeature LANG = BitFeature.newFeature("lang");
    public static final BitFeature TCF_VERSION = BitFeature.newFeature("version");
}

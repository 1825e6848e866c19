package de.prirelor.uni.sfs.clarind.chainer.data.api;

public interface Input extends MultiValuedIO {

    /**
     * Whether the user may choose the value of some feature.
     */
    boolean isSpecifiable();

    boolean isSpecifiable(Feature feature);
}

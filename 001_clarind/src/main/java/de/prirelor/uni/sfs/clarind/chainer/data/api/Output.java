package de.prirelor.uni.sfs.clarind.chainer.data.api;

public interface Output extends IO {

    /**
     * True if the service produces a new document, which replaces the profile instead of
     * extending it.
     */
    boolean isNew();
}

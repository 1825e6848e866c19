package de.prirelor.uni.sfs.clarind.chainer.api;

public interface Filter<T> {

    /**
     * Returns the item, possibly changed, or null if it is rejected.
     */
    T filter(T item);
}

package de.prirelor.uni.sfs.clarind.chainer.api;

import de.prirelor.uni.sfs.clarind.chainer.ChainingException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

public interface ChainsBuilder {

    /**
     * Builds the chains of the services that pass the filter.
     *
     * @return number of chains added
     */
    int build(Filter<Service> filter) throws ChainingException;
}

/*
 * Counts chains without keeping any of them. build runs traverse with false, newBuilder starts
 * each chain from the input profile, and add accepts every builder, so reset has nothing to clear.
 */
package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.ChainingException;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

/**
 * Counts every chain from the input profile and keeps none.
 */
public class LightChainsBuilder extends AbstractChainsBuilder {

    public LightChainsBuilder(RepositoryConnector repositoryConnector, Profile inputProfile, int maxTransitions) {
        super(repositoryConnector, inputProfile, maxTransitions);
    }

    @Override
    public int build(Filter<Service> filter) throws ChainingException {
        return traverse(filter, false);
    }

    @Override
    protected void reset() {
    }

    @Override
    protected ChainBuilder newBuilder() {
        return new ChainBuilderImpl(connector, inputProfile);
    }

    /**
     * Accepting every builder means chains with the same services in a different order are never
     * turned away as duplicates.
     */
    @Override
    protected boolean add(ChainBuilder chainBuilder) {
        return true;
    }
}

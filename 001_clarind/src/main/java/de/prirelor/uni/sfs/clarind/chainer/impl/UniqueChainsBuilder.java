package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.ChainingException;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Chain;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.UniqueChain;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the chains from the input profile, each service visited once, and keeps one chain per
 * set of services.
 */
public class UniqueChainsBuilder extends AbstractChainsBuilder {

    /**
     * In the order found; a chain with the services of a kept one, in any order, is refused.
     */
    private final Set<UniqueChain> chains = new LinkedHashSet<UniqueChain>();

    public UniqueChainsBuilder(RepositoryConnector repositoryConnector, Profile inputProfile, int maxTransitions) {
        super(repositoryConnector, inputProfile, maxTransitions);
    }

    /**
     * The chains of the latest build; they have no name or description.
     */
    public List<Chain> getChains() {
        return new ArrayList<Chain>(chains);
    }

    @Override
    public int build(Filter<Service> filter) throws ChainingException {
        return traverse(filter, true);
    }

    @Override
    protected void reset() {
        chains.clear();
    }

    @Override
    protected ChainBuilder newBuilder() {
        return new ChainBuilderImpl(connector, inputProfile);
    }

    @Override
    protected boolean add(ChainBuilder chainBuilder) {
        return chains.add(new UniqueChain(null, null, ((ChainBuilderImpl) chainBuilder).getServices()));
    }
}

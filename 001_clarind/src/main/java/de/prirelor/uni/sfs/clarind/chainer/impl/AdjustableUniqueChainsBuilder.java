/*
 * Uses the same request and statistics mechanism as the adjustable builder but only with the
 * inherited unique-chain build. Profile data is gathered for every chain holding the requested
 * values before the size and uniqueness checks, so currentOutput and commonOutput also reflect
 * chains that are then rejected. Size bounds come only from accepted chains. remove and cleanBuild
 * set buildNumber back so the next traversal counts as the first again.
 */
package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.ChainingException;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.IOCollection;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.UpdatableProfile;

import java.util.Set;

/**
 * A more flexible alternative to UniqueChainsBuilder
 *
 */
public class AdjustableUniqueChainsBuilder extends UniqueChainsBuilder {

    private IOCollection initialOutput = new IOCollection();
    private IOCollection currentOutput = new IOCollection();
    /**
     * Null until a chain passes the request check; afterwards it holds the values shared by all
     * such chains.
     */
    private IOCollection commonOutput;
    private UpdatableProfile requestedProfile = new UpdatableProfile();
    private int minChainSize = Integer.MAX_VALUE;
    private int maxChainSize = -1;
    /**
     * Reset increments this before each traversal, so -1 makes the next traversal number 0, the
     * one that feeds initialOutput.
     */
    private int buildNumber = -1;

    public AdjustableUniqueChainsBuilder(RepositoryConnector repositoryConnector, Profile inputProfile, int maxTransitions) {
        super(repositoryConnector, inputProfile, maxTransitions);
    }

    public int getMinChainSize() {
        return minChainSize;
    }

    public int getMaxChainSize() {
        return maxChainSize;
    }

    public Set<IO.Feature> getOutputFeatureSet() {
        return initialOutput.getFeatureSet();
    }

    public Set<IO.Feature.Value> getOutputValueSet(IO.Feature feature) {
        return initialOutput.getValueSet(feature);
    }

    public boolean isSelected(IO.Feature feature, IO.Feature.Value value) {
        return commonOutput != null && commonOutput.contains(feature, value);
    }

    public boolean isEnabled(IO.Feature feature, IO.Feature.Value value) {
        // A value is enabled if it is already requested, or if some but not all chains of the last
        // traversal produced it.
        return requestedProfile.contains(feature, value)
                || currentOutput.contains(feature, value) && (commonOutput == null || !commonOutput.contains(feature, value));
    }

    public boolean add(IO.Feature feature, IO.Feature.Value value) {
        // Only values seen in the last traversal can be requested.
        if (currentOutput.contains(feature, value)) {
            return requestedProfile.add(feature, value);
        } else {
            return false;
        }
    }

    public boolean remove(IO.Feature feature, IO.Feature.Value value) {
        // Dropping a request widens the possible chains, so the next traversal again counts as
        // first and adds its outputs to initialOutput.
        buildNumber = -1;
        return requestedProfile.remove(feature, value);
    }

    @Override
    protected void reset() {
        super.reset();
        currentOutput.clear();
        commonOutput = null;
        minChainSize = Integer.MAX_VALUE;
        maxChainSize = -1;
        ++buildNumber;
    }
    
    public int cleanBuild(Filter<Service> filter) throws ChainingException {
        // Makes the coming traversal count as first after all requests are cleared.
        buildNumber = -1;
        requestedProfile.clear();
        return build(filter);
    }
    
    @Override
    protected boolean add(ChainBuilder chainBuilder) {
        Profile chainOutput = chainBuilder.getOutputProfile();
        if (!hasRequiredValues(chainOutput)) {
            return false;
        }
        // Recorded before the size and uniqueness checks, so chains that are later rejected still
        // shape which values show as enabled or selected.
        collectProfileData(chainOutput);
        int chainSize = chainBuilder.size();
        // For example, after a 2-service chain is accepted, a later 3-service chain is rejected
        // here but its outputs were already recorded above.
        if (chainSize > minChainSize || !super.add(chainBuilder)) {
            return false;
        }
        collectSizeData(chainSize);
        return true;
    }

    private boolean hasRequiredValues(Profile chainOutput) {
        return requestedProfile.isSubsetOf(chainOutput);
    }

    private void collectProfileData(Profile chainOutput) {
        if (buildNumber == 0) {
            initialOutput.addAll(chainOutput);
        }
        currentOutput.addAll(chainOutput);
        if (commonOutput == null) {
            commonOutput = new IOCollection(chainOutput);
        } else {
            commonOutput.retainAll(chainOutput);
        }
    }
    
    /**
     * The first accepted chain replaces both sentinels, so a 2-service chain gives minimum and
     * maximum 2.
     */
    private void collectSizeData(int chainSize) {
        if (chainSize > maxChainSize) {
            maxChainSize = chainSize;
        }
        if (chainSize < minChainSize) {
            minChainSize = chainSize;
        }

    }
}

/*
 * Finds chains in two modes, prebuild and build, and records what outputs they reach. Prebuild
 * hands chain creation and acceptance to a LightChainsBuilder, while build uses the inherited
 * unique-chain logic. Both run traverse without visit-once, and isPrebuilding picks which delegate
 * reset, newBuilder and add use. Each accepted chain must contain every requested value and adds
 * to the output statistics and size range. A caller can then request or drop output values with
 * add and remove and run the traversal again.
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
public class AdjustableChainsBuilder extends UniqueChainsBuilder {

    private final AbstractChainsBuilder preBuilder;
    /**
     * Filled only during the first traversal and never cleared, so it keeps the outputs seen
     * before any request narrowed the chains.
     */
    private IOCollection initialOutput = new IOCollection();
    private IOCollection currentOutput = new IOCollection();
    /**
     * Null until a chain is accepted; afterwards it holds the values shared by every chain
     * accepted in the current traversal.
     */
    private IOCollection commonOutput;
    private UpdatableProfile requestedProfile = new UpdatableProfile();
    /**
     * Sentinels chosen so the first accepted chain sets both bounds.
     */
    private int minChainSize = Integer.MAX_VALUE;
    private int maxChainSize = -1;
    private boolean isPrebuilding;
    /**
     * Starts at -1 because reset increments it before each traversal, so the first traversal runs
     * with 0.
     */
    private int buildNumber = -1;

    public AdjustableChainsBuilder(RepositoryConnector repositoryConnector, Profile inputProfile, int maxTransitions) {
        super(repositoryConnector, inputProfile, maxTransitions);
        preBuilder = new LightChainsBuilder(repositoryConnector, inputProfile, maxTransitions);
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
        // A requested value stays enabled so it can be removed. Otherwise a value is enabled when
        // some chain of the last traversal produced it but not every one did, since values common
        // to all chains are already given.
        return requestedProfile.contains(feature, value)
                || currentOutput.contains(feature, value) && (commonOutput == null || !commonOutput.contains(feature, value));
    }

    public boolean add(IO.Feature feature, IO.Feature.Value value) {
        // Only values seen in the last traversal can be requested, so each requested value
        // occurred in at least one chain output.
        if (currentOutput.contains(feature, value)) {
            return requestedProfile.add(feature, value);
        } else {
            return false;
        }
    }

    public boolean remove(IO.Feature feature, IO.Feature.Value value) {
        return requestedProfile.remove(feature, value);
    }

    @Override
    protected void reset() {
        // In prebuild mode the LightChainsBuilder's state is reset instead of the inherited one;
        // the statistics are reset in both modes.
        if (isPrebuilding) {
            minChainSize = Integer.MAX_VALUE;
            preBuilder.reset();
        } else {
            super.reset();
        }
        currentOutput.clear();
        commonOutput = null;
        minChainSize = Integer.MAX_VALUE;
        maxChainSize = -1;
        ++buildNumber;
    }

    /**
     * Clears earlier requests so the prebuild considers all chains again.
     */
    public int cleanPrebuild(Filter<Service> filter) throws ChainingException {
        requestedProfile.clear();
        return prebuild(filter);
    }
    
    public int prebuild(Filter<Service> filter) throws ChainingException {
        isPrebuilding = true;
        // The flag must be set before traverse, because traverse calls reset, newBuilder and add,
        // which all branch on it.
        return traverse(filter, false);
    }

    @Override
    public int build(Filter<Service> filter) throws ChainingException {
        isPrebuilding = false;
        return traverse(filter, false);
    }

    @Override
    protected ChainBuilder newBuilder() {
        if (isPrebuilding) {
            return preBuilder.newBuilder();
        } else {
            return super.newBuilder();
        }
    }

    @Override
    protected boolean add(ChainBuilder chainBuilder) {
        if (!hasRequiredValues(chainBuilder.getOutputProfile())) {
            return false;
        }
        if (isPrebuilding) {
            if (!preBuilder.add(chainBuilder)) {
                return false;
            }
        } else {
            // Chains longer than the shortest accepted so far are rejected. For example, once a
            // 3-service chain is accepted a later 4-service chain is skipped, though a 4-service
            // chain accepted earlier remains.
            if (chainBuilder.size() > minChainSize || !super.add(chainBuilder)) {
                return false;
            }
        }
        collectData(chainBuilder.getOutputProfile(), chainBuilder.size());
        return true;
    }

    private boolean hasRequiredValues(Profile chainOutput) {
        // Every requested value must appear in the chain output; an empty request accepts any
        // chain.
        return requestedProfile.isSubsetOf(chainOutput);
    }

    private void collectData(Profile chainOutput, int chainSize) {
        // Only the first traversal contributes to initialOutput.
        if (buildNumber == 0) {
            initialOutput.addAll(chainOutput);
        }
        currentOutput.addAll(chainOutput);
        if (commonOutput == null) {
            commonOutput = new IOCollection(chainOutput);
        } else {
            commonOutput.retainAll(chainOutput);
        }
        if (chainSize > maxChainSize) {
            maxChainSize = chainSize;
        }
        if (chainSize < minChainSize) {
            minChainSize = chainSize;
        }

    }
}

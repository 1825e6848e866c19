package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.ChainingException;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainsBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.Services;
import de.prirelor.uni.sfs.clarind.chainer.data.SpecificationException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Base class for ChainsBuilder implementations.
 *
 */
public abstract class AbstractChainsBuilder implements ChainsBuilder {

    /**
     * Repository service connector
     */
    protected final RepositoryConnector connector;
    /**
     * Initial user-specified input profile
     */
    protected final Profile inputProfile;
    /**
     * Maximum number of transitions allowed in chains
     */
    protected final int maxTransitions;

    /**
     * Package-private, so only builders in this package extend it.
     */
    AbstractChainsBuilder(RepositoryConnector repositoryConnector, Profile inputProfile, int maxTransitions) {
        this.connector = repositoryConnector;
        this.inputProfile = inputProfile;
        this.maxTransitions = maxTransitions;
    }

    protected abstract void reset();

    protected abstract ChainBuilder newBuilder();

    /**
     * Adds the chain defined with the chain builder object to the result.
     *
     * @param chainBuilder chain builder containing the chain
     * @return true if the chain has been added, false if it has been rejected
     */
    protected abstract boolean add(ChainBuilder chainBuilder);

    /**
     * Traverses all chains for given filter and adds them to the result.
     *
     * @param filter
     * @param visitOnce whether each service may be visited only once
     * @return number of chains added
     */
    protected int traverse(Filter<Service> filter, boolean visitOnce) throws ChainingException {
        // Clears results from any earlier traversal before counting starts.
        reset();

        int chainsCount = 0;

        // Services visited so far, to avoid endless loops on cycles
        Set<Service> visited = visitOnce ? new HashSet<Service>() : null;

        // Traversal stack
        Deque<ChainBuilder> stack = new LinkedList<ChainBuilder>();
        // Seeding
        stack.add(newBuilder());
        // DFS
        while (!stack.isEmpty()) {
            // pop and push both work at the head, so the traversal is depth-first.
            ChainBuilder builder = stack.pop();
            if (visited != null) {
                // The seed builder has no last service, hence the null check. A service is marked
                // when its chain is popped, so later paths skip it.
                Service last = builder.peekLast();
                if (last != null) {
                    visited.add(last);
                }
            }
            List<Service> nextServices;
            try {
                // The candidates are fetched before add is called, so they depend on this chain's
                // output profile.
                nextServices = builder.next(filter);
            } catch (ConnectorException ex) {
                throw new ChainingException(ex);
            }
            // The empty seed chain is never offered as a result. Only chains the subclass accepts
            // are counted.
            if (!builder.isEmpty() && add(builder)) {
                ++chainsCount;
            }
            for (Service service : nextServices) {
                // A service with new output needs a spare transition and is refused once the count
                // equals maxTransitions. Other services are always allowed.
                if ((!service.getOutput().isNew() || builder.getTransitions() != maxTransitions)
                        && (visited == null || !visited.contains(service))) {
                    if (!service.getInput().isSelectable()) {
                        stack.push(builder.extend(service));
                    } else {
                        try {
                            // Selectable input is expanded into its specified variants. Each
                            // variant is filtered again, and variants that return null are
                            // dropped.
                            for (Service specified : Services.specify(service)) {
                                service = filter.filter(specified);
                                if (service != null) {
                                    stack.push(builder.extend(service));
                                }
                            }
                        } catch (SpecificationException ex) {
                            throw new ChainingException(ex);
                        }
                    }
                }
            }
        }

        return chainsCount;
    }
}

package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.Filters;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.filters.ProfileFilter;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.List;

/**
 * Base class for ChainBuilder implementations.
 *
 */
public abstract class AbstractChainBuilder implements ChainBuilder {

    /**
     * Repository service connector
     */
    protected final RepositoryConnector connector;
    /**
     * Initial user-specified input profile
     */
    protected final Profile inputProfile;
    /**
     * Output profile before the last added service
     */
    protected Profile beforeLastProfile;
    /**
     * Profile of the current chain output
     */
    protected Profile outputProfile;
    /**
     * Number of transitions (services with new output) counted so far
     */
    protected int transitions;

    /**
     * Creates a chain builder that starts from a given input profile and
     * retrieves services via the connector.
     *
     * @param connector
     * @param inputProfile
     */
    protected AbstractChainBuilder(RepositoryConnector connector, Profile inputProfile) {
        this.connector = connector;
        this.inputProfile = inputProfile;
        // With no service added yet, the profile before the last service and the output profile
        // are both the input.
        beforeLastProfile = inputProfile;
        outputProfile = inputProfile;
    }

    /**
     * Creates a chain builder with a given current output profile and number
     * of transitions.
     *
     * @param connector
     * @param inputProfile
     * @param outputProfile
     * @param transitions
     */
    protected AbstractChainBuilder(RepositoryConnector connector, Profile inputProfile, Profile outputProfile,
            int transitions) {
        this.connector = connector;
        this.inputProfile = inputProfile;
        // beforeLastProfile is not set here and stays null until the first successful add.
        this.outputProfile = outputProfile;
        this.transitions = transitions;
    }

    /**
     * Adds specified service to the end of the chain after matching its input
     * with the current profile and updating the profile with the service's
     * output.
     *
     * @param service
     * @return true if the service is added, false if it is incompatible with the
     * current profile and will not be added
     */
    @Override
    public boolean add(Service service) {
        // Both rejections come before any field changes, so a refused service leaves the builder
        // as it was.
        Service restrictedService = outputProfile.match(service);
        if (restrictedService == null) {
            return false;
        }
        Profile newOutputProfile = outputProfile.after(restrictedService);
        if (newOutputProfile == null) {
            return false;
        }
        // Saves the old profile before overwriting, so the state before the last service stays
        // available.
        beforeLastProfile = outputProfile;
        outputProfile = newOutputProfile;
        // Uses the restricted service. Only output marked new counts as a transition.
        if (restrictedService.getOutput().isNew()) {
            ++transitions;
        }
        return true;
    }

    /**
     * Returns a list of services matching the current chain output against the
     * service collection that passed the filter.
     *
     * @param filter service filter
     * @return a list of services
     * @throws ConnectorException if the connector fails
     */
    @Override
    public List<Service> next(Filter<Service> filter) throws ConnectorException {
        // A candidate must pass both the caller's filter and the match against the current output
        // profile.
        return connector.retrieveAll(Filters.combine(filter, new ProfileFilter(outputProfile)));
    }

    /**
     * Returns the current chain's output profile.
     *
     * @return a profile
     */
    @Override
    public Profile getOutputProfile() {
        return outputProfile;
    }

    /**
     * Returns the number of transitions counted in the chain.
     *
     * @return a number of transitions
     */
    @Override
    public int getTransitions() {
        return transitions;
    }
}

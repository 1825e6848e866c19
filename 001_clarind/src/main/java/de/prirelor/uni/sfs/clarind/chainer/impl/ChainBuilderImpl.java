/*
 * Adds an ordered service list to the base builder. add records a service only after the base
 * accepts it. next wraps the caller's filter so that a service already in the chain is turned
 * away. extend copies the builder before adding, so each branch of a search gets its own service
 * list.
 */
package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.Filters;
import de.prirelor.uni.sfs.clarind.chainer.api.ChainBuilder;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain builder that keeps its services in order. A chain calls each service (PID) once, so
 * services that add no new output cannot follow each other endlessly.
 */
public class ChainBuilderImpl extends AbstractChainBuilder {

    /**
     * The chain's services in the order added. peekLast, isEmpty and size read it, and getServices
     * hands it out without a copy.
     */
    private final List<Service> services;

    public ChainBuilderImpl(RepositoryConnector connector, Profile inputProfile) {
        super(connector, inputProfile);
        services = new ArrayList<Service>();
    }

    /**
     * Copy constructor used by extend. The service list is copied into a new ArrayList, so
     * appending to the copy leaves the original builder's list unchanged.
     */
    private ChainBuilderImpl(ChainBuilderImpl builder) {
        super(builder.connector, builder.inputProfile, builder.outputProfile, builder.transitions);
        services = new ArrayList<Service>(builder.services);
    }

    List<Service> getServices() {
        return services;
    }

    @Override
    public boolean add(Service service) {
        // The base class decides whether the service may follow. On refusal nothing is recorded
        // here, which keeps the list in step with the base state.
        if (!super.add(service)) {
            return false;
        }
        services.add(service);
        return true;
    }

    @Override
    public List<Service> next(Filter<Service> filter) throws ConnectorException {
        // The added filter returns null for a service whose PID is already in the chain and the
        // service itself otherwise.
        return super.next(Filters.combine(filter, service -> contains(service.getPid()) ? null : service));
    }

    /**
     * A linear scan that compares PIDs with equals, so two Service objects with the same PID count
     * as the same service.
     */
    private boolean contains(String pid) {
        for (Service service : services) {
            if (service.getPid().equals(pid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Service peekLast() {
        return services.isEmpty() ? null : services.get(services.size() - 1);
    }

    @Override
    public boolean isEmpty() {
        return services.isEmpty();
    }

    @Override
    public int size() {
        return services.size();
    }

    @Override
    public ChainBuilder extend(Service service) {
        // This builder is left as it was. If add refuses the service, the copy is returned without
        // it.
        ChainBuilderImpl builder = new ChainBuilderImpl(this);
        builder.add(service);
        return builder;
    }
}

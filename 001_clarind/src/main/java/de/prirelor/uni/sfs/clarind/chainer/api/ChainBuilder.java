package de.prirelor.uni.sfs.clarind.chainer.api;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.List;

/**
 * One chain of services, growing from an input profile.
 */
public interface ChainBuilder {

    /**
     * Returns false if the service does not match the chain's output; the chain is then unchanged.
     */
    boolean add(Service service);

    /**
     * Returns the services that may follow the chain.
     */
    List<Service> next(Filter<Service> filter) throws ConnectorException;

    Profile getOutputProfile();

    int getTransitions();

    /**
     * Returns the last service, or null if the chain is empty.
     */
    Service peekLast();

    boolean isEmpty();

    int size();

    /**
     * Returns a new builder holding this chain followed by the service; this one stays as it is.
     */
    ChainBuilder extend(Service service);
}

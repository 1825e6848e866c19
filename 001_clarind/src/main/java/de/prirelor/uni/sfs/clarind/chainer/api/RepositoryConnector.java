/*
 * Declares how services are fetched: all of them, those a Filter keeps, or a single one by PID.
 * Each lookup may throw ConnectorException.
 */
package de.prirelor.uni.sfs.clarind.chainer.api;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.List;

public interface RepositoryConnector {

    List<Service> retrieveAll() throws ConnectorException;

    List<Service> retrieveAll(Filter<Service> filter) throws ConnectorException;

    /**
     * Returns null for an unknown PID.
     */
    Service retrieve(String pid) throws ConnectorException;
}

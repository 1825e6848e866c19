package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.Filters;
import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitFactory;

import eu.clarin.weblicht.bindings.oai.Record;
import eu.clarin.weblicht.connectors.ConnectorException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for RepositoryConnector
 *
 */
public abstract class AbstractRepositoryConnector implements RepositoryConnector {

    /**
     * Keyed by PID. Null until loaded; both retrieval methods call retrieveAll() first while it is
     * null.
     */
    protected Map<String, Service> serviceMap;

    /**
     * Returns all services that match the filter.
     *
     * @param filter
     * @return list of services
     */
    @Override
    public List<Service> retrieveAll(Filter<Service> filter) throws ConnectorException {
        if (serviceMap == null) {
            retrieveAll();
        }
        return Filters.filter(filter, serviceMap.values());
    }

    /**
     *
     * @param pid Persistent ID of a service
     * @return the retrieved service
     */
    @Override
    public Service retrieve(String pid) throws ConnectorException {
        if (serviceMap == null) {
            retrieveAll();
        }
        // Returns null for a PID that is not in the map.
        return serviceMap.get(pid);
    }

    protected final void initServiceMap(final Collection<Record> records) {
        // Sized to the record count. A later record with the same PID replaces the earlier one.
        serviceMap = new HashMap<String, Service>(records.size()) {
            {
                for (Record record : records) {
                    Service service = convert(record);
                    put(service.getPid(), service);
                }
            }
        };
    }

    /**
     * Converts WebLicht Record object into BitService.
     *
     * @param record
     * @return a BitService object
     */
    protected Service convert(Record record) {
        // Builds the service from the record's CMD data.
        return BitFactory.newBitService(record.getCMD());
    }
}

package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A ChainImpl variation with <code>equals</code> and <code>hashCode</code>
 * implementations that take into account the set of services, but not
 * name and description.
 *
 */
public class UniqueChain extends ChainImpl {

    /**
     * A set ignores order and duplicates, so chains with the same services in a different order
     * are equal.
     */
    private final Set<Service> serviceSet;

    public UniqueChain(String name, String description, Collection<Service> services) {
        super(name, description, services);
        serviceSet = new HashSet<Service>(services);
    }

    @Override
    public int hashCode() {
        // Uses the same set as equals, so equal chains get equal hashes.
        return serviceSet.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        UniqueChain other = (UniqueChain) obj;
        return this.serviceSet.equals(other.serviceSet);
    }
}

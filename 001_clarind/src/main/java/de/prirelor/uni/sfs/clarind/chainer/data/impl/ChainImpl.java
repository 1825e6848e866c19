/*
 * A named and described chain that is itself the ordered list of its services, so callers iterate,
 * index and size it as a plain list.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Chain;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import java.util.ArrayList;
import java.util.Collection;

public class ChainImpl extends ArrayList<Service> implements Chain {

    private final String name;
    private final String description;

    /**
     * super(services) copies the collection's elements in its iteration order, so later changes to
     * that collection do not reach the chain.
     */
    public ChainImpl(String name, String description, Collection<Service> services) {
        super(services);
        this.name = name;
        this.description = description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}

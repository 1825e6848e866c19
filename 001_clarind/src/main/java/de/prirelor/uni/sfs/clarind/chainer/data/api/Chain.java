/*
 * A list of services that also carries a name and a description.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.api;

import java.util.List;

public interface Chain extends List<Service> {

    String getName();

    String getDescription();
}

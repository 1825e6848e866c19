package de.prirelor.uni.sfs.clarind.chainer.data.api;

import de.prirelor.uni.sfs.clarind.chainer.data.SpecificationException;

import java.net.URI;
import java.util.Calendar;

public interface Service {

    String getContact();

    Calendar getPublicationDate();

    String getCreator();

    String getDescription();

    String getPid();

    Calendar getLastUpdate();

    String getName();

    String getShortDescription();

    String getLifeCycleStatus();

    URI getUri();

    /**
     * The service this copy was made from, or null for an original.
     */
    Service getBase();

    /**
     * The endpoint with the query string of the selected input values.
     */
    URI composeUri();

    Input getInput();

    Output getOutput();

    Service copy();

    /**
     * Selects the value of a user specifiable feature.
     */
    boolean specify(IO.Feature feature, IO.Feature.Value value) throws SpecificationException;

    /**
     * Narrows the feature to this one value.
     */
    boolean retain(IO.Feature feature, IO.Feature.Value value) throws SpecificationException;
}

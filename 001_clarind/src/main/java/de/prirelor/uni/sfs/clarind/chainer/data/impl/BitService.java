/*
 * Holds a service's descriptive metadata together with its BitInput and BitOutput, and is the
 * object BitProfile.match narrows. copy clones the input and output so that a copy can be narrowed
 * independently, and it records the original as base. specify and retain check the value against
 * the input before changing anything, and throw SpecificationException otherwise. composeUri
 * builds the request URI from the input's selected values and their parameter names.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.SpecificationException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import java.net.URI;
import java.util.Calendar;
import java.util.Objects;

/**
 * A service read from its CMD description by BitFactory. Services with the same PID, input
 * (possible and selected values) and output are equal, so copies are too.
 */
public class BitService implements Service, Cloneable {

    private final String pid;
    private final String name;
    private final String shortDescription;
    private final String description;
    private final String creator;
    private final String contact;
    private final Calendar publicationDate;
    private final Calendar lastUpdate;
    private final String lifeCycleStatus;
    private final URI uri;
    /**
     * Null for an original. It is set only by copy, and always to the first service of a copy
     * chain, so a copy of a copy keeps the same base.
     */
    private BitService base;
    private BitInput input;
    private BitOutput output;

    public BitService(String pid, String name, String shortDescription, String description,
            String creator, String contact, Calendar publicationDate, Calendar lastUpdate,
            String lifeCycleStatus, URI uri, BitInput input, BitOutput output) {
        this.pid = pid;
        this.name = name;
        this.shortDescription = shortDescription;
        this.description = description;
        this.creator = creator;
        this.contact = contact;
        this.publicationDate = publicationDate;
        this.lastUpdate = lastUpdate;
        this.lifeCycleStatus = lifeCycleStatus;
        this.uri = uri;
        this.input = input;
        this.output = output;
    }

    @Override
    public String getContact() {
        return contact;
    }

    @Override
    public Calendar getPublicationDate() {
        return publicationDate;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public Calendar getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getShortDescription() {
        return shortDescription;
    }

    @Override
    public String getLifeCycleStatus() {
        return lifeCycleStatus;
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public Service getBase() {
        return base;
    }

    /**
     * Appends the query strings of the selected input values, in feature order.
     */
    @Override
    public URI composeUri() {
        StringBuilder query = new StringBuilder();
        for (IO.Feature feature : input) {
            // Every feature iterated comes from the selected values, so getValue is not null here.
            // Features without a parameter give null and are skipped.
            String queryString = input.getQueryString(feature, input.getValue(feature));
            if (queryString != null) {
                // Example: parameters lang and tagger, with selected value de and an unnamed
                // value, give "lang=de&tagger".
                query.append(query.length() == 0 ? "" : "&").append(queryString);
            }
        }
        // Without any query arguments, the endpoint URI is returned unchanged.
        if (query.length() == 0) {
            return uri;
        }
        // An existing query on the endpoint is extended with & rather than started again with ?.
        return URI.create(uri + (uri.getQuery() == null ? "?" : "&") + query);
    }

    @Override
    public BitInput getInput() {
        return input;
    }

    @Override
    public BitOutput getOutput() {
        return output;
    }

    /**
     * The copy's input and output can be narrowed without touching this service; its base is the
     * original.
     */
    @Override
    public BitService copy() {
        try {
            // super.clone copies the metadata fields by reference; only input and output are
            // replaced with clones.
            BitService copy = (BitService) super.clone();
            copy.input = input.clone();
            copy.output = output.clone();
            copy.base = base != null ? base : this;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean specify(IO.Feature feature, IO.Feature.Value value) throws SpecificationException {
        if (!input.isSpecifiable(feature) || !input.contains(feature, value)) {
            throw new SpecificationException("feature " + feature.getName() + " cannot be specified as " + value.getName());
        }
        // Only the selected values change. retain, by contrast, also narrows the possible values
        // and the output.
        return input.values.keep((BitValue) value);
    }

    @Override
    public boolean retain(IO.Feature feature, IO.Feature.Value value) throws SpecificationException {
        if (!input.contains(feature, value)) {
            throw new SpecificationException("feature " + feature.getName() + " cannot be narrowed to " + value.getName());
        }
        return narrow((BitValue) value);
    }

    /**
     * Narrows the input to the value, and the output too where it offers the same value among
     * others of its feature.
     */
    boolean narrow(BitValue value) {
        boolean changed = input.retain(value);
        // The output is narrowed only when it already holds this exact value, so outputs of other
        // features stay untouched. keep then drops that feature's other output values. Returns
        // true if either the input or the output changed.
        return output.values.contains(value) ? output.values.keep(value) || changed : changed;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitService)) {
            return false;
        }
        BitService other = (BitService) obj;
        // Compares the PID, the input both by equals and by its selection, and the output.
        // Metadata such as the name or URI plays no part.
        return Objects.equals(pid, other.pid) && input.equals(other.input)
                && input.selectionEquals(other.input) && output.equals(other.output);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, input, output);
    }

    @Override
    public String toString() {
        return name + " (" + pid + ")";
    }
}

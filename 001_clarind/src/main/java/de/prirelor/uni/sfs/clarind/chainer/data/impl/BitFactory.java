/*
 * Turns a CMD web service description into a BitService. Each input feature spec yields interned
 * BitValues. The first value becomes the selected one and all values become possible ones, and the
 * spec's specifiable flag and query parameter are recorded for its feature. Output specs
 * contribute only their values and the is-new flag. Dates convert from XML calendars, with missing
 * ones becoming null, and the URL is trimmed before it becomes a URI.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import eu.clarin.weblicht.bindings.cmd.ws.ServiceCMD;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Builds BitServices from CMD service descriptions. Features and values are interned by name, so
 * they are the same objects as the profiler's Features and Values.
 */
public class BitFactory {

    private BitFactory() {
    }

    /**
     * The first value of each input feature is selected. A feature without values gets its
     * unnamed value.
     */
    public static BitService newBitService(ServiceCMD cmd) {
        ServiceCMD.WebService ws = cmd.getComponents().getWebService();
        BitValueSet selected = new BitValueSet();
        BitValueSet possible = new BitValueSet();
        Set<BitFeature> specifiable = new HashSet<BitFeature>();
        Map<BitFeature, String> parameters = new HashMap<BitFeature, String>();
        for (ServiceCMD.FeatureSpec spec : ws.getInput().getFeatures()) {
            List<BitValue> values = newValues(spec);
            // All values of one spec share its feature, and newValues never returns an empty list,
            // so index 0 always exists.
            BitFeature feature = values.get(0).getFeature();
            if (spec.isSpecifiable()) {
                specifiable.add(feature);
            }
            if (spec.getParameter() != null) {
                parameters.put(feature, spec.getParameter());
            }
            // Example: a spec listing values a and b selects a and makes both a and b possible.
            selected.add(values.get(0));
            for (BitValue value : values) {
                possible.add(value);
            }
        }
        BitValueSet output = new BitValueSet();
        for (ServiceCMD.FeatureSpec spec : ws.getOutput().getFeatures()) {
            for (BitValue value : newValues(spec)) {
                output.add(value);
            }
        }
        return new BitService(ws.getPid(), ws.getName(), ws.getShortDescription(),
                ws.getDescription(), ws.getCreator(), ws.getContact(),
                toCalendar(ws.getPublicationDate()), toCalendar(ws.getLastUpdate()),
                ws.getLifeCycleStatus(), URI.create(ws.getUrl().trim()),
                new BitInput(selected, possible, specifiable, parameters),
                new BitOutput(output, ws.getOutput().isNew()));
    }

    private static List<BitValue> newValues(ServiceCMD.FeatureSpec spec) {
        List<BitValue> values = new ArrayList<BitValue>();
        for (String name : spec.getValues()) {
            // Value names are trimmed, so " x" and "x" intern to the same BitValue.
            values.add(BitValue.newValue(spec.getName(), name.trim()));
        }
        if (values.isEmpty()) {
            // A spec with no listed values still yields its feature's unnamed value.
            values.add(BitValue.newValue(spec.getName(), null));
        }
        return values;
    }

    private static Calendar toCalendar(XMLGregorianCalendar calendar) {
        return calendar == null ? null : calendar.toGregorianCalendar();
    }
}

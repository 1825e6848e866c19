/*
 * Gathers, per feature, the set of values seen across profiles. addAll widens each feature's set
 * with the value a profile gives it, and retainAll narrows every set to the one value a profile
 * has, dropping features left empty. Callers then read the result through getFeatureSet,
 * getValueSet and contains.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Feature values collected from several profiles: their union (addAll) or intersection
 * (retainAll).
 */
public class IOCollection {

    /**
     * An insertion-ordered map with LinkedHashSet values, so features and their values come back
     * in the order they were first added.
     */
    private final Map<IO.Feature, Set<IO.Feature.Value>> valueMap =
            new LinkedHashMap<IO.Feature, Set<IO.Feature.Value>>();

    public IOCollection() {
    }

    public IOCollection(Profile profile) {
        addAll(profile);
    }

    /**
     * The map's live key view, not a copy: removing a feature through it also drops that feature's
     * values.
     */
    public Set<IO.Feature> getFeatureSet() {
        return valueMap.keySet();
    }

    /**
     * Empty for an absent feature.
     */
    public Set<IO.Feature.Value> getValueSet(IO.Feature feature) {
        Set<IO.Feature.Value> values = valueMap.get(feature);
        return values == null ? Collections.<IO.Feature.Value>emptySet() : values;
    }

    public boolean contains(IO.Feature feature, IO.Feature.Value value) {
        return getValueSet(feature).contains(value);
    }

    public void clear() {
        valueMap.clear();
    }

    public void addAll(Profile profile) {
        for (IO.Feature feature : profile) {
            Set<IO.Feature.Value> values = valueMap.get(feature);
            if (values == null) {
                values = new LinkedHashSet<IO.Feature.Value>();
                valueMap.put(feature, values);
            }
            // The set absorbs repeats. For example, profiles with lang=de, lang=en and lang=de
            // again give lang -> {de, en}.
            values.add(profile.getValue(feature));
        }
    }

    /**
     * Keeps the values the profile has; a feature left without values is removed.
     */
    public void retainAll(Profile profile) {
        // Entries are removed through the iterator, since removing from the map inside a for-each
        // loop would throw ConcurrentModificationException.
        for (Iterator<Map.Entry<IO.Feature, Set<IO.Feature.Value>>> it = valueMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<IO.Feature, Set<IO.Feature.Value>> entry = it.next();
            // For example, with lang -> {de, en} and a profile whose lang is de, the set shrinks
            // to {de}. If the profile's lang is fr, the set empties and the feature is removed
            // below.
            entry.getValue().retainAll(Collections.singleton(profile.getValue(entry.getKey())));
            if (entry.getValue().isEmpty()) {
                it.remove();
            }
        }
    }
}

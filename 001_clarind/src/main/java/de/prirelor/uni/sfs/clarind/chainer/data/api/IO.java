package de.prirelor.uni.sfs.clarind.chainer.data.api;

import java.util.Set;

/**
 * A set of features, each with its value(s). Iteration gives the features.
 */
public interface IO extends Iterable<IO.Feature> {

    interface Feature {

        String getName();

        interface Value {

            /**
             * Null for the unnamed value of a presence-only feature, such as a layer.
             */
            String getName();
        }
    }

    /**
     * Returns null when the feature is absent.
     */
    Feature.Value getValue(Feature feature);

    boolean contains(Feature feature);

    boolean contains(Feature feature, Feature.Value value);

    Set<Feature> getFeatureSet();
}

package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Input;

import java.util.Map;
import java.util.Set;

/**
 * A service input: the possible values, the selected one per feature, the features the user may
 * choose, and the query parameter that passes a feature's value to the service.
 */
public class BitInput extends MultiValuedBitIO implements Input {

    private final Set<BitFeature> specifiableFeatures;
    /**
     * Parameter name per feature; features without one are not passed in the query string.
     */
    private final Map<BitFeature, String> parameters;

    public BitInput(BitValueSet values, BitValueMask possibleValues,
            Set<BitFeature> specifiableFeatures, Map<BitFeature, String> parameters) {
        super(values, possibleValues);
        this.specifiableFeatures = specifiableFeatures;
        this.parameters = parameters;
    }

    @Override
    public boolean isSpecifiable() {
        return !specifiableFeatures.isEmpty();
    }

    @Override
    public boolean isSpecifiable(Feature feature) {
        return specifiableFeatures.contains(feature);
    }

    /**
     * Returns "parameter=value" (the parameter alone for an unnamed value), or null if the feature
     * is not passed as a query argument.
     */
    public String getQueryString(Feature feature, Feature.Value value) {
        String parameter = parameters.get(feature);
        if (parameter == null || value.getName() == null) {
            return parameter;
        }
        return parameter + "=" + value.getName();
    }

    /**
     * Narrows both the possible and the selected values of the value's feature to the value.
     */
    boolean retain(BitValue value) {
        boolean changed = values.keep(value);
        return possibleValues != null ? possibleValues.keep(value) || changed : changed;
    }

    @Override
    public BitInput clone() {
        return (BitInput) super.clone();
    }
}

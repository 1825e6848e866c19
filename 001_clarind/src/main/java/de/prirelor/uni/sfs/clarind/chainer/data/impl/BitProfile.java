package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

/**
 * A profile over a set of values. Profiles of any subclass with the same values are equal.
 */
public class BitProfile extends BitIO implements Profile {

    public BitProfile() {
        super(new BitValueSet());
    }

    /**
     * Copies the set.
     */
    public BitProfile(BitValueSet values) {
        super(values.clone());
    }

    /**
     * Every input feature must have a possible value in the profile, except user specifiable
     * features that the profile lacks; these stay open. The copy's input (and output values of
     * the same feature) are narrowed to the profile's values.
     */
    @Override
    public BitService match(Service service) {
        BitService matched = (BitService) service.copy();
        BitInput input = matched.getInput();
        for (IO.Feature feature : input) {
            IO.Feature.Value value = getValue(feature);
            if (value == null) {
                if (input.isSpecifiable(feature)) {
                    continue;
                }
                return null;
            }
            if (!input.contains(feature, value)) {
                return null;
            }
            matched.narrow((BitValue) value);
        }
        return matched;
    }

    /**
     * New output replaces the profile; other output replaces the values of its features.
     */
    @Override
    public Profile after(Service service) {
        BitService matched = match(service);
        if (matched == null) {
            return null;
        }
        BitOutput output = matched.getOutput();
        BitProfile profile = new BitProfile(values);
        if (output.isNew()) {
            profile.values.clear();
        }
        profile.values.addAll(output.values);
        return profile;
    }

    @Override
    public boolean isSubsetOf(Profile profile) {
        return ((BitProfile) profile).values.containsAll(values);
    }

    @Override
    public BitProfile clone() {
        return (BitProfile) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BitProfile && values.equals(((BitProfile) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}

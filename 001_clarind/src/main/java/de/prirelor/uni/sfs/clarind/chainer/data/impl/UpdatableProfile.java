/*
 * Mutable profile over BitProfile's values mask that accumulates feature values chosen by a user
 * or produced by services. add and remove act only when the value belongs to the given feature,
 * update applies a service's output, and clone copies the mask so the copy can change
 * independently.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

/**
 * BitProfile with additional 'mutator' methods for internal use.
 *
 */
public class UpdatableProfile extends BitProfile {

    public UpdatableProfile() {
    }

    public UpdatableProfile(Profile profile) {
        super(((BitProfile) profile).values);
    }

    public boolean add(IO.Feature feature, IO.Feature.Value value) {
        BitValue bitValue = (BitValue) value;
        // A value from a different feature is refused with false, leaving the profile unchanged.
        if (bitValue.getFeature() != feature) {
            return false;
        }
        // When some value of this feature is already present, keep is applied instead of add.
        if (values.intersects(bitValue.getFeature().getValueMask())) {
            return values.keep(bitValue);
        } else {
            return values.add(bitValue);
        }
    }

    public boolean remove(IO.Feature feature, IO.Feature.Value value) {
        BitValue bitValue = (BitValue) value;
        return bitValue.getFeature() == feature && values.remove(bitValue);
    }

    public void clear() {
        values.clear();
    }

    public void update(Service service) {
        BitOutput output = (BitOutput) service.getOutput();
        // A new output replaces the profile instead of merging, so earlier values are dropped
        // before the service's output is added.
        if (output.isNew()) {
            values.clear();
        }
        values.addAll(output.values);
    }

    @Override
    public UpdatableProfile clone() {
        UpdatableProfile profile = (UpdatableProfile) super.clone();
        // Gives the copy its own mask so add, remove or update on one profile does not change the
        // other.
        profile.values = values.clone();
        return profile;
    }
}

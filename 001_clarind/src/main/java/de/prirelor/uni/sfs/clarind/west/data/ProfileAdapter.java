package de.prirelor.uni.sfs.clarind.west.data;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Transforms a {@link Profile} into an {@link IOProfile} for XML serialization.
 *
 */
public class ProfileAdapter extends XmlAdapter<IOProfile, Profile> {

    /**
     * Not implemented since unmarshalling of a {@link Profile} object from XML is unsupported.
     * @param profile Profile object read from XML.
     * @return Throws an {@link UnsupportedOperationException} exception.
     * @throws Exception
     */
    @Override
    public Profile unmarshal(IOProfile profile) throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Translates @profile@ into an equivalent {@link IOProfile} object.
     *
     * @param profile Profile object to translate.
     * @return {@link IOProfile} instance that matches @profile@.
     * @throws Exception
     */
    @Override
    public IOProfile marshal(Profile profile) throws Exception {
        // A null profile yields null, so JAXB omits the element.
        if (profile == null) {
            return null;
        }
        // A TreeSet keeps the features in sorted order, which keeps the XML order stable.
        // ProfileFeature must therefore be Comparable.
        Set<ProfileFeature> features = new TreeSet<>();

        for (IO.Feature feature : profile) {
            IO.Feature.Value value = profile.getValue(feature);
            // A feature without a value is kept, with a null value name.
            String valueName = value != null ? value.getName() : null;
            features.add(new ProfileFeature(feature.getName(), valueName));
        }

        return new IOProfile(features);
    }
}

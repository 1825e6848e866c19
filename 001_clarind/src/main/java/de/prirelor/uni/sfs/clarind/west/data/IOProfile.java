package de.prirelor.uni.sfs.clarind.west.data;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * XML representation of a profile as a set of features.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class IOProfile {

    /**
     * Each feature is written as a repeated "feature" element with no wrapper element.
     */
    @XmlElement(name = "feature", required = true)
    private Set<ProfileFeature> features;

    /**
     * Needed by JAXB.
     */
    private IOProfile() {
        // do nothing
    }

    /**
     * The given set is stored as is, without copying.
     */
    public IOProfile(Set<ProfileFeature> features) {
        this.features = features;
    }

    /**
     * Returns a set view of features.
     *
     * @return A set view of features.
     */
    public Set<ProfileFeature> getFeatures() {
        return features;
    }

}

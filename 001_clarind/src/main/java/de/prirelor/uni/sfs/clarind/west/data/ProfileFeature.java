package de.prirelor.uni.sfs.clarind.west.data;

import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One feature of a profile in XML: a name and its value, the value absent for an unnamed one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProfileFeature implements Comparable<ProfileFeature> {

    private static final Comparator<ProfileFeature> ORDER = Comparator
            .comparing((ProfileFeature feature) -> feature.name)
            .thenComparing(feature -> feature.value, Comparator.nullsFirst(Comparator.naturalOrder()));

    @XmlAttribute(required = true)
    private String name;

    @XmlAttribute
    private String value;

    /**
     * Needed by JAXB.
     */
    private ProfileFeature() {
    }

    public ProfileFeature(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * By name, then by value.
     */
    @Override
    public int compareTo(ProfileFeature other) {
        return ORDER.compare(this, other);
    }
}

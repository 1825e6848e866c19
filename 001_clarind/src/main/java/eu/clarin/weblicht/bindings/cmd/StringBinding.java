/*
 * @XmlValue maps the element's text content to value, and Description subclasses it for its own
 * text-only element.
 */
package eu.clarin.weblicht.bindings.cmd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * An element holding text only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StringBinding {

    @XmlValue
    private String value;

    /**
     * For JAXB and subclasses; value stays null until it is unmarshalled.
     */
    protected StringBinding() {
    }

    public StringBinding(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

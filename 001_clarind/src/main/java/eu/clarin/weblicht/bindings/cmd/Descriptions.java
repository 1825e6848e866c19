/*
 * Binds a Descriptions element. Its Description children go into a list that starts empty rather
 * than null.
 */
package eu.clarin.weblicht.bindings.cmd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Descriptions {

    @XmlElement(name = "Description")
    private List<Description> descriptions = new ArrayList<Description>();

    /**
     * Returns the live list, which GeneralInfo's constructor appends to directly.
     */
    public List<Description> getDescriptions() {
        return descriptions;
    }
}

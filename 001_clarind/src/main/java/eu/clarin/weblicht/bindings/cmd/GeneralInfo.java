package eu.clarin.weblicht.bindings.cmd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The name and descriptions of a resource. Descriptions are never null, even when the element is
 * missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GeneralInfo {

    @XmlElement(name = "ResourceName")
    private List<StringBinding> resourceName = new ArrayList<StringBinding>();
    @XmlElement(name = "Descriptions")
    private Descriptions descriptions = new Descriptions();

    private GeneralInfo() {
    }

    /**
     * A name or description without text is left out, since JAXB cannot write it.
     */
    public GeneralInfo(StringBinding resourceName, Description description) {
        if (resourceName.getValue() != null) {
            this.resourceName.add(resourceName);
        }
        if (description.getValue() != null) {
            descriptions.getDescriptions().add(description);
        }
    }

    public List<StringBinding> getResourceName() {
        return resourceName;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }
}

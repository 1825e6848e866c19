/*
 * Holds one chain's services in order, each written by JAXB as a ToolInChain element.
 */
package eu.clarin.weblicht.bindings.cmd.chains;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Toolchain {

    @XmlElement(name = "ToolInChain")
    private List<ToolInChain> toolsInChain = new ArrayList<ToolInChain>();

    private Toolchain() {
    }

    /**
     * The list is stored without copying; a null argument leaves the field null.
     */
    public Toolchain(List<ToolInChain> toolsInChain) {
        this.toolsInChain = toolsInChain;
    }

    public List<ToolInChain> getToolsInChain() {
        return toolsInChain;
    }
}

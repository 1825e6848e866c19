/*
 * Wraps a WebServiceToolChain in CMD/Components, matching the nesting of a chain record. The
 * constructor creates the Components itself and sets its private field directly, which Java
 * permits between an outer class and its nested class.
 */
package eu.clarin.weblicht.bindings.cmd.chains;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The CMD record of one chain.
 */
@XmlRootElement(name = "CMD")
@XmlAccessorType(XmlAccessType.FIELD)
public class ToolchainCMD {

    /**
     * Null for a record read without a Components element.
     */
    @XmlElement(name = "Components")
    private Components components;

    private ToolchainCMD() {
    }

    public ToolchainCMD(WebServiceToolChain webServiceToolChain) {
        components = new Components();
        components.webServiceToolChain = webServiceToolChain;
    }

    public Components getComponents() {
        return components;
    }

    /**
     * Only ToolchainCMD sets the field. Other code can only read it through the getter.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Components {

        @XmlElement(name = "WebServiceToolChain")
        private WebServiceToolChain webServiceToolChain;

        public WebServiceToolChain getWebServiceToolChain() {
            return webServiceToolChain;
        }
    }
}

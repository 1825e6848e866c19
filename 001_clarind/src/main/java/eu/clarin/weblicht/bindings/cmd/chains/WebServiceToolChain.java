/*
 * JAXB binding for one named tool chain: it writes a GeneralInfo element followed by a Toolchain
 * element, with fields bound directly. The public constructor builds the GeneralInfo from a name
 * and a description. The private no-argument constructor gives JAXB the instance it needs when
 * unmarshalling.
 */
package eu.clarin.weblicht.bindings.cmd.chains;

import eu.clarin.weblicht.bindings.cmd.Description;
import eu.clarin.weblicht.bindings.cmd.GeneralInfo;
import eu.clarin.weblicht.bindings.cmd.StringBinding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class WebServiceToolChain {

    @XmlElement(name = "GeneralInfo")
    private GeneralInfo generalInfo;
    @XmlElement(name = "Toolchain")
    private Toolchain toolchain;

    private WebServiceToolChain() {
    }

    public WebServiceToolChain(StringBinding name, Description description, Toolchain toolchain) {
        generalInfo = new GeneralInfo(name, description);
        this.toolchain = toolchain;
    }

    public GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public Toolchain getToolchain() {
        return toolchain;
    }
}

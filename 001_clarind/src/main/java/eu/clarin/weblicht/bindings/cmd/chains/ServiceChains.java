/*
 * Root binding for a list of chain records. JAXB writes each ToolchainCMD in bindings as a CMD
 * child of ServiceChains and reads them back the same way. The private constructor serves JAXB,
 * and the public one wraps a list built by the caller.
 */
package eu.clarin.weblicht.bindings.cmd.chains;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A list of chains, one CMD record each:
 * <pre>
 * &lt;ServiceChains xmlns="http://www.clarin.eu/cmd/"&gt;&lt;CMD&gt;&lt;Components&gt;&lt;WebServiceToolChain&gt;
 *   &lt;GeneralInfo&gt;&lt;ResourceName/&gt;&lt;Descriptions&gt;&lt;Description/&gt;&lt;/Descriptions&gt;&lt;/GeneralInfo&gt;
 *   &lt;Toolchain&gt;&lt;ToolInChain&gt;&lt;PID/&gt;&lt;Parameter name="lang" value="de"/&gt;&lt;/ToolInChain&gt;…&lt;/Toolchain&gt;
 * &lt;/WebServiceToolChain&gt;&lt;/Components&gt;&lt;/CMD&gt;…&lt;/ServiceChains&gt;
 * </pre>
 */
@XmlRootElement(name = "ServiceChains")
@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceChains {

    @XmlElement(name = "CMD")
    private List<ToolchainCMD> bindings = new ArrayList<ToolchainCMD>();

    private ServiceChains() {
    }

    /**
     * The given list is kept, not copied, so later changes to it appear in the output. A null list
     * leaves bindings null.
     */
    public ServiceChains(List<ToolchainCMD> bindings) {
        this.bindings = bindings;
    }

    public List<ToolchainCMD> getBindings() {
        return bindings;
    }
}

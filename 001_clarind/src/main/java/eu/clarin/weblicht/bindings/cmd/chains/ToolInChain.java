package eu.clarin.weblicht.bindings.cmd.chains;

import eu.clarin.weblicht.bindings.cmd.StringBinding;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A service in a chain: its PID and the values chosen for its input features.
 */
@XmlRootElement(name = "ToolInChain")
@XmlAccessorType(XmlAccessType.FIELD)
public class ToolInChain {

    @XmlElement(name = "PID")
    private StringBinding pid;
    @XmlElement(name = "Parameter")
    private List<Parameter> parameters;

    private ToolInChain() {
    }

    public ToolInChain(StringBinding pid, List<Parameter> parameters) {
        this.pid = pid;
        this.parameters = parameters;
    }

    public StringBinding getPID() {
        return pid;
    }

    /**
     * Null if the element has no parameters.
     */
    public List<Parameter> getParameters() {
        return parameters;
    }
}

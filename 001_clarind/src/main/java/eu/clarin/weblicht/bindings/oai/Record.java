package eu.clarin.weblicht.bindings.oai;

import eu.clarin.weblicht.bindings.cmd.ws.ServiceCMD;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * An OAI-PMH record whose metadata is a CMD service description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Record {

    @XmlElementWrapper(name = "metadata")
    @XmlElement(name = "CMD", namespace = "http://www.clarin.eu/cmd/")
    private List<ServiceCMD> metadata;

    private Record() {
    }

    public Record(ServiceCMD cmd) {
        metadata = Collections.singletonList(cmd);
    }

    /**
     * Null if the record has no CMD metadata.
     */
    public ServiceCMD getCMD() {
        return metadata == null || metadata.isEmpty() ? null : metadata.get(0);
    }
}

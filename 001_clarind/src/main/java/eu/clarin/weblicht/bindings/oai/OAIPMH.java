/*
 * JAXB root for an OAI-PMH response: the record elements nested inside the ListRecords wrapper are
 * read into a list of Record objects. The list is initialized empty before unmarshalling fills it,
 * and the getter hands out that same list.
 */
package eu.clarin.weblicht.bindings.oai;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An OAI-PMH ListRecords response.
 */
@XmlRootElement(name = "OAI-PMH")
@XmlAccessorType(XmlAccessType.FIELD)
public class OAIPMH {

    @XmlElementWrapper(name = "ListRecords")
    @XmlElement(name = "record")
    private List<Record> records = new ArrayList<Record>();

    public List<Record> getRecords() {
        return records;
    }
}

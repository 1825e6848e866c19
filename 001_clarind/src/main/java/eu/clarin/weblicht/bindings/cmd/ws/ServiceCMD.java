/*
 * JAXB bindings that turn one service's CMD record into nested objects. ServiceCMD holds
 * Components, which holds a WebService with its descriptive strings, two dates, the URL and an
 * Input and an Output IOSpec. Each IOSpec holds a list of FeatureSpecs that carry a name, two
 * input-side attributes and values. Every class binds its fields directly and has getters but no
 * setters or public constructors, so unmarshalling is what fills instances. The two lists start
 * out empty.
 */
package eu.clarin.weblicht.bindings.cmd.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The CMD record of one web service:
 * <pre>
 * &lt;CMD xmlns="http://www.clarin.eu/cmd/"&gt;&lt;Components&gt;&lt;WebService&gt;
 *   &lt;PID/&gt;&lt;Name/&gt;&lt;ShortDescription/&gt;&lt;Description/&gt;&lt;Creator/&gt;&lt;Contact/&gt;
 *   &lt;PublicationDate/&gt;&lt;LastUpdate/&gt;&lt;LifeCycleStatus/&gt;&lt;URL/&gt;
 *   &lt;Input&gt;&lt;Feature name="lang" specifiable="true" parameter="lang"&gt;&lt;Value&gt;de&lt;/Value&gt;…&lt;/Feature&gt;…&lt;/Input&gt;
 *   &lt;Output new="true"&gt;&lt;Feature name="text"/&gt;…&lt;/Output&gt;
 * &lt;/WebService&gt;&lt;/Components&gt;&lt;/CMD&gt;
 * </pre>
 * A feature without values is present-only, such as a layer.
 */
@XmlRootElement(name = "CMD")
@XmlAccessorType(XmlAccessType.FIELD)
public class ServiceCMD {

    /**
     * Null when the document has no Components element, so callers check it before calling
     * getWebService.
     */
    @XmlElement(name = "Components")
    private Components components;

    public Components getComponents() {
        return components;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Components {

        /**
         * Null when Components has no WebService child.
         */
        @XmlElement(name = "WebService")
        private WebService webService;

        public WebService getWebService() {
            return webService;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class WebService {

        @XmlElement(name = "PID")
        private String pid;
        @XmlElement(name = "Name")
        private String name;
        @XmlElement(name = "ShortDescription")
        private String shortDescription;
        @XmlElement(name = "Description")
        private String description;
        @XmlElement(name = "Creator")
        private String creator;
        @XmlElement(name = "Contact")
        private String contact;
        /**
         * Kept as XMLGregorianCalendar, so the date keeps whatever precision the XML text gives,
         * down to a bare date.
         */
        @XmlElement(name = "PublicationDate")
        private XMLGregorianCalendar publicationDate;
        @XmlElement(name = "LastUpdate")
        private XMLGregorianCalendar lastUpdate;
        @XmlElement(name = "LifeCycleStatus")
        private String lifeCycleStatus;
        @XmlElement(name = "URL")
        private String url;
        /**
         * Input and Output share IOSpec, so the output-only and input-only attributes can be
         * present on either side; this class does nothing to check which side they came from.
         */
        @XmlElement(name = "Input")
        private IOSpec input;
        @XmlElement(name = "Output")
        private IOSpec output;

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getDescription() {
            return description;
        }

        public String getCreator() {
            return creator;
        }

        public String getContact() {
            return contact;
        }

        public XMLGregorianCalendar getPublicationDate() {
            return publicationDate;
        }

        public XMLGregorianCalendar getLastUpdate() {
            return lastUpdate;
        }

        public String getLifeCycleStatus() {
            return lifeCycleStatus;
        }

        public String getUrl() {
            return url;
        }

        public IOSpec getInput() {
            return input;
        }

        public IOSpec getOutput() {
            return output;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class IOSpec {

        /**
         * Output only: the service makes a new document.
         */
        @XmlAttribute(name = "new")
        private boolean isNew;
        /**
         * Repeated Feature elements sit directly inside Input or Output with no wrapper, and they
         * are kept in document order.
         */
        @XmlElement(name = "Feature")
        private List<FeatureSpec> features = new ArrayList<FeatureSpec>();

        /**
         * False when the new attribute is absent, because the primitive keeps its default.
         */
        public boolean isNew() {
            return isNew;
        }

        public List<FeatureSpec> getFeatures() {
            return features;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class FeatureSpec {

        /**
         * The required flag is for the schema; without a schema set on the unmarshaller, a Feature
         * with no name attribute leaves this null.
         */
        @XmlAttribute(name = "name", required = true)
        private String name;
        /**
         * Input only: the user chooses the value.
         */
        @XmlAttribute(name = "specifiable")
        private boolean specifiable;
        /**
         * Input only: the query parameter that passes the value to the service.
         */
        @XmlAttribute(name = "parameter")
        private String parameter;
        /**
         * Holds the text of each Value element in document order, and stays the initial empty list
         * when there are none.
         */
        @XmlElement(name = "Value")
        private List<String> values = new ArrayList<String>();

        public String getName() {
            return name;
        }

        /**
         * False when the attribute is absent.
         */
        public boolean isSpecifiable() {
            return specifiable;
        }

        /**
         * Null when the attribute is absent.
         */
        public String getParameter() {
            return parameter;
        }

        public List<String> getValues() {
            return values;
        }
    }
}

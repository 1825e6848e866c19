/*
 * JAXB-mapped result for one service. It holds the service's name, contact, creator and PID, its
 * per-input case reports, an overall status and a duration. The full constructor copies the
 * descriptive fields from the Service once, when it is called. The message-only constructor marks
 * the service CRITICAL and leaves everything else null.
 */
package de.prirelor.uni.sfs.clarind.west.data;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The report concerns a single service and its test results.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "service")
public class ServiceReport {

    @XmlElement(required = true)
    private String name;

    @XmlElement(required = true)
    private String contact;

    @XmlElement(required = true)
    private String creator;

    /**
     * With no wrapper, each case element sits directly under the service element.
     */
    @XmlElement(name = "case", required = true)
    private List<InputReport> caseReports;

    @XmlAttribute(required = true)
    private String id;

    @XmlAttribute(required = true)
    private Status status;

    @XmlElement
    private String message;

    @XmlElement
    private Long duration;

    private ServiceReport() {
        // do nothing
    }

    public ServiceReport(Service service,
                         List<InputReport> caseReports,
                         Status status,
                         Long duration) {
        // Values are copied at construction, so later changes to the Service do not show here.
        this.name = service.getName();
        this.contact = service.getContact();
        this.creator = service.getCreator();
        this.caseReports = caseReports;
        this.id = service.getPid();
        this.status = status;
        this.duration = duration;
    }

    public ServiceReport(String message) {
        // Fields marked required, such as id and name, are left null in this form.
        this.status = Status.CRITICAL;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this report.
     */
    public List<InputReport> getCases() {
        return caseReports;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public Long getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * JAXB root element for one test run. A run report holds the list of service reports together with
 * a timestamp and a duration. An error report holds only the error text, and every other field
 * stays null.
 */
package de.prirelor.uni.sfs.clarind.west.data;

import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Test report covering one or more services.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CLARIN-D")
public class Report {

    /**
     * Every field reads the same argument, giving abbreviated weekday, day of month, abbreviated
     * month, four-digit year, then hour and minute, in the default locale.
     */
    public static final String TIME_FORMAT = "%1$ta %1$te %1$tb %1$tY %1$tH:%1$tM";

    @XmlElement
    private String error;

    @XmlElement
    private Long duration;

    @XmlElement
    private String time;

    @XmlElementWrapper(name = "services")
    @XmlElement(name = "service", required = true)
    private List<ServiceReport> serviceReports;

    private Report() {
        // do nothing
    }

    public Report(List<ServiceReport> serviceReports, Long duration) {
        // The time is taken when the report is built, in the default time zone and locale.
        this.time = String.format(TIME_FORMAT, new GregorianCalendar());
        this.duration = duration;
        this.serviceReports = serviceReports;
    }

    /**
     * serviceReports stays null here, so getServiceReports returns null and addServiceReport
     * throws NullPointerException.
     */
    public Report(String error) {
        this.error = error;
    }

    /**
     * Returns a list view of service reports.
     *
     * @return A list view of service reports.
     */
    public List<ServiceReport> getServiceReports() {
        return this.serviceReports;
    }

    public void addServiceReport(ServiceReport serviceReport) {
        // Adds to the very list given to the constructor, so that list must be mutable.
        this.serviceReports.add(serviceReport);
    }
}

package de.prirelor.uni.sfs.clarind.west.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A message intended to explain the test result.
 *
 */
@XmlAccessorType(XmlAccessType.NONE)
public class Diagnostic {

    /**
     * Message code.
     */
    @XmlAttribute(required = true)
    private MessageCode code;

    /**
     * An optional free format text expanding on the information from code.
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String details;

    /**
     * Needed by JAXB to create instances while unmarshalling.
     */
    private Diagnostic() {
        // do nothing
    }

    /**
     * Constructs a diagnostic object with no details.
     *
     * @param message Message code that will determine the affected service's test {@link Status}
     *                and explain the test result in human-readable form.
     */
    public Diagnostic(MessageCode message) {
        // The details stay null.
        this(message, null);
    }

    /**
     * Constructs a diagnostic object setting both the message code and the expanded details.
     *
     * @param message Message code that will determine the affected service's test {@link Status}
     *                and explain the test result in human-readable form.
     * @param details An optional free format text expanding on the information from the message code.
     */
    public Diagnostic(MessageCode message, String details) {
        this.code = message;
        this.details = details;
    }

    /**
     * Returns the severity level of this object.
     *
     * @return Severity level of this object.
     */
    public Status getLevel() {
        // The level always comes from the message code, so code must not be null. The constructors
        // do not check it.
        return code.getLevel();
    }

    /**
     * Returns the human-readable message of this object.
     *
     * @return Human-readable message of this object.
     */
    @XmlElement(name = "message", required = true)
    public String getMessage() {
        // Written as a "message" element next to the code attribute, even though no field holds
        // it.
        return code.getMessage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // With no details this gives, for example, "WARNING: NO_SAMPLE_DATA (null)".
        return String.format("%s: %s (%s)", code.getLevel(), code, details);
    }
}

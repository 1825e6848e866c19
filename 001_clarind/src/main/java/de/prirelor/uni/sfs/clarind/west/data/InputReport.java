/*
 * JAXB-mapped result of testing one service with one input: the input profile, the expected and
 * actual output profiles, the sample URI, a diagnostic, a status and a duration. Profiles are
 * written through ProfileAdapter, which supports marshalling only. The public constructors set
 * status in different ways. A clean run gets SUCCESS, a diagnosed run takes the level of its
 * diagnostic's code, and the diagnostic-only form leaves status and every other field null.
 */
package de.prirelor.uni.sfs.clarind.west.data;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;

import java.net.URI;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Result of the profile-based test received by the service.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class InputReport {

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(ProfileAdapter.class)
    private Profile input;

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(ProfileAdapter.class)
    private Profile expectedOutput;

    /**
     * Not marked required, so it may be null and is then left out of the XML.
     */
    @XmlJavaTypeAdapter(ProfileAdapter.class)
    private Profile actualOutput;

    /**
     * The test result.
     */
    private Diagnostic diagnostic;

    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    private URI uri;

    @XmlAttribute(required = true)
    private Status status;

    /**
     * A boxed Long, so an absent duration stays null and is omitted.
     */
    @XmlElement
    private Long duration;

    /**
     * No-argument constructor used by JAXB.
     */
    private InputReport() {
    }

    public InputReport(Profile input,
                       Profile expectedOutput,
                       Profile actualOutput,
                       URI uri,
                       Long duration) {
        this.input = input;
        this.expectedOutput = expectedOutput;
        this.actualOutput = actualOutput;
        this.uri = uri;
        this.status = Status.SUCCESS;
        this.duration = duration;
    }

    public InputReport(Profile input,
                       Profile expectedOutput,
                       Profile actualOutput,
                       URI uri,
                       Diagnostic diagnostic,
                       Long duration) {
        this.input = input;
        this.expectedOutput = expectedOutput;
        this.actualOutput = actualOutput;
        this.uri = uri;
        this.diagnostic = diagnostic;
        // Status comes from the message code: UNEXPECTED_OUTPUT_PROFILE gives WARNING, while
        // UNEXPECTED_OUTPUT_CONTENT_TYPE gives SUCCESS. A null diagnostic throws
        // NullPointerException here.
        this.status = diagnostic.getLevel();
        this.duration = duration;
    }

    /**
     * Leaves uri and status null even though the XML mapping marks them required.
     */
    public InputReport(Diagnostic diagnostic) {
        this.diagnostic = diagnostic;
    }

    public Profile getInput() {
        return input;
    }

    public Profile getExpectedOutput() {
        return expectedOutput;
    }

    public Profile getActualOutput() {
        return actualOutput;
    }

    public Diagnostic getDiagnostic() {
        return diagnostic;
    }

    public URI getUri() {
        return uri;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Status and duration are not part of this text.
        StringBuilder sb = new StringBuilder();
        sb.append("uri: ").append(uri).append('\n');
        sb.append("input: ").append(input).append('\n');
        sb.append("expected output: ").append(expectedOutput).append('\n');
        sb.append("actual output:   ").append(actualOutput).append('\n');
        sb.append("diagnostic: ").append(diagnostic).append('\n');

        return sb.toString();
    }
}

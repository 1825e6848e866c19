/*
 * Declares the type and lang values as constants, each made through BitValue.newValue from a
 * feature name taken from Features and a value string. The type helper fixes the feature name, so
 * the TYPE constants differ only in their MIME strings.
 */
package de.prirelor.uni.sfs.clarind.profiler;

import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;

/**
 * The values the profilers and sample builders use; the same objects as those BitFactory reads
 * from CMD descriptions with these names. TYPE values are MIME types.
 */
public class Values {

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private Values() {
    }

    public static final BitValue TYPE_TEXT_PLAIN = type("text/plain");
    public static final BitValue TYPE_TEXT_HTML = type("text/html");
    public static final BitValue TYPE_APPLICATION_PDF = type("application/pdf");
    public static final BitValue TYPE_APPLICATION_MSWORD = type("application/msword");
    public static final BitValue TYPE_APPLICATION_RTF = type("application/rtf");
    public static final BitValue TYPE_APPLICATION_OOXML_DOCUMENT = type("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    public static final BitValue TYPE_APPLICATION_ODT = type("application/vnd.oasis.opendocument.text");
    /**
     * This is the type whose candidate list Profiles exposes as XML_PROFILES.
     */
    public static final BitValue TYPE_APPLICATION_XML = type("application/xml");
    /**
     * TCFProfiler assigns this and the lexicon type from the body element. Neither has an entry in
     * Profiles.PROFILE_MAP.
     */
    public static final BitValue TYPE_TEXT_TCF_XML = type("text/tcf+xml");
    public static final BitValue TYPE_TEXT_LEXICON_XML = type("text/lexicon+xml");
    public static final BitValue TYPE_TEXT_TEI_XML = type("text/tei+xml");
    public static final BitValue TYPE_TEXT_ICS_TEI_XML = type("text/ics-tei+xml");
    public static final BitValue TYPE_TEXT_MAF_XML = type("text/maf+xml");
    public static final BitValue TYPE_TEXT_EAF_XML = type("text/eaf+xml");
    public static final BitValue TYPE_TEXT_EXB_XML = type("text/exb+xml");
    public static final BitValue TYPE_TEXT_FOLKER_XML = type("text/folker+xml");
    public static final BitValue TYPE_TEXT_PRAAT_XML = type("text/praat+xml");
    public static final BitValue TYPE_TEXT_SDT = type("text/sdt");
    public static final BitValue TYPE_TEXT_QUERY_CQP = type("text/x-query-cqp");
    public static final BitValue TYPE_TEXT_QUERY_DDC = type("text/x-query-ddc");
    /**
     * TextProfiler uses LANG_UNKNOWN when detection gives no language. A detected language is
     * built the same way at run time, under the lang feature name with the detected code, for
     * example "de".
     */
    public static final BitValue LANG_DE = BitValue.newValue(Features.LANG.getName(), "de");
    public static final BitValue LANG_UNKNOWN = BitValue.newValue(Features.LANG.getName(), "unknown");

    /**
     * For example, type("text/html") gives the value text/html under the type feature's name.
     */
    private static BitValue type(String mimeType) {
        return BitValue.newValue(Features.TYPE.getName(), mimeType);
    }
}

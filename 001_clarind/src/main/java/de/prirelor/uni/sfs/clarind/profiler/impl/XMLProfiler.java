/*
 * Identifies an XML document's format from the local name of its root element. It reads StAX
 * events, skipping prolog events until the first start element. A D-Spin root hands the
 * still-positioned reader to the TCF profiler, a root found in the lookup table returns that
 * type's profile list, and any other root, or input with no element, returns an empty list. Stream
 * errors become ProfilingException. The reader factory is shared with the TCF profiler and has
 * external entity support turned off.
 */
package de.prirelor.uni.sfs.clarind.profiler.impl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.Values;
import de.prirelor.uni.sfs.clarind.profiler.api.Profiler;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLProfiler extends Profiler {

    private static final String TCF_ROOT_ELEMENT = "D-Spin";
    private static final String MAF_ROOT_ELEMENT = "maf";
    private static final String TEI_ROOT_ELEMENT = "TEI";
    private static final String ICS_TEI_ROOT_ELEMENT = "teiCorpus";
    private static final String EAF_ROOT_ELEMENT = "ANNOTATION_DOCUMENT";
    private static final String FOLKER_ROOT_ELEMENT = "folker-transcription";
    private static final String EXB_ROOT_ELEMENT = "basic-transcription";
    private static final String PRAAT_ROOT_ELEMENT = "praat";

    /**
     * Keyed by local name only, so namespace prefixes and URIs play no part; D-Spin is not in the
     * table because it is handled separately.
     */
    private static final Map<String, IO.Feature.Value> rootElementTypeMap = new ImmutableMap.Builder<String, IO.Feature.Value>()
            .put(MAF_ROOT_ELEMENT, Values.TYPE_TEXT_MAF_XML)
            .put(TEI_ROOT_ELEMENT, Values.TYPE_TEXT_TEI_XML)
            .put(ICS_TEI_ROOT_ELEMENT, Values.TYPE_TEXT_ICS_TEI_XML)
            .put(EAF_ROOT_ELEMENT, Values.TYPE_TEXT_EAF_XML)
            .put(FOLKER_ROOT_ELEMENT, Values.TYPE_TEXT_FOLKER_XML)
            .put(EXB_ROOT_ELEMENT, Values.TYPE_TEXT_EXB_XML)
            .put(PRAAT_ROOT_ELEMENT, Values.TYPE_TEXT_PRAAT_XML)
            .build();

    private final XMLInputFactory xmlInputFactory = createInputFactory();
    /**
     * The TCF profiler gets this instance's factory, so both parse with the same settings.
     */
    private final TCFProfiler tcfStreamProfiler = new TCFProfiler(xmlInputFactory);

    private static XMLInputFactory createInputFactory() {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        // external entities are never resolved
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory;
    }

    @Override
    public List<Profile> profile(InputStream inputStream) throws ProfilingException {
        try {
            XMLEventReader xmlReader = xmlInputFactory.createXMLEventReader(inputStream);

            while (xmlReader.hasNext()) {
                // peek leaves the root start element unconsumed, so the TCF profiler receives a
                // reader that still begins at the root.
                XMLEvent event = xmlReader.peek();
                if (event.isStartElement()) {
                    StartElement element = event.asStartElement();
                    // The local part drops any prefix, so both "TEI" and "tei:TEI" yield "TEI".
                    String elementName = element.getName().getLocalPart();

                    if (elementName.equals(TCF_ROOT_ELEMENT)) {
                        return tcfStreamProfiler.profile(xmlReader);
                    } else {
                        IO.Feature.Value type = rootElementTypeMap.get(elementName);
                        if (type != null) {
                            return Profiles.PROFILE_MAP.get(type);
                        } else {
                            // Only the first start element is examined; an unknown root ends the
                            // scan rather than looking at nested elements.
                            break;
                        }
                    }
                } else {
                    // Consumes non-element events such as the document start, comments, processing
                    // instructions and whitespace to reach the root.
                    xmlReader.nextEvent();
                }
            }
        } catch (XMLStreamException ex) {
            throw new ProfilingException(ex);
        }
        // Reached for an unrecognised root and for input that has no start element.
        return ImmutableList.of();
    }
}

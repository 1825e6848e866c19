package de.prirelor.uni.sfs.clarind.profiler.impl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Profiles a TCF or lexicon document from its D-Spin root: the type by the body element, the
 * version, the body's language, and per layer (a child of the body) a feature of the layer's name
 * with an unnamed value, plus a feature "layer.attribute" per attribute of the layer, the names
 * TCFLexiconSampleBuilder reads.
 */
public class TCFProfiler {

    private static final QName VERSION_ATTRIBUTE = new QName("version");
    private static final QName LANG_ATTRIBUTE = new QName("lang");

    private static final Map<String, BitValue> BODY_TYPE_MAP = ImmutableMap.of(
            "TextCorpus", Values.TYPE_TEXT_TCF_XML,
            "Lexicon", Values.TYPE_TEXT_LEXICON_XML);

    private final XMLInputFactory xmlInputFactory;

    public TCFProfiler(XMLInputFactory xmlInputFactory) {
        this.xmlInputFactory = xmlInputFactory;
    }

    /**
     * The reader must stand before the root start element. Returns an empty list when the root
     * has neither a TextCorpus nor a Lexicon.
     */
    public List<Profile> profile(XMLEventReader xmlReader) throws XMLStreamException {
        XMLEventReader elements = xmlInputFactory.createFilteredReader(xmlReader,
                event -> event.isStartElement() || event.isEndElement());
        BitValueSet values = new BitValueSet();
        addValue(values, Features.TCF_VERSION.getName(), elements.nextEvent().asStartElement(),
                VERSION_ATTRIBUTE);
        BitValue type = null;
        boolean inBody = false;
        // depth of the current element below the root
        int depth = 0;
        while (elements.peek() != null) {
            XMLEvent event = elements.nextEvent();
            if (event.isEndElement()) {
                if (--depth < 0) {
                    break;
                }
                continue;
            }
            StartElement element = event.asStartElement();
            String name = element.getName().getLocalPart();
            if (++depth == 1) {
                BitValue bodyType = BODY_TYPE_MAP.get(name);
                inBody = bodyType != null;
                if (inBody) {
                    type = bodyType;
                    values.add(type);
                    addValue(values, Features.LANG.getName(), element, LANG_ATTRIBUTE);
                }
            } else if (depth == 2 && inBody) {
                values.add(BitValue.newValue(name, null));
                for (Iterator<Attribute> it = element.getAttributes(); it.hasNext();) {
                    Attribute attribute = it.next();
                    values.add(BitValue.newValue(name + "." + attribute.getName().getLocalPart(),
                            attribute.getValue()));
                }
            }
        }
        if (type == null) {
            return ImmutableList.of();
        }
        return ImmutableList.<Profile>of(new BitProfile(values));
    }

    private static void addValue(BitValueSet values, String featureName, StartElement element,
            QName attributeName) {
        Attribute attribute = element.getAttributeByName(attributeName);
        if (attribute != null) {
            values.add(BitValue.newValue(featureName, attribute.getValue()));
        }
    }
}

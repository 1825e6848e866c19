/*
 * Holds a text corpus's lemma layer as an ordered list of Lemma objects and two lookup maps: one
 * keyed by each lemma's ID attribute, one by its tokID attribute. read pulls the layer from a
 * DspinReaderWriter event stream and fills the list and both maps together. write emits the list
 * and fills the maps as it goes, so for a layer built from a list the maps stay empty until write
 * has run.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class LemmasLayer implements LayerOfTextCorpus {

	
	/**
	 * An empty descriptor used when the layer is written; read replaces it with one built from the
	 * input's start tag.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(LayerTag.LEMMAS.getXmlName(),
			new ArrayList<Attr>());
	private List<Lemma> lemmas = new ArrayList<Lemma>();
	/**
	 * Keyed by the ID attribute; if an ID repeats, the last lemma put wins.
	 */
	private Map<String, Lemma> lemmasMap = new HashMap<String, Lemma>();
	private Map<String, Lemma> lemmasTokMap = new HashMap<String, Lemma>();   // map from tokID to lemma
	
	public static final LayerTag layerTag = LayerTag.LEMMAS;	

	LemmasLayer() {

	}

	/**
	 * Keeps the given list itself and leaves both maps empty.
	 */
	LemmasLayer(List<Lemma> lemmas) {
		this.lemmas = lemmas;		
	}


	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}
	

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}


	public List<Lemma> getLemmas() {
		return lemmas;
	}


	public Lemma getLemma(int index) {
		return lemmas.get(index);
	}


	public int size() {
		return lemmas.size();
	}


	/**
	 * Looks up only in the ID map, so it finds lemmas that were read or written through this
	 * layer, not ones only passed to the constructor. An unknown ID throws instead of returning
	 * null.
	 */
	public Lemma getLemma(String lemmaID) throws IllegalAccessException {
		if (lemmasMap.containsKey(lemmaID)) {
			return lemmasMap.get(lemmaID);
		} else {
			throw new IllegalAccessException("Lemma with id " + lemmaID + " is not available, "
					+ "it was not present in the data read");
		}
	}

	public Lemma getLemmaOfTokRef(String tokID) throws IllegalAccessException {
		if (lemmasTokMap.containsKey(tokID)) {
			return lemmasTokMap.get(tokID);
		} else {
			throw new IllegalAccessException("Lemma with tok id ref " + tokID + " is not available, "
					+ "it was not present in the data read");
		}
	}

	
	/**
	 * Returns the live tokID map, so a caller's changes also affect getLemmaOfTokRef.
	 */
	public Map<String, Lemma> getLemmaRefMap() {
		return lemmasTokMap;
	}

	
	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Lemma lemma : lemmas) {
			lemma.write(drw);
			// The maps are filled as each lemma is written, so lookups start working on a layer
			// that was built from a list.
			lemmasMap.put(lemma.getDescriptor().getAttrValue("ID"), lemma);
			lemmasTokMap.put(lemma.getDescriptor().getAttrValue("tokID"), lemma);
		}
		drw.writeElementEnd(layerDescriptor);
	}


	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix)
			throws TextCorpusFormatException {
		
		// Passes through everything before the layer start tag, so the next event consumed is that
		// tag and asStartElement below gets a start element.
		drw.readWriteUpToStartElement(layerTag.getXmlName());

		boolean lemmasEnd = false;

		// layer start tag
		XMLEvent event = drw.readWriteEvent();
		StartElement layerStartTag = event.asStartElement();
		layerDescriptor = new LayerDescriptorReadableWritable(layerStartTag);

		// Events are peeked so that Lemma.read sees its own start tag. The loop stops right after
		// the layer end tag is consumed, or at end of stream.
		while (drw.hasNext() && !lemmasEnd) {
			XMLEvent peekedEvent = drw.peekEvent();
			switch (peekedEvent.getEventType()) {
			// skip cdata events etc.
			case XMLStreamConstants.START_ELEMENT:
				String name = peekedEvent.asStartElement().getName().getLocalPart();
				if (name.equals("lemma")) {
					Lemma lemma = new Lemma();
					lemma.read(drw, countersForRead, idPrefix);
					lemmas.add(lemma);
					lemmasMap.put(lemma.getDescriptor().getAttrValue("ID"), lemma);
					lemmasTokMap.put(lemma.getDescriptor().getAttrValue("tokID"), lemma);
				} else {
					// some other element not reserved for the Lemmas layer, skip it
					drw.readWriteEvent();
				}
				break;
			// An end tag with another name, such as that of a skipped child element, is passed
			// through and the loop goes on.
			case XMLStreamConstants.END_ELEMENT:
				String endName = peekedEvent.asEndElement().getName().getLocalPart();
				if (endName.equals(layerTag.getXmlName())) {
					lemmasEnd = true;
				}
				drw.readWriteEvent();
				break;
			default:
				drw.readWriteEvent();
			}
		}
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Lemma l : lemmas) {
			sb.append(l.toString());
			sb.append("\n");
		}
		// trim drops the newline after the last lemma; an empty layer gives an empty string.
		return sb.toString().trim();
	}


}

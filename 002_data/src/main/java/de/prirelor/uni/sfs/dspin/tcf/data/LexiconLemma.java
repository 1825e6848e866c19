/*
 * Models a lexicon lemma as its text plus an attribute descriptor that holds the ID. write emits
 * the start tag, the text and the end tag, and read fills both fields from the next lemma element.
 * Lemmas read with the same counter map share one LEMMAS sequence for generated IDs.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.Map;

/**
 * A class representing a single lemma of a lexicon.
 *
 */
public class LexiconLemma {
	public final static String xmlTag = "lemma";
	public final static String xmlID = "ID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	private String lemmaString;

	LexiconLemma(){
	}

	LexiconLemma(String lemmaString, String ID){
		this.lemmaString = lemmaString;
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getLemmaString() {
		return lemmaString;
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeString(lemmaString);
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As Lemma.read, with the lexicon's LEMMAS counter.
	 */
	void read(DspinReaderWriter drw, Map<LexiconLayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		// The map must hold a LEMMAS entry, because unboxing a missing value throws
		// NullPointerException. With prefix "le" and counter 3, the candidate ID is "le3".
		int nmbr = countersForRead.get(LexiconLayerTag.LEMMAS);
		String ID = idPrefix + nmbr;
		SimpleElement element = drw.readSimpleElement(ID);
		lemmaString = element.getTextualContent();
		layerDescriptor = element.getDescriptor();
		// The counter only advances when the element carried no ID of its own, so elements that
		// already have an ID use up no numbers.
		if(this.getID() == null){
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
			countersForRead.put(LexiconLayerTag.LEMMAS, nmbr + 1);
		}
	}

	@Override
	public String toString() {
		return lemmaString + " ID: " + getID();
	}

}

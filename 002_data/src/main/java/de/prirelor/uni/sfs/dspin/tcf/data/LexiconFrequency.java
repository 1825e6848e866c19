/*
 * Holds one lemma frequency as element text with a lemID attribute. The count is kept as a string,
 * so write and read pass the text through unchanged and only getFrequency parses it.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;

/**
 * The frequency of one lexicon lemma, as the element's text. It has no ID.
 *
 */
public class LexiconFrequency {
	public final static String xmlTag = "frequency";
	public final static String xmlLemID = "lemID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	private String frequency;

	LexiconFrequency(){
	}

	LexiconFrequency(int frequency, String lemID){
		// For example, frequency 42 with lemID le_3 is written as text 42, and toString prints 42
		// lemID: le_3.
		this.frequency = String.valueOf(frequency);
		layerDescriptor.getAttrs().add(new AttrBase(xmlLemID, lemID));
	}

	/**
	 * A non-numeric value read from the input throws NumberFormatException.
	 */
	public int getFrequency() {
		// Parses on every call; an object that was neither constructed with a value nor read holds
		// null, which also throws NumberFormatException.
		return Integer.valueOf(frequency);
	}

	public String getLemID(){
		return layerDescriptor.getAttrValue(xmlLemID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeString(frequency);
		drw.writeElementEnd(layerDescriptor);
	}

	void read(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		SimpleElement element = drw.readSimpleElement();
		frequency = element.getTextualContent();
		layerDescriptor = element.getDescriptor();
	}

	@Override
	public String toString() {
		return frequency + " lemID: " + getLemID();
	}

}

/*
 * Models the part-of-speech tag of one lexicon lemma as the tag text plus a descriptor holding
 * lemID, which points at the lemma, and ID. write emits the start tag, the text and the end tag.
 * read takes both from the next tag element and numbers tags that lack an ID from the POSTAGS
 * counter, which is kept apart from the LEMMAS counter in the same map.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.Map;

/**
 * A class representing the part-of-speech tag of one lexicon lemma.
 *
 */
public class LexiconTag {
	public final static String xmlTag = "tag";
	public final static String xmlID = "ID";
	public final static String xmlLemID = "lemID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	private String tagString;

	LexiconTag(){
	}

	/**
	 * Attributes are written in order: lemID, then ID.
	 */
	LexiconTag(String tagString, String lemID, String ID){
		this.tagString = tagString;
		layerDescriptor.getAttrs().add(new AttrBase(xmlLemID, lemID));
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getTagString() {
		return tagString;
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	public String getLemID(){
		return layerDescriptor.getAttrValue(xmlLemID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeString(tagString);
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As Lemma.read, with the lexicon's POSTAGS counter.
	 */
	void read(DspinReaderWriter drw, Map<LexiconLayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		// Unboxing throws NullPointerException if the map holds no POSTAGS entry. With prefix "pt"
		// and counter 0, the candidate is "pt0".
		int nmbr = countersForRead.get(LexiconLayerTag.POSTAGS);
		String ID = idPrefix + nmbr;
		SimpleElement element = drw.readSimpleElement(ID);
		tagString = element.getTextualContent();
		layerDescriptor = element.getDescriptor();
		// Only an element without its own ID takes the candidate and moves the counter on, here to
		// 1.
		if(this.getID() == null){
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
			countersForRead.put(LexiconLayerTag.POSTAGS, nmbr + 1);
		}
	}

	@Override
	public String toString() {
		return tagString + " ID: " + getID() + " lemID: " + getLemID();
	}

}

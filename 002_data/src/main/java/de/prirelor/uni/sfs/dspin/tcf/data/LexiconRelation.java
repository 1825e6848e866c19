/*
 * Represents a lexicon relation only through three attributes of its descriptor: func, lemID and
 * relLemID, which the getters read back by name. write emits a start tag directly followed by its
 * end tag. read replaces the whole descriptor with the one taken from the next relation element.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;

/**
 * An empty element relating one lexicon lemma to another by a function label. It has no ID.
 *
 */
public class LexiconRelation {
	public final static String xmlTag = "relation";
	public final static String xmlFunc = "func";
	public final static String xmlLemID = "lemID";
	public final static String xmlRelLemID = "relLemID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	LexiconRelation(){
	}

	/**
	 * Attributes are written in order: func, lemID, relLemID.
	 */
	LexiconRelation(String function, String lemID, String relLemID){
		layerDescriptor.getAttrs().add(new AttrBase(xmlFunc, function));
		layerDescriptor.getAttrs().add(new AttrBase(xmlLemID, lemID));
		layerDescriptor.getAttrs().add(new AttrBase(xmlRelLemID, relLemID));
	}

	public String getFunction(){
		return layerDescriptor.getAttrValue(xmlFunc);
	}

	public String getLemID(){
		return layerDescriptor.getAttrValue(xmlLemID);
	}

	public String getRelLemID(){
		return layerDescriptor.getAttrValue(xmlRelLemID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeElementEnd(layerDescriptor);
	}

	void read(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		// No candidate ID is passed and no counter is touched, since relations carry no ID.
		layerDescriptor = drw.readSimpleElement().getDescriptor();
	}

	@Override
	public String toString() {
		// With func "syn", lemID "a" and relLemID "b", this yields "syn lemID: a relLemID: b".
		return getFunction() + " lemID: " + getLemID() + " relLemID: " + getRelLemID();
	}

}

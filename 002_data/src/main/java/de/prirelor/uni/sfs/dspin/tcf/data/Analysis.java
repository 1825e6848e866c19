/*
 * Holds one morphological analysis: its text plus a descriptor carrying the tokID and ID
 * attributes, which the getters read back by name. An object is built either by the full
 * constructor or empty and then filled by read, which also numbers analyses that arrive without an
 * ID. write emits the descriptor's start tag, the analysis text and the end tag.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A class representing the morphological analysis of one token.
 *
 */
public class Analysis {
	public final static String xmlTag = "analysis";
	public final static String xmlID = "ID";
	public final static String xmlTokID = "tokID";

	/**
	 * Starts with no attributes, so getID yields what getAttrValue returns for a missing name
	 * until a constructor or read replaces the descriptor; read treats a null ID as missing.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	private String analysisString;

	Analysis(){
	}

	/**
	 * Attributes are written in order: tokID, then ID.
	 */
	Analysis(String analysisString, String tokID, String ID){
		this.analysisString = analysisString;
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlTokID, tokID));
		attrs.add(new AttrBase(xmlID, ID));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
	}

	public String getAnalysisString() {
		return analysisString;
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	public String getTokID(){
		return layerDescriptor.getAttrValue(xmlTokID);
	}

	LayerDescriptor getDescriptor(){
		return layerDescriptor;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(getDescriptor());
		drw.writeString(getAnalysisString());
		drw.writeElementEnd(getDescriptor());
	}

	/**
	 * As Lemma.read, with the MORPHOLOGY counter.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		// The counter is fetched before it is known whether it is needed, so the map must hold a
		// MORPHOLOGY entry or unboxing null throws NullPointerException; e.g. prefix a_ and
		// counter 3 give candidate ID a_3.
		int nmbr = countersForRead.get(LayerTag.MORPHOLOGY);
		String ID = idPrefix + nmbr;
		SimpleElement element = drw.readSimpleElement(ID);
		analysisString = element.getTextualContent();
		layerDescriptor = element.getDescriptor();
		// Only an element lacking its own ID takes the candidate and advances the counter, here to
		// 4; an element with an ID leaves the counter unchanged.
		if(this.getID() == null){
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
			countersForRead.put(LayerTag.MORPHOLOGY, nmbr + 1);
		}
	}

	@Override
	public String toString() {
		return analysisString + " ID: " + getID() + " tokID: " + getTokID();
	}

}

/*
 * Holds one lemma element: its text plus a descriptor with tokID and ID attributes. write emits
 * start tag, text and end tag through a DspinReaderWriter, so the text keeps the end tag on the
 * start tag's line. read copies input up to the next lemma, parses it with readSimpleElement and
 * assigns a counter-based ID if it has none.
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
 * A class representing a single lemma element.
 *
 */
public class Lemma {
	public final static String xmlTag = "lemma";
	public final static String xmlID = "ID";
	public final static String xmlTokID = "tokID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	private String lemmaString;

	Lemma(){	
	}

	Lemma(String lemmaString, String tokID, String ID){
		this.lemmaString = lemmaString;
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlTokID, tokID));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
		setID(ID);
	}
	
	/**
	 * Appends an ID attribute; read calls it only when the parsed descriptor lacks one.
	 */
	void setID(String ID){
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getLemmaString() {
		return lemmaString;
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
		drw.writeString(getLemmaString());
		drw.writeElementEnd(getDescriptor());
	}
	
	/**
	 * The candidate ID is built before parsing so readSimpleElement can write it into the output;
	 * the LEMMAS counter must be present and only advances when that ID is used. Example: prefix
	 * le_ and counter 2 on a lemma without ID give le_2 in output and descriptor, and the counter
	 * becomes 3.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix)  throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		int nmbr = countersForRead.get(LayerTag.LEMMAS);
		String ID = idPrefix + nmbr;
		SimpleElement element = drw.readSimpleElement(ID);
		lemmaString = element.getTextualContent();
		layerDescriptor = element.getDescriptor();
		// The descriptor comes from the original start tag, so the ID already written to the
		// output is missing here and is added now.
		if(this.getID() == null){
			this.setID(ID);
			countersForRead.put(LayerTag.LEMMAS, nmbr + 1);
		}
	}

	@Override
	public String toString() {
		// Gives for example "Haus ID: le_2 tokID: t_5".
		StringBuilder sb = new StringBuilder(lemmaString);
		String ID = layerDescriptor.getAttrValue(xmlID);
		if(ID != null)
			sb.append(" ID: " + ID);
		sb.append(" tokID: " + layerDescriptor.getAttrValue(xmlTokID));
		return sb.toString();
	}

}

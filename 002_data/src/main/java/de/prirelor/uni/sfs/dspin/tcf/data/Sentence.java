/*
 * A sentence keeps its token references as TokenRef objects, and holds its ID and optional start
 * and end offsets only as attributes of its descriptor, so the getters parse attribute values
 * rather than fields. write emits that descriptor as the sentence start tag, then each token
 * reference, then the end tag. read takes the start tag from the input and gives an ID from the
 * shared SENTENCES counter only when the tag has none, setting it both on the object and on the
 * copied output. It then collects tokenRef children until the sentence's end tag.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.XMLEvent;

/**
 * A class representing a single sentence: token references and/or character offsets.
 *
 */
public class Sentence {
	public final static String xmlTag = "sentence";
	public final static String xmlID = "ID";
	public final static String xmlStart = "start";
	public final static String xmlEnd = "end";

	private List<TokenRef> tokenRefList = new ArrayList<TokenRef>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Sentence(){
	}

	Sentence(List<String> tokenRefs, String ID){
		// No offsets are added, so getStart and getEnd return 0 and toString leaves them out.
		tokenRefList = TokenRef.tokenRefsFromStrings(tokenRefs);
		setID(ID);
	}

	/**
	 * Attributes are written in list order: start, end, then ID.
	 */
	Sentence(List<TokenRef> tokenRefs, int start, int end, String ID){
		tokenRefList = tokenRefs;
		setOffsets(start, end);
		setID(ID);
	}

	Sentence(int start, int end, String ID){
		setOffsets(start, end);
		setID(ID);
	}

	private void setOffsets(int start, int end){
		// Values are stored as decimal text, e.g. 0 and 14 become "0" and "14". Each call appends
		// two attributes rather than replacing any.
		layerDescriptor.getAttrs().add(new AttrBase(xmlStart, String.valueOf(start)));
		layerDescriptor.getAttrs().add(new AttrBase(xmlEnd, String.valueOf(end)));
	}

	private void setID(String ID){
		// Appends an ID attribute to the live list.
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public List<String> getTokenRefs() {
		return TokenRef.tokenRefsAsStrings(tokenRefList);
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	/**
	 * Returns 0 when start is absent, as Entity does.
	 */
	public int getStart(){
		// Integer.valueOf throws NumberFormatException if the stored text is not a number.
		String start = layerDescriptor.getAttrValue(xmlStart);
		if(start != null)
			return Integer.valueOf(start);
		return 0;
	}

	/**
	 * Same rule as getStart: 0 when the attribute is absent.
	 */
	public int getEnd(){
		String end = layerDescriptor.getAttrValue(xmlEnd);
		if(end != null)
			return Integer.valueOf(end);
		return 0;
	}

	LayerDescriptor getDescriptor(){
		return layerDescriptor;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(getDescriptor());
		for(TokenRef tokRef: tokenRefList)
			tokRef.write(drw);
		drw.writeElementEnd(getDescriptor());
	}

	/**
	 * As Entity.read, with the SENTENCES counter.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		// The map must already hold a SENTENCES entry, because its value is unboxed. With prefix
		// "s_" and counter 0, two sentences without an ID become s_0 and s_1. A sentence with its
		// own ID leaves the counter unchanged.
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.SENTENCES);
			this.setID(idPrefix + nmbr);
			// Goes onto the start tag that readWriteEvent has just copied, so it has to come
			// before any child is read and written.
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.SENTENCES, nmbr + 1);
		}
		// An empty element such as <sentence/> leaves the list empty.
		drw.readElements(xmlTag, TokenRef.xmlTag, name -> {
			TokenRef tokRef = new TokenRef();
			tokRef.read(drw);
			tokenRefList.add(tokRef);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ID: " + getID() + " ");
		String start = layerDescriptor.getAttrValue(xmlStart);
		String end = layerDescriptor.getAttrValue(xmlEnd);
		// Offsets are printed only when both are present, so an empty sentence without offsets
		// prints just "ID: s_1".
		if(start != null && end != null)
			sb.append("start: " + start + " end: " + end + " ");
		for(TokenRef tokRef: tokenRefList)
			sb.append(tokRef.toString() + " ");
		return sb.toString().trim();
	}

}

/*
 * Holds one named-entity element, with its attributes (class, optional start and end offsets, ID)
 * in a layer descriptor and its token references in a list. Constructors fill the descriptor for
 * new entities, and write emits the element through a DspinReaderWriter. read parses one element
 * from the reader's input while copying it to the output, and generates an ID when the element has
 * none.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * A class representing a single entity element
 *
 */
public class Entity{
	public final static String xmlTag = "entity";
	public final static String xmlID = "ID";
	public final static String xmlClass = "class";
	public final static String xmlStart = "start";
	public final static String xmlEnd = "end";

	/**
	 * Token references in document order; the offsets-only constructor leaves this empty.
	 */
	private List<TokenRef> tokenRefList = new ArrayList<TokenRef>();
	/**
	 * Attribute-free default that every constructor and read replace.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	
	/**
	 * Leaves the defaults in place until read fills the object.
	 */
	Entity(){
	}
	
	Entity(List<String> tokenRefs, String namedEntityType, String ID){
		tokenRefList = TokenRef.tokenRefsFromStrings(tokenRefs);
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlClass, namedEntityType));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
		setID(ID);
	}
	
	/**
	 * Attributes are stored, and later written, in the order start, end, class, ID.
	 */
	Entity(int start, int end, String namedEntityType, String ID){
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlStart, String.valueOf(start)));
		attrs.add(new AttrBase(xmlEnd, String.valueOf(end)));
		attrs.add(new AttrBase(xmlClass, namedEntityType));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
		setID(ID);
	}
	
	Entity(List<String> tokenRefs, int start, int end, String namedEntityType, String ID){
		tokenRefList = TokenRef.tokenRefsFromStrings(tokenRefs);
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlStart, String.valueOf(start)));
		attrs.add(new AttrBase(xmlEnd, String.valueOf(end)));
		attrs.add(new AttrBase(xmlClass, namedEntityType));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
		setID(ID);
	}

	/**
	 * Appends an ID attribute; every caller does so on a descriptor that has no ID yet.
	 */
	private void setID(String ID){
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}
	
	public List<String> getTokenRefs() {
		return TokenRef.tokenRefsAsStrings(tokenRefList);
	}
	
	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}
	
	public String getNamedEntityClass(){
		return layerDescriptor.getAttrValue(xmlClass);
	}

	/**
	 * A missing start gives 0, so it cannot be told apart from a real offset of 0; a non-numeric
	 * value throws NumberFormatException.
	 */
	public int getStart(){
		String start = layerDescriptor.getAttrValue(xmlStart);
		if(start != null)
			return Integer.valueOf(start);
		return 0;
	}

	/**
	 * Same rule as getStart: a missing end gives 0.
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
	
	/**
	 * Writes the start tag with its attributes, each token reference in order, then the end tag,
	 * all under the prefix last set on drw.
	 */
	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(getDescriptor());
		for(TokenRef tokRef: tokenRefList)
				tokRef.write(drw);
		drw.writeElementEnd(getDescriptor());
	}

	/**
	 * Copies everything before the next entity start tag, then reads that element up to its end
	 * tag. When the element has no ID, countersForRead must hold a NAMED_ENTITIES entry, since
	 * unboxing a missing value throws NullPointerException.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		boolean entityEnd = false;
		XMLEvent event = drw.readWriteEvent();
		StartElement startElement = event.asStartElement();
		layerDescriptor = new LayerDescriptorReadableWritable(startElement);
		// Example: prefix ne_ with counter 4 gives ID ne_4 and the counter becomes 5; entities
		// carrying their own ID leave the counter alone. The attribute is written straight after
		// the copied start tag, while that tag is still open.
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.NAMED_ENTITIES);
			this.setID(idPrefix + nmbr);
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.NAMED_ENTITIES, nmbr + 1);
		}
		while(drw.hasNext() && !entityEnd){
			XMLEvent peekedEvent = drw.peekEvent();
			switch(peekedEvent.getEventType()){
			case XMLStreamConstants.START_ELEMENT:
				String elementName = peekedEvent.asStartElement().getName().getLocalPart();
				// tokenRef children are parsed into the list; any other start tag is copied
				// unchanged.
				if(elementName.equals("tokenRef")){
					TokenRef tokRef = new TokenRef();
					tokRef.read(drw);
					tokenRefList.add(tokRef);
				}else{
					drw.readWriteEvent();
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
		    	EndElement endElement = peekedEvent.asEndElement();
	    		QName qname =  endElement.getName();
	    		String endElementName = qname.getLocalPart();
	    		// Only the entity end tag stops the loop, and it is still copied.
	    		if(endElementName.equals(xmlTag))
	    			entityEnd = true;
	    		drw.readWriteEvent();
	    		break;
			default:
				drw.readWriteEvent();
				break;
			}
		}
	}

	@Override
	public String toString() {
		// Example: class PER, ID e1, start 3, end 9 and no token references give "class: PER ID:
		// e1  start: 3 end: 9" once the trailing space is trimmed.
		StringBuilder sb = new StringBuilder("class: " + layerDescriptor.getAttrValue(xmlClass) + " ");
		String ID = layerDescriptor.getAttrValue(xmlID);
		if(ID != null)
			sb.append("ID: " + ID + " ");
		String start = layerDescriptor.getAttrValue(xmlStart);
		String end = layerDescriptor.getAttrValue(xmlEnd);
		if(start != null && end != null)
			sb.append(" start: " + start + " " + "end" + ": " + end + " ");
		for(TokenRef tokRef: tokenRefList)
			sb.append(tokRef.toString() + " ");
		return sb.toString().trim();
	}

}

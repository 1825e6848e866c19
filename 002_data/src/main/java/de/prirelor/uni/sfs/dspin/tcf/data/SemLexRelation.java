package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.XMLEvent;

/**
 * A named semantic-lexical relation, e.g. synonymy, among orthforms. It has no ID.
 *
 */
public class SemLexRelation {
	public final static String xmlTag = "sem_lex_rel";
	public final static String xmlType = "type";

	private List<Orthform> orthforms = new ArrayList<Orthform>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	SemLexRelation(){
	}

	SemLexRelation(List<Orthform> orthforms, String relationName){
		this.orthforms = orthforms;
		layerDescriptor.getAttrs().add(new AttrBase(xmlType, relationName));
	}

	public String getRelationName(){
		return layerDescriptor.getAttrValue(xmlType);
	}

	public List<Orthform> getOrthforms() {
		return orthforms;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		for(Orthform orthform: orthforms)
			orthform.write(drw);
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * The counters and prefix are handed on to the orthforms, which carry the IDs.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		boolean relationEnd = false;
		while(drw.hasNext() && !relationEnd){
			XMLEvent peekedEvent = drw.peekEvent();
			switch(peekedEvent.getEventType()){
			case XMLStreamConstants.START_ELEMENT:
				if(peekedEvent.asStartElement().getName().getLocalPart().equals(Orthform.xmlTag)){
					Orthform orthform = new Orthform();
					orthform.read(drw, countersForRead, idPrefix);
					orthforms.add(orthform);
				}else{
					drw.readWriteEvent();
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if(peekedEvent.asEndElement().getName().getLocalPart().equals(xmlTag))
					relationEnd = true;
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
		StringBuilder sb = new StringBuilder(getRelationName() + ":");
		for(Orthform orthform: orthforms)
			sb.append(" [" + orthform.toString() + "]");
		return sb.toString();
	}

}

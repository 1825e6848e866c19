/*
 * Groups the orthforms taking part in one semantic-lexical relation, together with its type
 * attribute. write emits the relation start tag, each orthform's element in list order, and then
 * the end tag. read copies the start tag through and keeps its descriptor. It then creates one
 * Orthform per orthform child, passing on the counter map and prefix.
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
		// Unlike Orthform's forms, this list is stored without copying, so later changes by the
		// caller show up here.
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
		// The descriptor comes only from the input start tag, so the type is whatever that tag
		// carries.
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		drw.readElements(xmlTag, Orthform.xmlTag, name -> {
			Orthform orthform = new Orthform();
			orthform.read(drw, countersForRead, idPrefix);
			orthforms.add(orthform);
		});
	}

	@Override
	public String toString() {
		// With type "synonymy" and one orthform, the result reads like "synonymy: [[a, b] ID: o0
		// tokID: null]".
		StringBuilder sb = new StringBuilder(getRelationName() + ":");
		for(Orthform orthform: orthforms)
			sb.append(" [" + orthform.toString() + "]");
		return sb.toString();
	}

}

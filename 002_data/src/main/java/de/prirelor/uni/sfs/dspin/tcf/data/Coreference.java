/*
 * Models one coreference chain as an ID-bearing element whose children are referents. read
 * rebuilds the descriptor from the input start tag, supplies a generated ID when none is present,
 * then collects referent children in order. write mirrors this by emitting the start tag, each
 * referent and the end tag.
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
 * A chain of referents that denote the same entity.
 *
 */
public class Coreference {
	public final static String xmlTag = "coreference";
	public final static String xmlID = "ID";

	private List<Referent> referents = new ArrayList<Referent>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Coreference(){
	}

	/**
	 * The caller's list is kept, not copied, so later changes to it show up in write and toString.
	 */
	Coreference(List<Referent> referents, String ID){
		this.referents = referents;
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	public List<Referent> getReferents() {
		return referents;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		for(Referent referent: referents)
			referent.write(drw);
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As Entity.read, with the COREFERENCES counter.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.COREFERENCES);
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, idPrefix + nmbr));
			// Written right after the copied start tag and before any referent is read, so the
			// added ID lands on this element in the output as well as in the descriptor.
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.COREFERENCES, nmbr + 1);
		}
		drw.readElements(xmlTag, Referent.xmlTag, name -> {
			Referent referent = new Referent();
			referent.read(drw);
			referents.add(referent);
		});
	}

	@Override
	public String toString() {
		// Gives e.g. ID: x_0 [first] [second], with each bracket holding one referent's own
		// toString.
		StringBuilder sb = new StringBuilder("ID: " + getID());
		for(Referent referent: referents)
			sb.append(" [" + referent.toString() + "]");
		return sb.toString();
	}

}

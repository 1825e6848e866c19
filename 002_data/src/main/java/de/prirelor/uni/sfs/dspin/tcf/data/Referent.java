/*
 * Stores a referent only as the constID attribute of its descriptor, which getConstituentID reads
 * back. write emits an empty element, and read replaces the descriptor with the one from the next
 * referent element.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;

/**
 * One mention of a coreference chain: an empty element pointing at a constituent.
 */
public class Referent {
	public final static String xmlTag = "referent";
	public final static String xmlConstID = "constID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Referent(){
	}

	Referent(String constituentID){
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlConstID, constituentID));
		// The constructor swaps in a fresh descriptor holding just constID, instead of adding to
		// the default one.
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
	}

	public String getConstituentID(){
		return layerDescriptor.getAttrValue(xmlConstID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeElementEnd(layerDescriptor);
	}

	void read(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		// No ID is generated here, so no counter map or prefix is needed.
		layerDescriptor = drw.readSimpleElement().getDescriptor();
	}

	@Override
	public String toString() { return "constID: " + getConstituentID(); }

}

package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty element linking a dependent token to its governor token by a function label. It has
 * no ID of its own.
 */
public class Dependency {
	public final static String xmlTag = "dependency";
	public final static String xmlFunc = "func";
	public final static String xmlDepID = "depID";
	public final static String xmlGovID = "govID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Dependency(){
	}

	/**
	 * Without a governor, e.g. for the root of the sentence.
	 */
	Dependency(String depID, String function){
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlFunc, function));
		attrs.add(new AttrBase(xmlDepID, depID));
		layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
	}

	Dependency(String depID, String function, String govID){
		this(depID, function);
		layerDescriptor.getAttrs().add(new AttrBase(xmlGovID, govID));
	}

	public String getFunction(){
		return layerDescriptor.getAttrValue(xmlFunc);
	}

	public String getDepID(){
		return layerDescriptor.getAttrValue(xmlDepID);
	}

	/**
	 * Returns null when the dependency has no governor.
	 */
	public String getGovID(){
		return layerDescriptor.getAttrValue(xmlGovID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		drw.writeElementEnd(layerDescriptor);
	}

	void read(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		layerDescriptor = drw.readSimpleElement().getDescriptor();
	}

	@Override
	public String toString() {
		return getFunction() + " depID: " + getDepID() + " govID: " + getGovID();
	}

}

/*
 * Models the dependency parse of a sentence as an ID-bearing element holding Dependency children.
 * read copies input up to the parse and rebuilds the descriptor from its start tag. When no ID is
 * present, it assigns the prefix plus the PARSING_DEPENDENCY counter, then collects the
 * dependencies in order. write emits the start tag, the dependencies and the end tag.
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
 * The dependencies of one sentence.
 *
 */
public class DependencyParse {
	public final static String xmlTag = "parse";
	public final static String xmlID = "ID";

	private List<Dependency> dependencies = new ArrayList<Dependency>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	DependencyParse(){
	}

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	DependencyParse(List<Dependency> dependencies, String ID){
		this.dependencies = dependencies;
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	public List<Dependency> getDependencies() {
		return dependencies;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		for(Dependency dependency: dependencies)
			dependency.write(drw);
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As Entity.read, with the PARSING_DEPENDENCY counter.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		// Only parses lacking an ID consume a number: with counter 2, an unnumbered parse gets
		// prefix plus 2 and the counter becomes 3, while a parse with its own ID leaves it at 2.
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.PARSING_DEPENDENCY);
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, idPrefix + nmbr));
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.PARSING_DEPENDENCY, nmbr + 1);
		}
		drw.readElements(xmlTag, Dependency.xmlTag, name -> {
			Dependency dependency = new Dependency();
			// Dependencies carry no IDs, so their read needs neither counters nor prefix.
			dependency.read(drw);
			dependencies.add(dependency);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ID: " + getID());
		for(Dependency dependency: dependencies)
			sb.append(" [" + dependency.toString() + "]");
		return sb.toString();
	}

}

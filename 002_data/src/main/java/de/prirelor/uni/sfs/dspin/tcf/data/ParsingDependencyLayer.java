/*
 * Holds a text corpus's dependency parses in list order, together with the layer's tagset
 * attribute. write brackets each parse's own write between the layer's start and end tags. read
 * skips to the layer in the input and rebuilds the descriptor from its start tag. It then hands
 * every parse child to a new DependencyParse, whose read gets the shared counter map and ID
 * prefix.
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
 * Holds one dependency parse per sentence, with the name of the tagset.
 */
public class ParsingDependencyLayer implements LayerOfTextCorpus {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<DependencyParse> parses = new ArrayList<DependencyParse>();

	public static final LayerTag layerTag = LayerTag.PARSING_DEPENDENCY;

	ParsingDependencyLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	ParsingDependencyLayer(List<DependencyParse> parses, String tagset) {
		this.parses = parses;
		// tagset is the only attribute of a newly built layer, and getTagset reads it back.
		layerDescriptor.getAttrs().add(new AttrBase("tagset", tagset));
	}

	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<DependencyParse> getParses() {
		return parses;
	}

	public DependencyParse getDependencyParse(int index) {
		// An index outside 0 to size() - 1 makes List.get throw IndexOutOfBoundsException.
		return parses.get(index);
	}

	public int size() {
		return parses.size();
	}

	public String getTagset() {
		return layerDescriptor.getAttrValue("tagset");
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (DependencyParse parse : parses) {
			parse.write(drw);
		}
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As LemmasLayer.read: copies input up to this layer, takes the descriptor from its start tag,
	 * and stops after the layer's own end tag has been consumed.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix)
			throws TextCorpusFormatException {

		drw.readWriteUpToStartElement(layerTag.getXmlName());

		// layer start tag
		XMLEvent event = drw.readWriteEvent();
		// Because the descriptor is replaced, the tagset found in the input wins over any set by
		// the constructor.
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), DependencyParse.xmlTag, name -> {
			DependencyParse parse = new DependencyParse();
			parse.read(drw, countersForRead, idPrefix);
			// Parses are appended, so a layer built with a list reads into that same caller-owned
			// list.
			parses.add(parse);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (DependencyParse parse : parses) {
			sb.append(parse.toString());
			sb.append("\n");
		}
		// trim drops the trailing newline, and an empty layer gives an empty string.
		return sb.toString().trim();
	}

}

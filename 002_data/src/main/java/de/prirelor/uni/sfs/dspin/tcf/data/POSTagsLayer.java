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
 * Holds the part-of-speech tags in document order, with the name of their tagset.
 */
public class POSTagsLayer implements LayerOfTextCorpus {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<Tag> tags = new ArrayList<Tag>();

	public static final LayerTag layerTag = LayerTag.POSTAGS;

	POSTagsLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	POSTagsLayer(List<Tag> tags, String tagset) {
		this.tags = tags;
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

	public List<Tag> getTags() {
		return tags;
	}

	public Tag getTag(int index) {
		return tags.get(index);
	}

	public int size() {
		return tags.size();
	}

	public String getTagset() {
		return layerDescriptor.getAttrValue("tagset");
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Tag tag : tags) {
			tag.write(drw);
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
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), Tag.xmlTag, name -> {
			Tag tag = new Tag();
			tag.read(drw, countersForRead, idPrefix);
			tags.add(tag);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Tag tag : tags) {
			sb.append(tag.toString());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

}

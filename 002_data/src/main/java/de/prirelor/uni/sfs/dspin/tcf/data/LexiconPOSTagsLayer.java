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
 * Holds the part-of-speech tags of the lexicon lemmas, with the name of their tagset.
 */
public class LexiconPOSTagsLayer implements LayerOfLexicon {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<LexiconTag> tags = new ArrayList<LexiconTag>();

	public static final LexiconLayerTag layerTag = LexiconLayerTag.POSTAGS;

	LexiconPOSTagsLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	LexiconPOSTagsLayer(List<LexiconTag> tags, String tagset) {
		this.tags = tags;
		layerDescriptor.getAttrs().add(new AttrBase("tagset", tagset));
	}

	@Override
	public LexiconLayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<LexiconTag> getTags() {
		return tags;
	}

	public LexiconTag getLexiconTag(int index) {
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
		for (LexiconTag tag : tags) {
			tag.write(drw);
		}
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As LemmasLayer.read: copies input up to this layer, takes the descriptor from its start tag,
	 * and stops after the layer's own end tag has been consumed.
	 */
	void read(DspinReaderWriter drw, Map<LexiconLayerTag, Integer> countersForRead, String idPrefix)
			throws TextCorpusFormatException {

		drw.readWriteUpToStartElement(layerTag.getXmlName());

		// layer start tag
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), LexiconTag.xmlTag, name -> {
			LexiconTag tag = new LexiconTag();
			tag.read(drw, countersForRead, idPrefix);
			tags.add(tag);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (LexiconTag tag : tags) {
			sb.append(tag.toString());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

}

/*
 * Holds the relation elements of a lexicon layer together with the layer's type attribute. write
 * emits the layer's start tag, then each relation in list order, then the end tag. read copies
 * input up to the layer start, rebuilds the descriptor from that start tag, and appends one
 * LexiconRelation per relation child. It takes no counter map or ID prefix, because relations get
 * no generated IDs.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.events.XMLEvent;

/**
 * Holds relations between lexicon lemmas, all of one type.
 */
public class LexiconRelationsLayer implements LayerOfLexicon {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<LexiconRelation> relations = new ArrayList<LexiconRelation>();

	public static final LexiconLayerTag layerTag = LexiconLayerTag.RELATIONS;

	LexiconRelationsLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	LexiconRelationsLayer(List<LexiconRelation> relations, String type) {
		this.relations = relations;
		// The type is the only attribute of a newly built layer, and getType reads it back from
		// the descriptor.
		layerDescriptor.getAttrs().add(new AttrBase("type", type));
	}

	@Override
	public LexiconLayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<LexiconRelation> getRelations() {
		return relations;
	}

	public LexiconRelation getLexiconRelation(int index) {
		return relations.get(index);
	}

	public int size() {
		return relations.size();
	}

	public String getType() {
		return layerDescriptor.getAttrValue("type");
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (LexiconRelation relation : relations) {
			relation.write(drw);
		}
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As LemmasLayer.read: copies input up to this layer, takes the descriptor from its start tag,
	 * and stops after the layer's own end tag has been consumed.
	 */
	void read(DspinReaderWriter drw)
			throws TextCorpusFormatException {

		drw.readWriteUpToStartElement(layerTag.getXmlName());

		// layer start tag
		XMLEvent event = drw.readWriteEvent();
		// The descriptor is replaced wholesale, so any type set by the constructor gives way to
		// the attributes found in the input.
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), LexiconRelation.xmlTag, name -> {
			LexiconRelation relation = new LexiconRelation();
			relation.read(drw);
			// Relations are appended to the existing list, so reading into a layer that already
			// holds relations keeps the old ones ahead of the new.
			relations.add(relation);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (LexiconRelation relation : relations) {
			sb.append(relation.toString());
			sb.append("\n");
		}
		// trim drops the last newline, and an empty layer gives an empty string.
		return sb.toString().trim();
	}

}

/*
 * Keeps the semantic-lexical relations of one layer in a list, next to a descriptor whose "src"
 * attribute names where they come from. For writing, a constructor fills the list and adds that
 * attribute, and write emits the layer start tag, each relation in list order, then the end tag.
 * For reading, read replaces the descriptor with the one from the input's start tag, so the source
 * comes from the input. It then appends one relation per child element, handing each the shared
 * counter map and ID prefix so that relations without an ID get one.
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
 * Holds the semantic-lexical relations, with the name of the source they come from.
 */
public class SemLexRelationsLayer implements LayerOfTextCorpus {

	/**
	 * Starts with no attributes, so with the no-argument constructor and no read,
	 * getRelationsSource finds no "src" and returns null.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<SemLexRelation> relations = new ArrayList<SemLexRelation>();

	public static final LayerTag layerTag = LayerTag.SEM_LEX_RELATIONS;

	SemLexRelationsLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	SemLexRelationsLayer(List<SemLexRelation> relations, String relationsSource) {
		this.relations = relations;
		// Added to the descriptor's live attribute list, so write puts it on the layer start tag.
		layerDescriptor.getAttrs().add(new AttrBase("src", relationsSource));
	}

	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<SemLexRelation> getRelations() {
		return relations;
	}

	public SemLexRelation getSemLexRelation(int index) {
		return relations.get(index);
	}

	public int size() {
		return relations.size();
	}

	public String getRelationsSource() {
		// Looks in whichever descriptor is current, so after read this is the input's value, or
		// null if its start tag had no "src".
		return layerDescriptor.getAttrValue("src");
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (SemLexRelation relation : relations) {
			relation.write(drw);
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
		// Replacing the descriptor drops any attribute set earlier; a later write uses the one
		// read here.
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		// The callback runs once per relation child until the layer's end tag, and each relation
		// consumes its own element. Relations are appended after any already in the list.
		drw.readElements(layerTag.getXmlName(), SemLexRelation.xmlTag, name -> {
			SemLexRelation relation = new SemLexRelation();
			relation.read(drw, countersForRead, idPrefix);
			relations.add(relation);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (SemLexRelation relation : relations) {
			sb.append(relation.toString());
			sb.append("\n");
		}
		// trim drops the last newline, and an empty layer gives "".
		return sb.toString().trim();
	}

}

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
 * Holds the morphological analyses in document order, with the name of their tagset.
 */
public class MorphologyLayer implements LayerOfTextCorpus {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<Analysis> analyses = new ArrayList<Analysis>();

	public static final LayerTag layerTag = LayerTag.MORPHOLOGY;

	MorphologyLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	MorphologyLayer(List<Analysis> analyses, String tagset) {
		this.analyses = analyses;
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

	public List<Analysis> getAnalyses() {
		return analyses;
	}

	public Analysis getAnalysis(int index) {
		return analyses.get(index);
	}

	public int size() {
		return analyses.size();
	}

	public String getTagset() {
		return layerDescriptor.getAttrValue("tagset");
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Analysis analysis : analyses) {
			analysis.write(drw);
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

		drw.readElements(layerTag.getXmlName(), Analysis.xmlTag, name -> {
			Analysis analysis = new Analysis();
			analysis.read(drw, countersForRead, idPrefix);
			analyses.add(analysis);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Analysis analysis : analyses) {
			sb.append(analysis.toString());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

}

/*
 * Wraps the coreferences layer: a list of Coreference chains under one layer element. read copies
 * the input up to the layer, keeps its start tag as the descriptor and hands each coreference
 * child to Coreference.read with the shared counter map and prefix. Because the map is shared,
 * chains without IDs are numbered consecutively across the whole layer. write emits the chains
 * back in list order.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.XMLEvent;

/**
 * Holds the coreference chains in document order.
 */
public class CoreferencesLayer implements LayerOfTextCorpus {

	/**
	 * Uses the static layerTag declared below; static fields are set when the class initializes,
	 * before any instance field, so the textual order does no harm.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<Coreference> coreferences = new ArrayList<Coreference>();

	public static final LayerTag layerTag = LayerTag.COREFERENCES;

	CoreferencesLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	CoreferencesLayer(List<Coreference> coreferences) {
		this.coreferences = coreferences;
	}

	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<Coreference> getCoreferences() {
		return coreferences;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size() minus 1.
	 */
	public Coreference getCoreference(int index) {
		return coreferences.get(index);
	}

	public int size() {
		return coreferences.size();
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Coreference coreference : coreferences) {
			coreference.write(drw);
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

		drw.readElements(layerTag.getXmlName(), Coreference.xmlTag, name -> {
			Coreference coreference = new Coreference();
			coreference.read(drw, countersForRead, idPrefix);
			coreferences.add(coreference);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Coreference coreference : coreferences) {
			sb.append(coreference.toString());
			sb.append("\n");
		}
		// trim drops the newline after the last chain, so two chains give two lines and an empty
		// layer gives an empty string.
		return sb.toString().trim();
	}

}

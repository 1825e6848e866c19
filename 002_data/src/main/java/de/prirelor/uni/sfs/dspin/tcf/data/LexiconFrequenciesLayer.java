/*
 * Wraps the lexicon frequencies layer, a list of LexiconFrequency entries under one layer element.
 * read copies input up to the layer, keeps its start tag as the descriptor and appends each
 * frequency child in input order. write emits the same descriptor and entries back out. Unlike the
 * ID-bearing layers, neither read takes counters or a prefix, since frequencies have no IDs.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.events.XMLEvent;

/**
 * Holds the frequencies of the lexicon lemmas.
 */
public class LexiconFrequenciesLayer implements LayerOfLexicon {

	/**
	 * Depends on the static layerTag below, which is initialized with the class before any
	 * instance field runs.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<LexiconFrequency> frequencies = new ArrayList<LexiconFrequency>();

	public static final LexiconLayerTag layerTag = LexiconLayerTag.FREQUENCIES;

	LexiconFrequenciesLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	LexiconFrequenciesLayer(List<LexiconFrequency> frequencies) {
		this.frequencies = frequencies;
	}

	@Override
	public LexiconLayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<LexiconFrequency> getFrequencies() {
		return frequencies;
	}

	/**
	 * Throws IndexOutOfBoundsException when the index is negative or not below size().
	 */
	public LexiconFrequency getLexiconFrequency(int index) {
		return frequencies.get(index);
	}

	public int size() {
		return frequencies.size();
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (LexiconFrequency frequency : frequencies) {
			frequency.write(drw);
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
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), LexiconFrequency.xmlTag, name -> {
			LexiconFrequency frequency = new LexiconFrequency();
			frequency.read(drw);
			frequencies.add(frequency);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (LexiconFrequency frequency : frequencies) {
			sb.append(frequency.toString());
			sb.append("\n");
		}
		// Lines are joined by newlines and trim removes the trailing one; with no frequencies the
		// result is empty.
		return sb.toString().trim();
	}

}

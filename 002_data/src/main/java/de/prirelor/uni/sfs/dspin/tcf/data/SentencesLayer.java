/*
 * Keeps the sentences of one layer in list order, together with the layer's descriptor. For
 * writing, write emits the layer start tag, each sentence in order, then the end tag. For reading,
 * read takes the descriptor from the input start tag and appends one Sentence per sentence child.
 * Each child gets the shared counter map and ID prefix, so sentences lacking an ID are numbered in
 * document order.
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
 * Holds the sentences in document order.
 */
public class SentencesLayer implements LayerOfTextCorpus {

	/**
	 * No constructor adds attributes here, so a layer built for writing has a bare start tag.
	 */
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<Sentence> sentences = new ArrayList<Sentence>();

	public static final LayerTag layerTag = LayerTag.SENTENCES;

	SentencesLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	SentencesLayer(List<Sentence> sentences) {
		this.sentences = sentences;
	}

	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<Sentence> getSentences() {
		return sentences;
	}

	public Sentence getSentence(int index) {
		return sentences.get(index);
	}

	public int size() {
		return sentences.size();
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Sentence sentence : sentences) {
			sentence.write(drw);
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
		// The input start tag's attributes are kept, so a later write emits them again.
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		// The same counter map serves every sentence, so the numbering continues across the whole
		// layer.
		drw.readElements(layerTag.getXmlName(), Sentence.xmlTag, name -> {
			Sentence sentence = new Sentence();
			sentence.read(drw, countersForRead, idPrefix);
			sentences.add(sentence);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Sentence sentence : sentences) {
			sb.append(sentence.toString());
			sb.append("\n");
		}
		// trim removes the final newline, and an empty layer gives "".
		return sb.toString().trim();
	}

}

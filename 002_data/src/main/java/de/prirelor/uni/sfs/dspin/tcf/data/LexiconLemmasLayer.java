package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.XMLEvent;

/**
 * Holds the lemmas of a lexicon in document order.
 */
public class LexiconLemmasLayer implements LayerOfLexicon {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<LexiconLemma> lemmas = new ArrayList<LexiconLemma>();

	public static final LexiconLayerTag layerTag = LexiconLayerTag.LEMMAS;

	LexiconLemmasLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	LexiconLemmasLayer(List<LexiconLemma> lemmas) {
		this.lemmas = lemmas;
	}

	@Override
	public LexiconLayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<LexiconLemma> getLemmas() {
		return lemmas;
	}

	public LexiconLemma getLexiconLemma(int index) {
		return lemmas.get(index);
	}

	public int size() {
		return lemmas.size();
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (LexiconLemma lemma : lemmas) {
			lemma.write(drw);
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

		drw.readElements(layerTag.getXmlName(), LexiconLemma.xmlTag, name -> {
			LexiconLemma lemma = new LexiconLemma();
			lemma.read(drw, countersForRead, idPrefix);
			lemmas.add(lemma);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (LexiconLemma lemma : lemmas) {
			sb.append(lemma.toString());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

}

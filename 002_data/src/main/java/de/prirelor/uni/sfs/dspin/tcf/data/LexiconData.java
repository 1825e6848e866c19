/*
 * Streams a D-Spin lexicon document from input to output, reading the requested layers into
 * objects and letting the caller add new layers. Each reading constructor copies events up to the
 * Lexicon start tag, checking the D-Spin version and the lang attribute on the way. It then passes
 * every layer through, parsing only the requested ones, and stops just before the Lexicon end tag.
 * Each write method emits one requested layer at that point. Once the last requested layer has
 * been written, the rest of the input, starting with that end tag, is copied out. Read-only and
 * template constructors change this path.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

public class LexiconData {

	// xml reader
	private DspinReaderWriter drw;

	// header information
	private String formatVersion;
	/**
	 * The D-Spin version attribute must equal this exact string; any other value makes
	 * construction fail.
	 */
	public static final String SUPPORTED_FORMAT_VERSION = "0.3";

	private String language;

	private LexiconLemmasLayer lemmasLayer;
	private LexiconPOSTagsLayer posTagsLayer;
	private LexiconFrequenciesLayer freqsLayer;
	private LexiconRelationsLayer relationsLayer;

	/**
	 * Layers parsed into objects; any other layer found in the input is copied through without
	 * parsing.
	 */
	private Set<LexiconLayerTag> requestedLayersToRead = new HashSet<LexiconLayerTag>();
	private Set<LexiconLayerTag> layersRead = new LinkedHashSet<LexiconLayerTag>();  	// layers read from the lexicon data
	 
	/**
	 * Fixed after construction and used only to pick error messages. currentLayersToWrite below
	 * shrinks as layers are written and decides when the stream is finished.
	 */
	private Set<LexiconLayerTag> requestedLayersToWrite = new HashSet<LexiconLayerTag>();
	private Set<LexiconLayerTag> currentLayersToWrite = new HashSet<LexiconLayerTag>();
	
	/**
	 * Every constructor replaces this instance, so getFactory never returns this default.
	 */
	private LexiconFactory lf = new LexiconFactory();
	
	public LexiconData(InputStream inputStream, LexiconLayerTag[] namesOfLayersToRead,
			OutputStream outputStream, LexiconLayerTag[] namesOfLayersToWrite) throws TextCorpusFormatException {

		drw = new DspinReaderWriter(inputStream, outputStream);

		// The write tags are passed first, then the read tags.
		lf = new LexiconFactory(namesOfLayersToWrite, namesOfLayersToRead);

		// register layers specified for reading
		for (LexiconLayerTag layer : namesOfLayersToRead) {
			requestedLayersToRead.add(layer);
		}

		// register layers specified for writing
		for (LexiconLayerTag layer : namesOfLayersToWrite) {
			requestedLayersToWrite.add(layer);
			currentLayersToWrite.add(layer);
		}

		// Order matters: the stream must be at the Lexicon start tag before processLexiconElement
		// consumes it, and finishing only runs after the existing layers have passed. With an
		// empty write array, the rest of the input is copied out here and no layer can be written
		// later.
		readWriteUpToLexiconElement();
		processLexiconElement();
		processToTheEndIfDoneWithWriting();
	}

	public LexiconData(Reader reader, LexiconLayerTag[] namesOfLayersToRead,
			Writer writer, LexiconLayerTag[] namesOfLayersToWrite) throws TextCorpusFormatException {

		drw = new DspinReaderWriter(reader, writer);

		lf = new LexiconFactory(namesOfLayersToWrite, namesOfLayersToRead);
		
		// register layers specified for reading
		for (LexiconLayerTag layer : namesOfLayersToRead) {
			requestedLayersToRead.add(layer);
		}
		
		// register layers specified for writing
		for (LexiconLayerTag layer : namesOfLayersToWrite) {
			requestedLayersToWrite.add(layer);
			currentLayersToWrite.add(layer);
		}
		

		readWriteUpToLexiconElement();
		processLexiconElement();
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Requests every known layer for reading and none for writing, so the constructor reads the
	 * whole lexicon and finishes the stream itself.
	 */
	public LexiconData(Reader reader) throws TextCorpusFormatException {

		drw = new DspinReaderWriter(reader);

		lf = new LexiconFactory();

		// register all layers specified for reading
		for (LexiconLayerTag layer : LexiconLayerTag.values()) {
			requestedLayersToRead.add(layer);
		}

		readWriteUpToLexiconElement();
		processLexiconElement();
		processToTheEndIfDoneWithWriting();
	}	
	

	// load an existing empty lexicon template, then write the given lang attribute
	public LexiconData(OutputStream outputStream, LexiconLayerTag[] namesOfLayersToWrite, String lang) throws TextCorpusFormatException,
	FileNotFoundException {

		// The template is loaded relative to this class. processLexiconElement is not called, so
		// the template's Lexicon start tag is consumed here, and whatever follows it is copied
		// only after the last requested layer has been written.
		InputStream inputStream = this.getClass().getResourceAsStream("resources/lex_empty.xml");

		drw = new DspinReaderWriter(inputStream, outputStream);

		lf = new LexiconFactory(namesOfLayersToWrite);

		// register layers specified for writing
		for (LexiconLayerTag layer : namesOfLayersToWrite) {
			requestedLayersToWrite.add(layer);
			currentLayersToWrite.add(layer);
		}

		readWriteUpToLexiconElement();
		XMLEvent event = drw.readWriteEvent();
		String prefix = event.asStartElement().getName().getPrefix();
		drw.setPrefix(prefix);
		// The language comes from the argument, not the template, and is written as an attribute
		// right after the start tag has passed through.
		language = lang;
		drw.writeAttribute("lang", language);
		processToTheEndIfDoneWithWriting();
	}

	
	// load an existing empty lexicon template, then write the given lang attribute
	public LexiconData(Writer writer, LexiconLayerTag[] namesOfLayersToWrite, String lang)
			throws TextCorpusFormatException, FileNotFoundException {

		// Same flow as the OutputStream template constructor, except that the template is decoded
		// as UTF-8 into a Reader for the Writer side.
		InputStream inputStream = this.getClass().getResourceAsStream("resources/lex_empty.xml");
		Reader reader = null;
		try {
			reader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		drw = new DspinReaderWriter(reader, writer);

		lf = new LexiconFactory(namesOfLayersToWrite);

		// register layers specified for writing
		for (LexiconLayerTag layer : namesOfLayersToWrite) {
			requestedLayersToWrite.add(layer);
			currentLayersToWrite.add(layer);
		}


		readWriteUpToLexiconElement();
		XMLEvent event = drw.readWriteEvent();
		String prefix = event.asStartElement().getName().getPrefix();
		drw.setPrefix(prefix);
		language = lang;
		drw.writeAttribute("lang", language);
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Read-only: no output is given, and currentLayersToWrite stays empty, so every write method
	 * throws "not requested for writing".
	 */
	public LexiconData(InputStream inputStream, LexiconLayerTag[] namesOfLayersToRead) throws TextCorpusFormatException {

		drw = new DspinReaderWriter(inputStream);

		// no layers specified for writing
		lf = new LexiconFactory(new LexiconLayerTag[0], namesOfLayersToRead);

		// register layers specified for reading
		for (LexiconLayerTag layer : namesOfLayersToRead) {
			requestedLayersToRead.add(layer);
		}

		readWriteUpToLexiconElement();															// no writing should actually occur in this method...
		processLexiconElement();
		drw.readWriteToTheEnd();			// not processToTheEnd since no writing takes place
	}

	/**
	 * Reader counterpart of the read-only stream constructor, with the same rules.
	 */
	public LexiconData(Reader reader, LexiconLayerTag[] namesOfLayersToRead) throws TextCorpusFormatException {

		drw = new DspinReaderWriter(reader);

		// no layers specified for writing
		lf = new LexiconFactory(new LexiconLayerTag[0], namesOfLayersToRead);

		// register layers specified for reading
		for (LexiconLayerTag layer : namesOfLayersToRead) {
			requestedLayersToRead.add(layer);
		}

		readWriteUpToLexiconElement();															// no writing should actually occur in this method...
		processLexiconElement();
		drw.readWriteToTheEnd();			// not processToTheEnd since no writing takes place
	}	
	

	public LexiconFactory getFactory() {
		return lf;
	}

	public String getFormatVersion() {
		return formatVersion;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * The linked set keeps the order in which the layers appeared in the input. It holds only
	 * requested layers that were actually found.
	 */
	public Set<LexiconLayerTag> getLayersRead() {
		return layersRead;
	}

	/**
	 * Throws instead of returning null when the layer was neither read nor written;
	 * checkLayerInitialization decides which message applies.
	 */
	public LexiconLemmasLayer getLemmasLayer() throws IllegalAccessException {
		checkLayerInitialization(lemmasLayer, LexiconLayerTag.LEMMAS);
		return lemmasLayer;
	}

	public LexiconPOSTagsLayer getPOSTagsLayer() throws IllegalAccessException {
		checkLayerInitialization(posTagsLayer, LexiconLayerTag.POSTAGS);
		return posTagsLayer;
	}
	
	public LexiconFrequenciesLayer getFrequenciesLayer() throws IllegalAccessException {
		checkLayerInitialization(freqsLayer, LexiconLayerTag.FREQUENCIES);
		return freqsLayer;		
	}

	public LexiconRelationsLayer getRelationsLayer() throws IllegalAccessException {
		checkLayerInitialization(relationsLayer, LexiconLayerTag.RELATIONS);
		return relationsLayer;
	}

	/**
	 * Each write method follows the same steps: check that the tag is still pending, build the
	 * layer from the caller's data, emit it at the current stream position, then mark it done,
	 * which may finish the stream. A second call for the same tag throws.
	 */
	public void writeLemmasLayer(List<LexiconLemma> lemmas) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LexiconLayerTag.LEMMAS);
		this.lemmasLayer = new LexiconLemmasLayer(lemmas);
		lemmasLayer.write(drw);
		finishedWritingLayer(LexiconLayerTag.LEMMAS);
	}
	
	public void writePOSTagsLayer(List<LexiconTag> posTags, String tagset) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LexiconLayerTag.POSTAGS);
		this.posTagsLayer = new LexiconPOSTagsLayer(posTags, tagset);
		posTagsLayer.write(drw);
		finishedWritingLayer(LexiconLayerTag.POSTAGS);
	}

	public void writeFrequenciesLayer(List<LexiconFrequency> frequencies) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LexiconLayerTag.FREQUENCIES);
		this.freqsLayer = new LexiconFrequenciesLayer(frequencies);
		freqsLayer.write(drw);
		finishedWritingLayer(LexiconLayerTag.FREQUENCIES);
	}
	
	public void writeRelationsLayer(List<LexiconRelation> relations, String type) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LexiconLayerTag.RELATIONS);
		this.relationsLayer = new LexiconRelationsLayer(relations, type);
		relationsLayer.write(drw);
		finishedWritingLayer(LexiconLayerTag.RELATIONS);
	}
	
	
	private void readLayerData(LexiconLayerTag layerTag) throws TextCorpusFormatException {
		// Only LEMMAS and POSTAGS receive an ID prefix and the factory's read counters; the
		// frequencies and relations layers read with the stream alone.
		String idPrefix = LexiconFactory.idPrefix.get(layerTag);
		// The default branch covers any tag without a case here: it passes the element through
		// unparsed but still records the tag as read.
		switch (layerTag) {
			case LEMMAS:
				this.lemmasLayer = new LexiconLemmasLayer();
				lemmasLayer.read(drw, lf.countersForRead, idPrefix);
				break;
			case POSTAGS:
				this.posTagsLayer = new LexiconPOSTagsLayer();
				posTagsLayer.read(drw, lf.countersForRead, idPrefix);
				break;
			case FREQUENCIES:
				this.freqsLayer = new LexiconFrequenciesLayer();
				freqsLayer.read(drw);
				break;
			case RELATIONS:
				this.relationsLayer = new LexiconRelationsLayer();
				relationsLayer.read(drw);
				break;
			// skip irrelevant layer
			default:
				// process layer element without reading data, for writing purposes
				drw.readWriteElement(layerTag.getXmlName());
		}	
		// If a layer appears twice, the second object replaces the first, while the set keeps a
		// single entry for it.
		layersRead.add(layerTag);
	}
	
	
	// reads everything up to, but not including, the lexicon start tag
	private void readWriteUpToLexiconElement() throws TextCorpusFormatException {

		boolean lexiconIsNext = false;

		// Events are peeked so that the Lexicon start tag itself is left unconsumed for
		// processLexiconElement; every other event is passed through.
		while (drw.hasNext() && !lexiconIsNext) {
			XMLEvent peekedEvent = drw.peekEvent();

			switch (peekedEvent.getEventType()) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = peekedEvent.asStartElement().getName().getLocalPart();
				if (elementName.equals("Lexicon")) {
					lexiconIsNext = true;
				} else {
					// The version check runs only if a D-Spin element comes before Lexicon;
					// without one, formatVersion stays null. For example, version="0.2" throws,
					// and a missing attribute throws "Unspecified version".
					if (elementName.equals("D-Spin")) {
						QName qn = new QName("version");
						Attribute attr = peekedEvent.asStartElement().getAttributeByName(qn);
						if (attr != null) {
							formatVersion = attr.getValue();
							if (!formatVersion.equals(SUPPORTED_FORMAT_VERSION)) {
								throw new TextCorpusFormatException("Lexicon version " + formatVersion + " is not supported");
							}
						} else {
							throw new TextCorpusFormatException("Unspecified version");
						}	
					}	
					// read without processing
					drw.readWriteEvent();
				}
				break;
			default:
				// read without processing
				drw.readWriteEvent();
			}
		}

		// Reached when the stream ends before any Lexicon start tag is seen.
		if (!lexiconIsNext) {
			throw new TextCorpusFormatException("Lexicon element is not present in the data");
		}

	}


	private void processLexiconElement() throws TextCorpusFormatException {

		XMLEvent event = drw.readWriteEvent();															// consume lexicon start tag

		String elementName = event.asStartElement().getName().getLocalPart();

		if (!elementName.equals("Lexicon")) {
			throw new TextCorpusFormatException("Lexicon start tag expected, found: " + event);
		}

		String prefix = event.asStartElement().getName().getPrefix();

		// The prefix is set on the reader-writer before any layer passes through or is written.
		drw.setPrefix(prefix);

		QName qn = new QName("lang");
		Attribute attr = event.asStartElement().getAttributeByName(qn);							// extract language

		// lang is required; if it is missing, construction stops before any layer is read.
		if (attr != null) {
			language = attr.getValue();
		} else {
			throw new TextCorpusFormatException("Unspecified language");
		}

		XMLEvent peekedEvent = drw.peekEvent();
		boolean lexiconEnd = false;

		// Each pass consumes either one event that is not a start tag or one whole layer element,
		// so the loop always moves forward. A null peek means the stream ended inside Lexicon. The
		// end tag is only peeked, never consumed, so it is left for readWriteToTheEnd after the
		// writes.
		while (!lexiconEnd && peekedEvent != null) {
			if (peekedEvent.getEventType() == XMLStreamConstants.END_ELEMENT && 
					peekedEvent.asEndElement().getName().getLocalPart().equals("Lexicon")) {
				lexiconEnd  = true;
			} else {
				processLexiconLayer();
				peekedEvent = drw.peekEvent();
			}
		}

		if (!lexiconEnd) {
			throw new TextCorpusFormatException("Lexicon end tag not found");
		}

	}


	private void processLexiconLayer() throws TextCorpusFormatException {
		
		XMLEvent peekedEvent = drw.peekEvent();

		if (peekedEvent.getEventType() !=  XMLStreamConstants.START_ELEMENT) { 
			drw.readWriteEvent();														// read whatever is if not a start tag (e.g. white space) without processing
		} else {		
			String tagName = peekedEvent.asStartElement().getName().getLocalPart();
			LexiconLayerTag layerTag = LexiconLayerTag.getFromXmlName(tagName);					// check for layer existence in this library

			// Unknown element names and known but unrequested layers both go through
			// readWriteElement without being parsed.
			if (layerTag == null) {
				drw.readWriteElement(tagName);
			} else {
				if (isRequestedForReading(layerTag)) {
					readLayerData(layerTag);
				} else {
					// read without processing
					drw.readWriteElement(tagName);
				}
			}
		}
	}


	/**
	 * Removing the tag makes a later write of it fail as "written twice". Once no tags are
	 * pending, the rest of the input from the Lexicon end tag is copied out, and every further
	 * write throws.
	 */
	private void finishedWritingLayer(LexiconLayerTag layerTag) throws TextCorpusFormatException {
		currentLayersToWrite.remove(layerTag);
		if (!hasDataToWrite()) {
			drw.readWriteToTheEnd();
		}
	}


	private void processToTheEndIfDoneWithWriting() throws TextCorpusFormatException {
		if (!hasDataToWrite()) {
			drw.readWriteToTheEnd();
		}
	}

	
	/**
	 * True while at least one requested layer is still unwritten, that is, while the rest of the
	 * input has not yet been copied out.
	 */
	public boolean hasDataToWrite() {
		if (currentLayersToWrite.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	
	private boolean isRequestedForReading(LexiconLayerTag layerTag) {
		if (requestedLayersToRead.contains(layerTag)) {
			return true;
		} else {
			return false;
		}
	}

	
	private boolean isRequestedForWriting(LexiconLayerTag layerTag) {
		if (requestedLayersToWrite.contains(layerTag)) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * The checks run in a fixed order, so a layer requested for reading is reported as missing
	 * from the input even if it was also requested for writing. Example: LEMMAS requested for
	 * both, absent from the input and not yet written, gives "not found in the input data".
	 */
	private void checkLayerInitialization(LayerOfLexicon layer, LexiconLayerTag layerTag) throws IllegalAccessException {
		if (layer == null) {
			if (isRequestedForReading(layerTag)) {
				throw new IllegalAccessException(layerTag.getXmlName() + " layer is not available, it is not found in the input data");
			} else if (isRequestedForWriting(layerTag)) {
				throw new IllegalAccessException(layerTag.getXmlName() + " layer is not available, it has not been written yet");
			} else {
				throw new IllegalAccessException(layerTag.getXmlName() 
						+ " layer is not available, it has not been requested for reading or for writing");
			}
		}
	}
	
	
	/**
	 * A tag still in currentLayersToWrite passes. A tag only in requestedLayersToWrite has already
	 * been written. A tag in neither set was never requested.
	 */
	private void checkLegalForWriting(LexiconLayerTag layerTag) throws IllegalAccessException {
		if (! currentLayersToWrite.contains(layerTag)) {
			if (requestedLayersToWrite.contains(layerTag)) {
				throw new IllegalAccessException(layerTag.getXmlName() + " layer cannot be written twice, it has already been written");
			} else {
				throw new IllegalAccessException(layerTag.getXmlName() + " layer cannot be written, it has not been requested for writing");
			}
		}
	}
	
}

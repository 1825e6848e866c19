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

/**
 * Streams one TCF document: events before TextCorpus are copied through, layers requested for
 * reading are parsed into layer objects, all other content is copied unchanged, and new layers are
 * written just before the closing TextCorpus tag. Input is consumed once, so all of this happens
 * in the constructors and write methods, never lazily.
 */
public class TextCorpusData {
	
	private DspinReaderWriter drw;
	private String formatVersion;
	
    public final static String SUPPORTED_FORMAT_VERSION = "0.3";
    
    private String language;
    
	private TextLayer textLayer;
	private TokensLayer tokensLayer;
	private SentencesLayer sentencesLayer;
	private POSTagsLayer posTagsLayer;
	private LemmasLayer lemmasLayer;
	private MorphologyLayer morphsLayer;
	private ParsingConstituentLayer parsingConstituentLayer;
	private ParsingDependencyLayer dependencyParsingLayer;
	private CoreferencesLayer coreferencesLayer;
	private NamedEntitiesLayer namedEntitiesLayer;
	private SemLexRelationsLayer semLexRelsLayer;
	
	private Set<LayerTag> requestedLayersToRead = new HashSet<LayerTag>();
	/**
	 * Insertion order is kept, so the layers come back in the order they appeared in the input.
	 */
	private Set<LayerTag> layersRead = new LinkedHashSet<LayerTag>();
	
	private Set<LayerTag> requestedLayersToWrite = new HashSet<LayerTag>();
	/**
	 * Shrinks as layers are written; an empty set means the output can be finished.
	 */
	private Set<LayerTag> currentLayersToWrite = new HashSet<LayerTag>();

	/**
	 * Every constructor replaces this instance.
	 */
	private TextCorpusFactory tcf = new TextCorpusFactory();
	
	/**
	 * Creates data object capable of writing data by reading from an input stream
	 * and writing to an output stream
	 * @param inputStream
	 * @param namesOfLayersToRead
	 * @param outputStream
	 * @param namesOfLayersToWrite
	 * @throws TextCorpusFormatException 
	 */
	public TextCorpusData(InputStream inputStream, LayerTag[] namesOfLayersToRead, OutputStream outputStream, LayerTag[] namesOfLayersToWrite) throws TextCorpusFormatException {
		drw = new DspinReaderWriter(inputStream, outputStream);
		tcf = new TextCorpusFactory(namesOfLayersToWrite, namesOfLayersToRead);
		
		for (LayerTag lt : namesOfLayersToRead){
			requestedLayersToRead.add(lt);
		}
		for (LayerTag lt : namesOfLayersToWrite){
			requestedLayersToWrite.add(lt);
			currentLayersToWrite.add(lt);
		}
		
		// Order matters: the first call leaves the TextCorpus start tag as the next event, the
		// second consumes it and every layer up to the closing tag. If nothing is requested for
		// writing, the rest is copied at once; otherwise the output stays open until the last
		// requested layer is written.
		readWriteUpToTextCorpusElement();
		processTextCorpusElement();
		
		// if there is nothing to write, write the rest up to the end
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Creates data object capable of writing data by reading from an reader
	 * and writing to an writer
	 * @param reader
	 * @param namesOfLayersToRead
	 * @param writer
	 * @param namesOfLayersToWrite
	 * @throws TextCorpusFormatException 
	 */
	public TextCorpusData(Reader reader, LayerTag[] namesOfLayersToRead, Writer writer, LayerTag[] namesOfLayersToWrite) throws TextCorpusFormatException {
		drw = new DspinReaderWriter(reader, writer);
		tcf = new TextCorpusFactory(namesOfLayersToWrite, namesOfLayersToRead);
		
		for (LayerTag lt : namesOfLayersToRead){
			requestedLayersToRead.add(lt);
		}
		for (LayerTag lt : namesOfLayersToWrite){
			requestedLayersToWrite.add(lt);
			currentLayersToWrite.add(lt);
		}
		
		readWriteUpToTextCorpusElement();
		processTextCorpusElement();
		
		// if there is nothing to write, write the rest up to the end
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Used only for reading from Reader
	 * @param reader
	 * @throws TextCorpusFormatException
	 */
	public TextCorpusData(Reader reader) throws TextCorpusFormatException {
		drw = new DspinReaderWriter(reader);
		tcf = new TextCorpusFactory();
		
		// Reading from a bare Reader requests every known layer.
		for (LayerTag lt : LayerTag.values()){
			requestedLayersToRead.add(lt);
		}
		readWriteUpToTextCorpusElement();
		processTextCorpusElement();
		
		// if there is nothing to write, write the rest up to the end
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Creates a new TextCorpusData object to write the text of a new document
	 * @param outputStream
	 * @param namesOfLayersToWrite
	 * @param lang - language of the new document
	 * @throws TextCorpusFormatException 
	 * @throws FileNotFoundException 
	 */
	public TextCorpusData(OutputStream outputStream, LayerTag[] namesOfLayersToWrite, String lang) throws TextCorpusFormatException, FileNotFoundException {
		// Compose XML for EmptyText and create an empty text corpus object
		// WARNING! If the structure of the empty structure changes, this part must be updated as well!
	    InputStream inputStream = this.getClass().getResourceAsStream("resources/tc_empty.xml");
		drw = new DspinReaderWriter(inputStream, outputStream);
		tcf = new TextCorpusFactory(namesOfLayersToWrite);
		
		for (LayerTag lt : namesOfLayersToWrite){
			requestedLayersToWrite.add(lt);
			currentLayersToWrite.add(lt);
		}
		
		// The template's TextCorpus contents are never parsed, so the language comes only from the
		// lang argument.
		readWriteUpToTextCorpusElement();
		
		// now process the wrapper TextCorpus separately, without its contents
		// read & write the opening TextCorpus element to obtain the prefix
		XMLEvent textCorpusElement = drw.readWriteEvent();
		String prefix = textCorpusElement.asStartElement().getName().getPrefix();
		drw.setPrefix(prefix);
		
        this.language = lang;
		// The attribute must follow the opening TextCorpus element immediately, before any other
		// event is written.
		drw.writeAttribute("lang", language);
		
		// if there is nothing to write, write the rest up to the end
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Creates a new TextCorpusData object to write the text of a new document
	 * @param writer
	 * @param namesOfLayersToWrite
	 * @param lang - language of the new document
	 * @throws TextCorpusFormatException 
	 * @throws FileNotFoundException 
	 */
	public TextCorpusData(Writer writer, LayerTag[] namesOfLayersToWrite, String lang) throws TextCorpusFormatException, FileNotFoundException {
		// Compose XML for EmptyText and create an empty text corpus object
		// WARNING! If the structure of the empty structure changes, this part must be updated as well!
	    InputStream inputStream = this.getClass().getResourceAsStream("resources/tc_empty.xml");
		Reader reader = null;
		try {
			// Every Java platform must support UTF-8, so this catch is not reached in practice.
			reader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		drw = new DspinReaderWriter(reader, writer);
		tcf = new TextCorpusFactory(namesOfLayersToWrite);
		
		for (LayerTag lt : namesOfLayersToWrite){
			requestedLayersToWrite.add(lt);
			currentLayersToWrite.add(lt);
		}
		
		readWriteUpToTextCorpusElement();
		
		// Now process the wrapper TextCorpus separately, without its contents
		
		// read & write the opening TextCorpus element to obtain the prefix
		XMLEvent textCorpusElement = drw.readWriteEvent();
		String prefix = textCorpusElement.asStartElement().getName().getPrefix();
		drw.setPrefix(prefix);
		
        this.language = lang;
		drw.writeAttribute("lang", language);
		
		// if there is nothing to write, write the rest up to the end
		processToTheEndIfDoneWithWriting();
	}
	
	/**
	 * Used only for reading from an InputStream
	 * @param inputStream
	 * @param namesOfLayersToRead
	 * @throws TextCorpusFormatException
	 */
	public TextCorpusData(InputStream inputStream, LayerTag[] namesOfLayersToRead) throws TextCorpusFormatException {
		drw = new DspinReaderWriter(inputStream);
		// An empty write list means nothing is ever written, so the rest of the input is copied
		// right after the layers are read.
		tcf = new TextCorpusFactory(new LayerTag[0], namesOfLayersToRead);
		
		for (LayerTag lt : namesOfLayersToRead){
			requestedLayersToRead.add(lt);
		}
		
		readWriteUpToTextCorpusElement();
		processTextCorpusElement();
		
		// We have just read all necessary data, nothing to read anymore
		// Write the rest up to the end
		drw.readWriteToTheEnd(); 
	}
	
	/**
	 * Used only for reading from Reader
	 * @param reader
	 * @param namesOfLayersToRead
	 * @throws TextCorpusFormatException
	 */
	public TextCorpusData(Reader reader, LayerTag[] namesOfLayersToRead) throws TextCorpusFormatException {
		drw = new DspinReaderWriter(reader);
		tcf = new TextCorpusFactory(new LayerTag[0], namesOfLayersToRead);
		
		for (LayerTag lt : namesOfLayersToRead){
			requestedLayersToRead.add(lt);
		}
		
		readWriteUpToTextCorpusElement();
		processTextCorpusElement();
		
		// We have just read all necessary data, nothing to read anymore
		// Write the rest up to the end
		drw.readWriteToTheEnd(); 
	}

	public TextCorpusFactory getFactory(){
		return tcf;
	}
	
	public String getFormatVersion() {
		return formatVersion;
	}
	
	public String getLanguage() {
		return language;
	}
	
	/**
	 * Returns a set of the layers that have been read
	 * @return set of layers read
	 */
	public Set<LayerTag> getLayersRead() {
		// The live set is returned, not a copy.
		return layersRead;
	}
	
	/**
	 * Throws exception if layer is not initialized
	 * @param layer
	 * @param layerTag
	 * @throws IllegalAccessException
	 */
	private void checkLayerInitialization(LayerOfTextCorpus layer, LayerTag layerTag) throws IllegalAccessException {
		// A layer requested both for reading and writing but absent from the input reports "not
		// found in the input data", even before it is written.
		if (layer==null) {
		    if (isRequestedForReading(layerTag)){
		        throw new IllegalAccessException(layerTag.getXmlName() + " layer is not available, it is not found in the input data");
		    }
            if (isRequestedForWriting(layerTag)){
                throw new IllegalAccessException(layerTag.getXmlName() + " layer is not available, it has not been written yet");
            }
            throw new IllegalAccessException(layerTag.getXmlName() + " layer is not available, it has not been requested for reading or for writing");
		}
	}
	
	public TextLayer getTextLayer() throws IllegalAccessException {
		checkLayerInitialization(textLayer, LayerTag.TEXT);
		return textLayer;
	}
	
	public TokensLayer getTokensLayer() throws IllegalAccessException {
		checkLayerInitialization(tokensLayer, LayerTag.TOKENS);
		return tokensLayer;
	}
	
	public SentencesLayer getSentencesLayer() throws IllegalAccessException {
		checkLayerInitialization(sentencesLayer, LayerTag.SENTENCES);
		return sentencesLayer;
	}
	
	public POSTagsLayer getPOSTagsLayer() throws IllegalAccessException {
		checkLayerInitialization(posTagsLayer, LayerTag.POSTAGS);
		return posTagsLayer;
	}
	
	public LemmasLayer getLemmasLayer() throws IllegalAccessException {
		checkLayerInitialization(lemmasLayer, LayerTag.LEMMAS);
		return lemmasLayer;
	}
	
	public MorphologyLayer getMorphologyLayer() throws IllegalAccessException {
		checkLayerInitialization(morphsLayer, LayerTag.MORPHOLOGY);
		return morphsLayer;
	}
	
	public ParsingConstituentLayer getParsingConstituentLayer() throws IllegalAccessException {
		checkLayerInitialization(parsingConstituentLayer, LayerTag.PARSING_CONSTITUENT);
		return parsingConstituentLayer;
	}
	
	public ParsingDependencyLayer getParsingDependencyLayer() throws IllegalAccessException {
		checkLayerInitialization(dependencyParsingLayer, LayerTag.PARSING_DEPENDENCY);
		return dependencyParsingLayer;
	}
	
	public CoreferencesLayer getCoreferencesLayer() throws IllegalAccessException {
		checkLayerInitialization(coreferencesLayer, LayerTag.COREFERENCES);
		return coreferencesLayer;
	}
	
	public NamedEntitiesLayer getNamedEntitiesLayer() throws IllegalAccessException {
		checkLayerInitialization(namedEntitiesLayer, LayerTag.NAMED_ENTITIES);
		return namedEntitiesLayer;
	}
	
	public SemLexRelationsLayer getSemLexRelationsLayer() throws IllegalAccessException {
		checkLayerInitialization(semLexRelsLayer, LayerTag.SEM_LEX_RELATIONS);
		return semLexRelsLayer;
	}
	
	/**
	 * Checks whether this layer is requested to be written
	 * @param layerTag
	 * @throws IllegalAccessException if it is not currently requested
	 */
	private void checkLegalForWriting(LayerTag layerTag) throws IllegalAccessException {
		// Each requested layer may be written once. requestedLayersToWrite never shrinks while
		// currentLayersToWrite does, and the difference separates "already written" from "never
		// requested".
		if (!currentLayersToWrite.contains(layerTag)) {
			if (requestedLayersToWrite.contains(layerTag)){
				throw new IllegalAccessException(layerTag.getXmlName() + " layer cannot be written twice, it has already been written");
			} else {
				throw new IllegalAccessException(layerTag.getXmlName() + " layer cannot be written, it has not been requested for writing");
			}
		}
	}

	public void writeTextLayer(String text) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.TEXT);
		textLayer = new TextLayer(text);
		// Layers appear in the output in the order the write methods are called. After the last
		// requested layer, finishedWritingLayer copies the remaining input and completes the
		// output, so any later write call throws.
		textLayer.write(drw);
		finishedWritingLayer(LayerTag.TEXT);
	}
	
	public void writeTokensLayer(List<Token> tokens) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.TOKENS);
		tokensLayer = new TokensLayer(tokens);
		tokensLayer.write(drw);
		finishedWritingLayer(LayerTag.TOKENS);
	}
	
	public void writeSentencesLayer(List<Sentence> sentences) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.SENTENCES);
		sentencesLayer = new SentencesLayer(sentences);
		sentencesLayer.write(drw);
		finishedWritingLayer(LayerTag.SENTENCES);
	}
	
	public void writePOSTagsLayer(List<Tag> posTags, String tagset) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.POSTAGS);
		posTagsLayer = new POSTagsLayer(posTags, tagset);
		posTagsLayer.write(drw);
		finishedWritingLayer(LayerTag.POSTAGS);
	}
	
	public void writeLemmasLayer(List<Lemma> lemmas) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.LEMMAS);
		lemmasLayer = new LemmasLayer(lemmas);
		lemmasLayer.write(drw);
		finishedWritingLayer(LayerTag.LEMMAS);
	}
	
	public void writeMorphologyLayer(List<Analysis> analysisList, String tagset) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.MORPHOLOGY);
		morphsLayer = new MorphologyLayer(analysisList, tagset);
		morphsLayer.write(drw);
		finishedWritingLayer(LayerTag.MORPHOLOGY);
	}
	
	public void writeParsingConstituentLayer(List<Constituent> sentencesParses, String tagset) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.PARSING_CONSTITUENT);
		parsingConstituentLayer = new ParsingConstituentLayer(sentencesParses, tagset);
		parsingConstituentLayer.write(drw);
		finishedWritingLayer(LayerTag.PARSING_CONSTITUENT);
	}
	
	public void writeParsingDependencyLayer(List<DependencyParse> sentencesParses, String tagset) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.PARSING_DEPENDENCY);
		dependencyParsingLayer = new ParsingDependencyLayer(sentencesParses, tagset);
		dependencyParsingLayer.write(drw);
		finishedWritingLayer(LayerTag.PARSING_DEPENDENCY);
	}
	
	public void writeCoreferencesLayer(List<Coreference> coreferences) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.COREFERENCES);
		coreferencesLayer = new CoreferencesLayer(coreferences);
		coreferencesLayer.write(drw);
		finishedWritingLayer(LayerTag.COREFERENCES);
	}
	
	public void writeNamedEntitiesLayer(List<Entity> namedEntities) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.NAMED_ENTITIES);
		namedEntitiesLayer = new NamedEntitiesLayer(namedEntities);
		namedEntitiesLayer.write(drw);
		finishedWritingLayer(LayerTag.NAMED_ENTITIES);
	}
	
	public void writeSemLexRelationsLayer(List<SemLexRelation> semLexRelations, String relationsSource) throws TextCorpusFormatException, IllegalAccessException {
		checkLegalForWriting(LayerTag.SEM_LEX_RELATIONS);
		semLexRelsLayer = new SemLexRelationsLayer(semLexRelations, relationsSource);
		semLexRelsLayer.write(drw);
		finishedWritingLayer(LayerTag.SEM_LEX_RELATIONS);
	}
	
	/**
	 * Reads & writes the content of a layer
	 * Adds the layer's tag to the list of the layers read
	 * @param layerTag
	 * @throws TextCorpusFormatException 
	 */
	private void readLayerData(LayerTag layerTag) throws TextCorpusFormatException {
		
		String idPrefix = TextCorpusFactory.idPrefix.get(layerTag);
		switch (layerTag){
		
		case TEXT:
			textLayer = new TextLayer();
			textLayer.read(drw);
			break;
			
		case TOKENS:
			tokensLayer = new TokensLayer();
			// All layer readers get the same factory counters, tcf.countersForRead.
			tokensLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
		
		case LEMMAS:
			lemmasLayer = new LemmasLayer();
			lemmasLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
			
		case MORPHOLOGY:
			morphsLayer = new MorphologyLayer();
			morphsLayer.read(drw, tcf.countersForRead, idPrefix);
			break;	
		
		case SENTENCES:
            sentencesLayer = new SentencesLayer();
            sentencesLayer.read(drw, tcf.countersForRead, idPrefix);
            break;
		
		case POSTAGS:
			posTagsLayer = new POSTagsLayer();
			posTagsLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
		
		case PARSING_CONSTITUENT:
			parsingConstituentLayer = new ParsingConstituentLayer();
			parsingConstituentLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
			
		case PARSING_DEPENDENCY:
			dependencyParsingLayer = new ParsingDependencyLayer();
			dependencyParsingLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
				
		case COREFERENCES:
			coreferencesLayer = new CoreferencesLayer();
			coreferencesLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
			
		case NAMED_ENTITIES:
			namedEntitiesLayer = new NamedEntitiesLayer();
			namedEntitiesLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
			
		case SEM_LEX_RELATIONS:
			semLexRelsLayer = new SemLexRelationsLayer();
			semLexRelsLayer.read(drw, tcf.countersForRead, idPrefix);
			break;
			
		// Tags with no dedicated layer object are copied through unparsed but are still recorded
		// as read.
		default:		
		    drw.readWriteElement(layerTag.getXmlName());
			break;
		}
        // Recorded for the default branch as well.
        layersRead.add(layerTag);
	}
	
	/**
	 * Reads and writes data until it encounters the start tag of the element TextCorpus
	 * @throws TextCorpusFormatException
	 */
	private void readWriteUpToTextCorpusElement() throws TextCorpusFormatException{
		// read necessary data from the peeked event and move it to the one just read
		boolean textCorpusIsNext = false;
		
		// Read data until the opening textcorpus element
		while (drw.hasNext() && !textCorpusIsNext){
			XMLEvent peekedEvent = drw.peekEvent();
			switch(peekedEvent.getEventType()){
			case XMLStreamConstants.START_ELEMENT:
				String elementName = peekedEvent.asStartElement().getName().getLocalPart();
				if (elementName.equals("TextCorpus")){
					textCorpusIsNext = true;
					// The TextCorpus start tag is left unconsumed on purpose; continue skips
					// readWriteEvent and the loop condition then exits, so the caller reads that
					// tag itself.
					continue;
				}
				else
				{
					// The version is only checked when a D-Spin element comes before TextCorpus;
					// without one, formatVersion stays null and no error is raised.
					if (elementName.equals("D-Spin")){
						Attribute attr = peekedEvent.asStartElement().getAttributeByName(new QName("version"));
						if (attr==null){
							throw new TextCorpusFormatException("Unspecified version");
						} else {
							formatVersion = attr.getValue();
							if (!formatVersion.equals(SUPPORTED_FORMAT_VERSION)){
								throw new TextCorpusFormatException("TextCorpus version " + formatVersion + " is not supported");
							}
						}
					}
				}
				break;
			}
			drw.readWriteEvent(); 
		}
		// Also reached when the input ends before any TextCorpus start tag.
		if (!textCorpusIsNext){
			throw new TextCorpusFormatException("TextCorpus element is not present in the data");
		}
	}
	
	private void processTextCorpusElement() throws TextCorpusFormatException {
		XMLEvent textCorpusElement = drw.readWriteEvent();
		String elementName = textCorpusElement.asStartElement().getName().getLocalPart();
		
		if (!elementName.equals("TextCorpus")){
			throw new TextCorpusFormatException("TextCorpus start tag expected, found: " + textCorpusElement);
		}
        // The prefix of the TextCorpus element is passed to drw before any layer is read or
        // written.
        String prefix = textCorpusElement.asStartElement().getName().getPrefix();
        drw.setPrefix(prefix);
		
		Attribute attr = textCorpusElement.asStartElement().getAttributeByName(new QName("lang"));
		// A TextCorpus element without a lang attribute is rejected.
		if (attr == null){
			throw new TextCorpusFormatException("Unspecified language");
		}
		else {
			language = attr.getValue();
		}
		XMLEvent peekedEvent = drw.peekEvent();
		boolean textCorpusEnd = false;
	
		// Stops on the peeked TextCorpus end tag without consuming it, so layers written later
		// land inside TextCorpus. A null peek means the input ran out, which is reported below.
		while (!textCorpusEnd && peekedEvent!=null){
			if (peekedEvent.getEventType()==XMLStreamConstants.END_ELEMENT && peekedEvent.asEndElement().getName().getLocalPart().equals("TextCorpus")){
				textCorpusEnd = true;
				continue;
			}
		    processTextCorpusLayer();
            peekedEvent = drw.peekEvent();
		}

		if (!textCorpusEnd){
			throw new TextCorpusFormatException("TextCorpus end tag not found");
		}
	}
	
	private void processTextCorpusLayer() throws TextCorpusFormatException {
	    XMLEvent peekedEvent = drw.peekEvent();
	    String tagName;
		// Events between layers, such as whitespace or comments, are copied one at a time.
		if (peekedEvent.getEventType()!=XMLStreamConstants.START_ELEMENT){
			drw.readWriteEvent();
			return;
		}
		else   // it is a start tag
		{
			tagName = peekedEvent.asStartElement().getName().getLocalPart();
		}
		
		LayerTag layerTag = LayerTag.getFromXmlName(tagName);
		
		// Unknown element names and layers not requested for reading are copied whole; only known,
		// requested layers are parsed.
		if (layerTag==null){
			drw.readWriteElement(tagName);
		}
		else {
			if (isRequestedForReading(layerTag)){
	            readLayerData(layerTag);
			}
			else {
				drw.readWriteElement(tagName);
			}
		}
	}
	
	/**
	 * Updates the list of layers to write: removes a layer if it has been processed
	 * @param layerTag
	 * @throws TextCorpusFormatException 
	 */
	private void finishedWritingLayer(LayerTag layerTag) throws TextCorpusFormatException {
		// Removing the tag is what makes a second write of the same layer fail as "already
		// written".
		currentLayersToWrite.remove(layerTag);
		// if there is no more data to write, write the rest up to the end
		if (!hasDataToWrite()){
			// Runs once, when the last requested layer has been written.
			drw.readWriteToTheEnd();
		}
	}
	
	/**
	 * Decides if processing should be finished: if all layers to write have been processed and nothing else is left to write 
	 * @throws TextCorpusFormatException 
	 */
	private void processToTheEndIfDoneWithWriting() throws TextCorpusFormatException{
		if (!hasDataToWrite()){
			drw.readWriteToTheEnd();
		}
	}
	
	public boolean hasDataToWrite(){
		// True while any requested layer is still unwritten; always false for instances opened
		// only for reading.
		if (currentLayersToWrite.size()==0){
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Checks whether this layer is requested to be read
	 * @param layerTag
	 * @return true if it is currently requested, false otherwise
	 */
	private boolean isRequestedForReading(LayerTag layerTag){
		if (requestedLayersToRead.contains(layerTag)){
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks whether this layer has been requested for writing
	 * @param layerTag
	 * @return true if it has been requested, false otherwise
	 */
	private boolean isRequestedForWriting(LayerTag layerTag){
		if (requestedLayersToWrite.contains(layerTag)){
			return true;
		}
		else {
			return false;
		}
	}
}

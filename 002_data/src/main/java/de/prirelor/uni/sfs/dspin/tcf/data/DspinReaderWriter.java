/*
 * Wraps a StAX event reader and, when an output is given, an event writer, so that corpus objects
 * can parse XML while every event they consume is copied to the output with freshly generated
 * indentation. Callers peek to decide what to parse, copy events they do not interpret, and parse
 * small text elements with readSimpleElement. New content goes out through writeElementStart,
 * writeString, writeAttribute and writeElementEnd. All output passes through add, whose indent
 * counter and two flags are shared layout state, so events must arrive in document order. Without
 * a writer every add returns at once and the object only reads.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * An interface for reading/writing an XML document. Holds metadata for
 * read/write operations: when an XML document is read/written, not only the
 * document tree data are preserved, but also the textual representations of
 * XML tags, textual content of tags, whitespace.
 */
class DspinReaderWriter {
	private static final String INDENT = "  ";
	/**
	 * Nesting depth of the element being written; it starts at -1 so the root, raised to 0 by its
	 * own start tag, gets no indentation.
	 */
	private int indent = -1;
	/**
	 * charsWritten marks that non-whitespace text was written since the last tag, so later
	 * whitespace is kept and the end tag stays inline; startWritten marks that the last tag was a
	 * start tag, so an empty element closes on the same line.
	 */
	private boolean charsWritten = false,
					startWritten = false;
	static final String NEW_LINE = System.getProperty("line.separator");

	private final XMLEventFactory eventFactory = XMLEventFactory.newInstance();
	private XMLEventReader xmlEventReader;
	private XMLEventWriter xmlEventWriter;

	/**
	 * Prefix for element names built by writeElementStart and writeElementEnd, set through
	 * setPrefix.
	 */
	private String currentPrefix;
	
	/**
	 * Bytes are decoded as UTF-8 before the parser sees them, whatever encoding the document
	 * declares, and output is encoded as UTF-8.
	 */
	DspinReaderWriter(InputStream input, OutputStream output) throws TextCorpusFormatException{
		try{
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			// External parsed entities are not replaced while parsing.
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlEventReader = xmlInputFactory.createXMLEventReader(new BufferedReader(new InputStreamReader(input, "UTF-8")));
			XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
			xmlEventWriter = xmlOutputFactory.createXMLEventWriter(output, "UTF-8");
		}catch(XMLStreamException ex){
			throw new TextCorpusFormatException(ex);
		} catch (UnsupportedEncodingException e) {
			throw new TextCorpusFormatException(e);
		}
	}
	
	/**
	 * Character streams go straight to the parser and writer, so the caller controls the encoding.
	 */
	DspinReaderWriter(Reader reader, Writer writer) throws TextCorpusFormatException{
		try{
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlEventReader = xmlInputFactory.createXMLEventReader(reader);
			XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
			xmlEventWriter = xmlOutputFactory.createXMLEventWriter(writer);
		}catch(XMLStreamException ex){
			throw new TextCorpusFormatException(ex);
		}
	}

	/**
	 * Read-only: xmlEventWriter stays null, so add and every write method do nothing.
	 */
	DspinReaderWriter(InputStream input) throws TextCorpusFormatException{
		try{
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlEventReader = xmlInputFactory.createXMLEventReader(new BufferedReader(new InputStreamReader(input, "UTF-8")));
		}catch(XMLStreamException ex){
			throw new TextCorpusFormatException(ex);
		} catch (UnsupportedEncodingException e) {
			throw new TextCorpusFormatException(e);
		}
	}
	
	/**
	 * Read-only like the stream form; the caller's reader supplies the characters.
	 */
	DspinReaderWriter(Reader reader) throws TextCorpusFormatException{
		try{
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlEventReader = xmlInputFactory.createXMLEventReader(reader);
		}catch(XMLStreamException ex){
			throw new TextCorpusFormatException(ex);
		}
	}
	
	void setPrefix(String prefix){
		currentPrefix = prefix;
	}
		
	void write(XMLEvent xmlEvent) throws TextCorpusFormatException{
		add(xmlEvent);
	}
	
	/**
	 * Looks at the next event without consuming it, which lets parsing code choose between copying
	 * an event and handing it to a sub-reader.
	 */
	XMLEvent peekEvent() throws TextCorpusFormatException{
		try {
			return xmlEventReader.peek();
		} catch (XMLStreamException e) {
			throw new TextCorpusFormatException(e);
		} 
	}

	/**
	 * Returns reader's current event and proceeds to the next one.
	 * @return
	 * @throws TextCorpusFormatException
	 */
	XMLEvent readEvent() throws TextCorpusFormatException{
		// The event is consumed without being copied, so it is left out of the output.
		try {
			return xmlEventReader.nextEvent();
		} catch (XMLStreamException e) {
			throw new TextCorpusFormatException(e);
		} 
	}

	/**
	 * Returns reader's current event, copies it to writer, proceeds to the next one.
	 * @return
	 * @throws TextCorpusFormatException
	 */
	XMLEvent readWriteEvent() throws TextCorpusFormatException{
		// The copy is made before returning, so the caller receives an event that is already in
		// the output.
		try {
			XMLEvent event = xmlEventReader.nextEvent();
			add(event);
			return event;
		} catch (XMLStreamException e) {
			throw new TextCorpusFormatException(e);
		} 
	}

	boolean hasNext(){
		return xmlEventReader.hasNext();
	}
	
	/**
	 * Emits an event using layout computed from the indent counter and flags, not the source
	 * whitespace. Example for <a><b/></a>: start a gives a newline at depth 0; start b gives a
	 * newline and two spaces at depth 1; end b follows a start tag, so it stays inline and depth
	 * drops to 0; end a follows an end tag, so it gets a newline with no indent and depth drops to
	 * -1.
	 */
	void add(XMLEvent xmlEvent) throws TextCorpusFormatException{
		// Read-only instances discard every event here.
		if(xmlEventWriter == null) return;
		try{
			switch(xmlEvent.getEventType()){
			case XMLStreamConstants.START_ELEMENT:{
				XMLEvent e = eventFactory.createIgnorableSpace(NEW_LINE);
				xmlEventWriter.add(e);
				incIndent();
				addIndent();
				xmlEventWriter.add(xmlEvent);
				charsWritten = false;
				startWritten = true;
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The end tag goes on a new line, indented like its start tag, only when neither
				// flag is set, as after a child's end tag; after text, or directly after its start
				// tag, it stays on the same line.
				if(!(charsWritten || startWritten)){
					XMLEvent e = eventFactory.createIgnorableSpace(NEW_LINE);
					xmlEventWriter.add(e);
					addIndent();
				}
				// Decrementing after the indentation keeps the end tag at its start tag's depth.
				decIndent();
				xmlEventWriter.add(xmlEvent);
				charsWritten = false;
				startWritten = false;
				break;
			case XMLStreamConstants.CHARACTERS:
				Characters characters = xmlEvent.asCharacters();
				// Whitespace-only text is dropped unless it follows written text, so source
				// indentation is replaced by the generated layout while spaces inside running text
				// survive.
				if(!characters.isWhiteSpace()){
					xmlEventWriter.add(eventFactory.createCharacters(characters.getData()));
					charsWritten = true;
				}
				else if(charsWritten)
					xmlEventWriter.add(eventFactory.createCharacters(characters.getData()));
				// Every text event, even a dropped one, clears startWritten, so an element holding
				// only whitespace closes on a new line.
				startWritten = false;
				break;
			case XMLStreamConstants.COMMENT:
				// A comment goes on its own line one level deeper than the current depth, and the
				// depth is restored afterwards.
				XMLEvent e = eventFactory.createIgnorableSpace(NEW_LINE);
				xmlEventWriter.add(e);
				incIndent();
				addIndent();
				
				xmlEventWriter.add(xmlEvent);
				decIndent();
				charsWritten = false;
				break;
			// Other events pass through unchanged; an attribute added after a start tag leaves
			// startWritten set, so that element can still close inline.
			default:
				xmlEventWriter.add(xmlEvent);
				charsWritten = false;
				break;
			}

		}catch(XMLStreamException ex){
			throw new TextCorpusFormatException("error adding event", ex);
		}
	}
	
	void incIndent(){
		indent ++;
	}

	void decIndent(){
		indent --;
	}

	/**
	 * Writes one two-space unit per level; at depth zero or below nothing is written.
	 */
	void addIndent() throws XMLStreamException{
		for(int i = 0; i < indent; i++){
			XMLEvent xmlEvent = eventFactory.createIgnorableSpace(INDENT);
			xmlEventWriter.add(xmlEvent);
		}
	}

	/**
	 * The writer is flushed before closing so buffered output reaches the underlying stream or
	 * writer.
	 */
	void close() throws TextCorpusFormatException{
		try{
			xmlEventReader.close();
			if(xmlEventWriter != null){
				xmlEventWriter.flush();
				xmlEventWriter.close();
			}
		}catch(XMLStreamException e){
			throw new TextCorpusFormatException(e);
		}
	}
		
	/**
	 * Copies every remaining event, then closes reader and writer, so the object cannot be used
	 * afterwards.
	 */
	void readWriteToTheEnd() throws TextCorpusFormatException {
		while(xmlEventReader.hasNext()){
			try {
				XMLEvent event = xmlEventReader.nextEvent();
				add(event);
			} catch (XMLStreamException e) {
				throw new TextCorpusFormatException(e);
			}
		}
		this.close();
	}
	
	/**
	 * Copies events up to and including the first end tag whose local name equals tagName,
	 * whatever its nesting depth; returns quietly if input ends first.
	 */
	void readWriteElement(String tagName) throws TextCorpusFormatException{
		try{
			while(xmlEventReader.hasNext()){
				XMLEvent event = xmlEventReader.nextEvent();
				switch(event.getEventType()){
				case XMLStreamConstants.END_ELEMENT:
					add(event);
					EndElement endElement = event.asEndElement();
					QName qname =  endElement.getName();
					String localPart = qname.getLocalPart();
					if(localPart.equals(tagName))
						return;
					break;
				default:
					add(event);
					break;
				}	
			}
		}catch(XMLStreamException e){
			throw new TextCorpusFormatException(e);
		}
	}

	/**
	 * Copies events until the next one is a start tag with local name startTag, which is left
	 * unconsumed for the caller to parse; prefixes are ignored in the comparison, and end of input
	 * ends the loop without error.
	 */
	void readWriteUpToStartElement(String startTag) throws TextCorpusFormatException{
		boolean startTagIsNext = false;
        try{
        	while(xmlEventReader.hasNext() && !startTagIsNext){
        		XMLEvent peekedEvent = xmlEventReader.peek();
            	switch(peekedEvent.getEventType()){
            	case XMLStreamConstants.START_ELEMENT:
            		StartElement startElement = peekedEvent.asStartElement();
            		QName qname =  startElement.getName();
            		String elementName = qname.getLocalPart();
            		if(elementName.equals(startTag)){
            			// This break only leaves the switch; the flag then ends the while loop
            			// without consuming the matching event.
            			startTagIsNext = true;
            			break;	
            		}
            		this.readWriteEvent();
            		break;
            	default:
            		this.readWriteEvent();
            		break;
            	}
            }
        }catch(XMLStreamException e){
        	throw new TextCorpusFormatException(e);
        }
	}

	/**
	 * Reads one element whose start tag is the next event, up to and including its end tag.
	 */
	interface ElementReader{
		void read(String elementName) throws TextCorpusFormatException;
	}

	/**
	 * Single-name form of the list-based readElements.
	 */
	void readElements(String enclosingName, String elementName, ElementReader reader) throws TextCorpusFormatException{
		readElements(enclosingName, List.of(elementName), reader);
	}

	/**
	 * Reads the content of an element whose start tag has been read. A start tag named in
	 * elementNames is handed to reader; every other event is copied. Only an end tag named
	 * enclosingName ends the loop, after it has been copied. Stops without error at end of input.
	 */
	void readElements(String enclosingName, List<String> elementNames, ElementReader reader) throws TextCorpusFormatException{
		boolean elementEnd = false;
		while(this.hasNext() && !elementEnd){
			XMLEvent peekedEvent = this.peekEvent();
			switch(peekedEvent.getEventType()){
			case XMLStreamConstants.START_ELEMENT:
				String name = peekedEvent.asStartElement().getName().getLocalPart();
				if(elementNames.contains(name)){
					// The reader must consume at least this start tag; otherwise the same event is
					// peeked again and the loop never ends.
					reader.read(name);
				}else{
					this.readWriteEvent();
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if(peekedEvent.asEndElement().getName().getLocalPart().equals(enclosingName))
					elementEnd = true;
				this.readWriteEvent();
				break;
			default:
				this.readWriteEvent();
				break;
			}
		}
	}

	/**
	 * Consumes and copies one element whose start tag must be the next event. The descriptor is
	 * built from that start tag, and all character data up to the first end tag with the same
	 * local name is joined and trimmed, including the text of nested elements. Example: <x a="1">
	 * foo </x> gives descriptor x with attribute a and content foo. Running out of input first
	 * throws.
	 */
	SimpleElement readSimpleElement() throws TextCorpusFormatException{
		boolean elementEnd = false;
		XMLEvent event = this.readWriteEvent();
		StartElement layerStartTag = event.asStartElement();
		LayerDescriptor ldForElement = new LayerDescriptorReadableWritable(layerStartTag);
		StringBuilder sb = new StringBuilder();
		while(this.hasNext() && !elementEnd){
			event = this.readWriteEvent();
		    switch(event.getEventType()){		        
		    case XMLStreamConstants.END_ELEMENT:
		    	EndElement endElement = event.asEndElement();
	    		QName qname =  endElement.getName();
	    		String endElementName = qname.getLocalPart();
	    		if(endElementName.equals(ldForElement.getName())){
	    			elementEnd = true;
	    		}
	    		break;    
	    	case XMLStreamConstants.CHARACTERS:
		    	Characters characters = event.asCharacters();
		    	sb.append(characters.getData());
		    	break;
		    default:
		    	break;  	
		    }
		}
		if(!elementEnd){
			throw new TextCorpusFormatException(ldForElement.getName() + " end tag not found");
		}
		return new SimpleElement(ldForElement, sb.toString().trim());
	}

	/**
	 * Same as the no-argument form, except that a start tag without an ID attribute gets one with
	 * the given value in the output.
	 */
	SimpleElement readSimpleElement(String ID) throws TextCorpusFormatException{
		boolean elementEnd = false;
		XMLEvent event = this.readWriteEvent();
		StartElement layerStartTag = event.asStartElement();
		Attribute attrID = layerStartTag.getAttributeByName(new QName("ID"));
		if(attrID == null){
			attrID = eventFactory.createAttribute("ID", ID);
			// The attribute has to follow the copied start tag at once, while that tag is still
			// open in the writer; the descriptor below is built from the original tag and so still
			// lacks this ID.
			this.add(attrID);
		}
		LayerDescriptor ldForElement = new LayerDescriptorReadableWritable(layerStartTag);
		StringBuilder sb = new StringBuilder();
		while(this.hasNext() && !elementEnd){
			event = this.readWriteEvent();
		    switch(event.getEventType()){		        
		    case XMLStreamConstants.END_ELEMENT:
		    	EndElement endElement = event.asEndElement();
	    		QName qname =  endElement.getName();
	    		String endElementName = qname.getLocalPart();
	    		if(endElementName.equals(ldForElement.getName())){
	    			elementEnd = true;
	    		}
	    		break;    
	    	case XMLStreamConstants.CHARACTERS:
		    	Characters characters = event.asCharacters();
		    	sb.append(characters.getData());
		    	break;
		    default:
		    	break;  	
		    }
		}
		if(!elementEnd){
			throw new TextCorpusFormatException(ldForElement.getName() + " end tag not found");
		}
		return new SimpleElement(ldForElement, sb.toString().trim());
	}

	/**
	 * Attributes follow the start element in descriptor order; the writer attaches them to the
	 * still-open start tag, so no other event may come in between.
	 */
	void writeElementStart(LayerDescriptor layerDescriptor) throws TextCorpusFormatException{
		// The namespace URI is empty; only currentPrefix qualifies the name.
		StartElement elementStart = eventFactory.createStartElement(currentPrefix, "", layerDescriptor.getName());
		this.add(elementStart);
		List<Attr> attrs = layerDescriptor.getAttrs();
		for(Attr attr: attrs){
			Attribute attribute = eventFactory.createAttribute(attr.getName(), attr.getValue());
			this.add(attribute);
		}	
	}
	
	void writeString(String string) throws TextCorpusFormatException{
		Characters charsEvent = eventFactory.createCharacters(string);
		this.add(charsEvent);
	}

	/**
	 * Uses the current prefix again, so changing the prefix between start and end would write
	 * mismatched tag names.
	 */
	void writeElementEnd(LayerDescriptor layerDescriptor) throws TextCorpusFormatException{
		EndElement elementEnd = eventFactory.createEndElement(currentPrefix, "", layerDescriptor.getName());
		this.add(elementEnd);	
	}
	
	/**
	 * Takes effect on the start tag written just before it, so it must come before any content.
	 */
	void writeAttribute(String name, String value) throws TextCorpusFormatException{
		Attribute attr = eventFactory.createAttribute(new QName(name), value);
		this.add(attr);	
	}

}

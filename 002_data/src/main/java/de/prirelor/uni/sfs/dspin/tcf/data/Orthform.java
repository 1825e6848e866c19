/*
 * Models an orthform as a list of written forms plus a descriptor with ID and an optional tokID.
 * write wraps each form in its own form child inside the orthform element. read copies the
 * orthform start tag through, generates an ID if none is present, then collects the text of each
 * form child. Generated IDs draw on the SEM_LEX_RELATIONS counter, so all orthforms read with one
 * map, across all relations, share one sequence.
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
 * One or more written forms, each in a form child, optionally realized by a token.
 *
 */
public class Orthform {
	public final static String xmlTag = "orthform";
	public final static String xmlForm = "form";
	public final static String xmlID = "ID";
	public final static String xmlTokID = "tokID";

	private List<String> forms = new ArrayList<String>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Orthform(){
	}

	/**
	 * The forms are copied, as the list may be a fixed-size one. A null tokenRef writes no tokID.
	 */
	Orthform(List<String> forms, String tokenRef, String ID){
		this.forms.addAll(forms);
		if(tokenRef != null)
			layerDescriptor.getAttrs().add(new AttrBase(xmlTokID, tokenRef));
		// tokID, when present, comes before ID in the written start tag.
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public List<String> getForms() {
		return forms;
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	/**
	 * Returns null when no token realizes this orthform.
	 */
	public String getTokenRef(){
		return layerDescriptor.getAttrValue(xmlTokID);
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(layerDescriptor);
		// One form descriptor without attributes serves for every form child, and an empty list
		// writes an orthform with no children.
		LayerDescriptor formDescriptor = new LayerDescriptorReadableWritable(xmlForm, new ArrayList<Attr>());
		for(String form: forms){
			drw.writeElementStart(formDescriptor);
			drw.writeString(form);
			drw.writeElementEnd(formDescriptor);
		}
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As Entity.read, with the SEM_LEX_RELATIONS counter.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.SEM_LEX_RELATIONS);
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, idPrefix + nmbr));
			// The start tag has already gone through readWriteEvent, so the generated ID is handed
			// to writeAttribute as well as stored. With prefix "o" and counter 5, both get "o5"
			// and the counter becomes 6.
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.SEM_LEX_RELATIONS, nmbr + 1);
		}
		// Form texts are appended in document order to the existing list.
		drw.readElements(xmlTag, xmlForm, name -> forms.add(drw.readSimpleElement().getTextualContent()));
	}

	@Override
	public String toString() {
		return forms + " ID: " + getID() + " tokID: " + getTokenRef();
	}

}

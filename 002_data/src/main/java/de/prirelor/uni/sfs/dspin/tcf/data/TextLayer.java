/*
 * Holds the corpus's plain text and writes or reads it as one element whose content is that text.
 * The descriptor starts out with the TEXT element name and no attributes. Read replaces it with
 * the descriptor of the element it actually read, so a later write emits the element with the
 * attributes that were read.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;

public class TextLayer implements LayerOfTextCorpus
{
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(LayerTag.TEXT.getXmlName(), new ArrayList<Attr>());
	private String text;

	public final static LayerTag layerTag = LayerTag.TEXT;
	
	TextLayer() {}
	
	TextLayer(String text)
	{
		this.text = text;
	}
	
	@Override
	public LayerTag getLayerTag()
	{
		return layerTag;
	}
	
	@Override
	public LayerDescriptor getDescriptor()
	{
		return layerDescriptor;
	}

	public String getText()
	{
		return this.text;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException
	{
		drw.writeElementStart(layerDescriptor);
		drw.writeString(text);
		drw.writeElementEnd(layerDescriptor);
	}	

	void read(DspinReaderWriter drw) throws TextCorpusFormatException
	{
		// Positioning on the TEXT element must come before readSimpleElement, which consumes that
		// element.
		drw.readWriteUpToStartElement(layerTag.getXmlName());
		SimpleElement se = drw.readSimpleElement();
		text = se.getTextualContent();
		layerDescriptor = se.getDescriptor();
	}
	
	@Override
	public String toString() { return text; }
}

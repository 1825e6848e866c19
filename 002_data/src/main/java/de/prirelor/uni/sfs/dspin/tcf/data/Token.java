/*
 * Represents one token: its ID and optional start and end offsets are attributes of its element
 * descriptor, and the token text is the element content. The factory builds tokens with IDs, read
 * fills a token from input and numbers it from the shared read counters when the input has no ID,
 * and write emits the descriptor and the text.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Token
{
	static public final String xmlTag = "token";
	static public final String xmlID = "ID";
	static public final String xmlStart = "start";
	static public final String xmlEnd = "end";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	
	private String tokenString;
	
	Token()	{}

	Token(String tokenString, String ID)
	{
		this.tokenString = tokenString;
		// Adds the ID to the attribute list created by the field initializer, which each instance
		// has for itself.
		setID(ID);
	}
	
	Token(String tokenString, int start, int end, String ID)
	{
		this.tokenString = tokenString;
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlStart, start+""));
		attrs.add(new AttrBase(xmlEnd, end+""));
		attrs.add(new AttrBase(xmlID, ID));
		this.layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
	}
	
	
	private void setID(String ID)
	{
		this.layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}
	
	public String getTokenString() {
		return tokenString;
	}
	
	public String getID()
	{
		return this.layerDescriptor.getAttrValue(xmlID);
	}
	
	public int getStart()
	{
		// A missing start gives 0, which looks the same as a real offset of 0; a non-numeric value
		// makes Integer.valueOf throw NumberFormatException.
		String start = this.layerDescriptor.getAttrValue(xmlStart);
		if (start != null)
			return Integer.valueOf(start);
		else
			return 0;
	}
	
	public int getEnd()
	{
		String end = this.layerDescriptor.getAttrValue(xmlEnd);
		if (end != null)
			return Integer.valueOf(end);
		else
			return 0;

	}

	LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}
	
	void write(DspinReaderWriter drw) throws TextCorpusFormatException
	{
		drw.writeElementStart(this.getDescriptor());
		drw.writeString(this.getTokenString());
		drw.writeElementEnd(this.getDescriptor());
	}
	
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix)
			throws TextCorpusFormatException
	{
		drw.readWriteUpToStartElement(Token.xmlTag);
		// With prefix "t_" and counter 3, an element without an ID attribute becomes "t_3" and the
		// counter moves to 4; one that brings its own ID leaves the counter unchanged.
		int nmbr = countersForRead.get(LayerTag.TOKENS);
		String ID = idPrefix+nmbr;
		SimpleElement se = drw.readSimpleElement(ID);
		tokenString = se.getTextualContent();
		layerDescriptor = se.getDescriptor();
		if (this.getID() == null)
		{
			this.setID(ID);
			countersForRead.put(LayerTag.TOKENS,++nmbr);
		}
	}
	
	@Override
	public String toString()
	{
		// Produces text such as "Haus ID: t_0 start: 0 end: 4"; the offsets are added only when
		// both are present.
		String mainPart = tokenString+" "+Token.xmlID+": "+layerDescriptor.getAttrValue(Token.xmlID);
		String offsetPart = "";
		String start = layerDescriptor.getAttrValue(Token.xmlStart);
		String end = layerDescriptor.getAttrValue(Token.xmlEnd);
		if (start != null && end != null)
		{
			offsetPart = " "+Token.xmlStart+": "+start+" "+Token.xmlEnd+": "+end;
		}
		return mainPart+offsetPart;
	}
}

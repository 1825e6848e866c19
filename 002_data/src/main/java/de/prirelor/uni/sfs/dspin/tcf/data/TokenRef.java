/*
 * References a token by its ID from inside other elements, stored as the tokID attribute of an
 * element that has no content. Two static helpers convert between plain ID strings and TokenRef
 * objects in either direction, keeping list order and one entry per input item. Read replaces the
 * descriptor with the one actually read, so its attributes are kept for a later write.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.AttrBase;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;

class TokenRef
{
	static final String xmlTag = "tokenRef";
	static final String xmlTokID = "tokID";

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());
	
	TokenRef() {}

	TokenRef(String tokID)
	{
		List<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new AttrBase(xmlTokID, tokID));
		this.layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, attrs);
	}
	
	String getTokID()
	{
		return this.layerDescriptor.getAttrValue(xmlTokID);
	}
	
	LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException
	{
		drw.writeElementStart(this.getDescriptor());
		// Nothing is written between start and end, so the reference carries only its attributes.
		drw.writeElementEnd(this.getDescriptor());
	}	
	
	void read(DspinReaderWriter drw) throws TextCorpusFormatException
	{
		drw.readWriteUpToStartElement(TokenRef.xmlTag);
		SimpleElement se = drw.readSimpleElement();
		// Keeps the whole descriptor that was read, so every attribute on the element is kept, not
		// only tokID.
		layerDescriptor = se.getDescriptor();
	}

	static List<TokenRef> tokenRefsFromStrings(List<String> tokenRefs)
	{
		List<TokenRef> refs = new ArrayList<TokenRef>();
		for (String tokRef : tokenRefs)
		{
			refs.add(new TokenRef(tokRef));
		}
		return refs;
	}
	
	/**
	 * The result has one entry per reference, in the same order, whatever getTokID returns for
	 * each.
	 */
	static List<String> tokenRefsAsStrings(List<TokenRef> tokenRefs)
	{
		List<String> refs = new ArrayList<String>();
		for (TokenRef tokRef : tokenRefs)
		{
			refs.add(tokRef.getTokID());
		}
		return refs;
	}
	
	@Override
	public String toString() { return "tokID: "+getTokID(); }
}

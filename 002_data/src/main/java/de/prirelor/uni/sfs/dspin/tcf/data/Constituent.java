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
 * A node of a constituent parse tree: a category with child constituents, or a leaf pointing at
 * tokens through tokenRef children.
 *
 */
public class Constituent {
	public final static String xmlTag = "constituent";
	public final static String xmlID = "ID";
	public final static String xmlCat = "cat";

	private List<Constituent> children = new ArrayList<Constituent>();
	private List<TokenRef> tokenRefList = new ArrayList<TokenRef>();
	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(xmlTag, new ArrayList<Attr>());

	Constituent(){
	}

	/**
	 * Attributes are written in order: cat, then ID.
	 */
	Constituent(String ID, String category, List<Constituent> children){
		this.children = children;
		setCategoryAndID(category, ID);
	}

	Constituent(String ID, String category, String... leafTokenRefs){
		for(String tokID: leafTokenRefs)
			tokenRefList.add(new TokenRef(tokID));
		setCategoryAndID(category, ID);
	}

	private void setCategoryAndID(String category, String ID){
		layerDescriptor.getAttrs().add(new AttrBase(xmlCat, category));
		layerDescriptor.getAttrs().add(new AttrBase(xmlID, ID));
	}

	public String getID(){
		return layerDescriptor.getAttrValue(xmlID);
	}

	public String getCategory(){
		return layerDescriptor.getAttrValue(xmlCat);
	}

	public List<Constituent> getChildren() {
		return children;
	}

	/**
	 * Token IDs of a leaf; empty for an inner node.
	 */
	public List<String> getTokenRefs() {
		return TokenRef.tokenRefsAsStrings(tokenRefList);
	}

	LayerDescriptor getDescriptor(){
		return layerDescriptor;
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException{
		drw.writeElementStart(getDescriptor());
		for(Constituent child: children)
			child.write(drw);
		for(TokenRef tokRef: tokenRefList)
			tokRef.write(drw);
		drw.writeElementEnd(getDescriptor());
	}

	/**
	 * As Entity.read, with the PARSING_CONSTITUENT counter. A nested constituent is read by a
	 * recursive call, which consumes its end tag, so the first constituent end tag seen here is
	 * this one's.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix) throws TextCorpusFormatException{
		drw.readWriteUpToStartElement(xmlTag);
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());
		if(this.getID() == null){
			int nmbr = countersForRead.get(LayerTag.PARSING_CONSTITUENT);
			layerDescriptor.getAttrs().add(new AttrBase(xmlID, idPrefix + nmbr));
			drw.writeAttribute(xmlID, idPrefix + nmbr);
			countersForRead.put(LayerTag.PARSING_CONSTITUENT, nmbr + 1);
		}
		drw.readElements(xmlTag, List.of(xmlTag, TokenRef.xmlTag), name -> {
			if(name.equals(xmlTag)){
				Constituent child = new Constituent();
				child.read(drw, countersForRead, idPrefix);
				children.add(child);
			}else{
				TokenRef tokRef = new TokenRef();
				tokRef.read(drw);
				tokenRefList.add(tokRef);
			}
		});
	}

	/**
	 * Bracketed form, e.g. (S c_2 (NP c_0 t_0) (VP c_1 t_1)).
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("(" + getCategory() + " " + getID());
		for(Constituent child: children)
			sb.append(" " + child.toString());
		for(String tokID: getTokenRefs())
			sb.append(" " + tokID);
		return sb.append(")").toString();
	}

}

package de.prirelor.uni.sfs.dspin.tcf.descriptor.api;

import java.util.List;

/**
 * Describes one XML element: its local name, without prefix, and its attributes in order.
 */
public interface LayerDescriptor {

	public String getName();

	/**
	 * The live list: attributes added to it are written with the element.
	 */
	public List<Attr> getAttrs();

	/**
	 * Returns the value of the first attribute with this name, or null if there is none.
	 */
	public String getAttrValue(String name);

}

package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;

/**
 * An interface implemented by all layers containing text corpus entities.
 *
 */
interface LayerOfTextCorpus {
	
	/**
	 * Key of this layer; LayerTag gives its XML element name.
	 */
	public LayerTag getLayerTag();
	
	public LayerDescriptor getDescriptor();

}

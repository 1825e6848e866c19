package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;

/**
 * An interface implemented by all layers containing lexicon entities.
 *
 */
interface LayerOfLexicon {
	
	/**
	 * Identifies the lexicon layer, as LayerTag does for corpus layers.
	 */
	public LexiconLayerTag getLayerTag();
	
	public LayerDescriptor getDescriptor();

}

package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;

/**
 * One element read by DspinReaderWriter: its descriptor and its trimmed text.
 */
class SimpleElement {

	private LayerDescriptor layerDescriptor;
	private String textualContent;

	SimpleElement(LayerDescriptor layerDescriptor, String textualContent) {
		this.layerDescriptor = layerDescriptor;
		this.textualContent = textualContent;
	}

	LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	String getTextualContent() {
		return textualContent;
	}

}

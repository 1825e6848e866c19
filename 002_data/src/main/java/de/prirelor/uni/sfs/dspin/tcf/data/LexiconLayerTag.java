package de.prirelor.uni.sfs.dspin.tcf.data;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines mapping from names of lexicon layers as defined in XML
 * to keywords used by API functions.
 *
 */
public enum LexiconLayerTag {
	LEMMAS("lemmas"),
	POSTAGS("POStags"),
	FREQUENCIES("frequencies"),
	RELATIONS("relations");

	private final String xmlName;
	private static final Map<String, LexiconLayerTag> xmlNameToLayerTagMap = new HashMap<String, LexiconLayerTag>();

	LexiconLayerTag(String name){
		xmlName = name;
	}

	public String getXmlName(){
		return xmlName;
	}

	/**
	 * Returns null for an unknown or differently cased name.
	 */
	public static LexiconLayerTag getFromXmlName(String xmlName) {
		return xmlNameToLayerTagMap.get(xmlName);
	}

	static{
		for(LexiconLayerTag layerTag: values()){
			xmlNameToLayerTagMap.put(layerTag.xmlName, layerTag);
		}
	}

}

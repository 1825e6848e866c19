package de.prirelor.uni.sfs.dspin.tcf.data;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines mapping from names of layers as defined in XML
 * to keywords used by API functions.
 *
 */
public enum LayerTag {
	TEXT("text"), 
	TOKENS("tokens"), 
	LEMMAS("lemmas"), 
	MORPHOLOGY("morphology"), 
	SENTENCES("sentences"), 
	/**
	 * XML names are case-sensitive and differ from the constant names, e.g. "POStags",
	 * "depparsing".
	 */
	POSTAGS("POStags"), 
	PARSING_CONSTITUENT("parsing"),
	PARSING_DEPENDENCY("depparsing"),
	COREFERENCES("coreferences"),
	NAMED_ENTITIES("namedEntities"),
	SEM_LEX_RELATIONS("sem_lex_rels");

	private final String xmlName;
	private static final Map<String, LayerTag> xmlNameToLayerTagMap = new HashMap<String, LayerTag>();

	
	LayerTag(String name){
		xmlName = name;
	}
	
	public String getXmlName(){
		return xmlName;
	}

	public static LayerTag getFromXmlName(String xmlName) {
		// Returns null for an unknown or differently cased name.
		return xmlNameToLayerTagMap.get(xmlName);
	}
	
	static{
		// Runs after all constants exist, so every name is registered.
		for(LayerTag layerTag: values()){
			xmlNameToLayerTagMap.put(layerTag.xmlName, layerTag);
		}
		
	}
	
}

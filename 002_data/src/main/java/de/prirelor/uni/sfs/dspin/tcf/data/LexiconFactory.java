package de.prirelor.uni.sfs.dspin.tcf.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds lexicon entries and numbers their IDs per layer, as TextCorpusFactory does for text
 * corpora. A create method returns null for a layer that was not registered for writing.
 */
public class LexiconFactory
{

	private Map<LexiconLayerTag,Integer> countersForWrite = new HashMap<LexiconLayerTag, Integer>();
	/**
	 * Holds the next number for IDs given to lemmas and tags read without one.
	 */
	Map<LexiconLayerTag,Integer> countersForRead = new HashMap<LexiconLayerTag, Integer>();
	/**
	 * Frequencies and relations carry no IDs, so they have no prefix.
	 */
	static Map<LexiconLayerTag,String> idPrefix = new HashMap<LexiconLayerTag, String>();

	static
	{
		idPrefix.put(LexiconLayerTag.LEMMAS, "le_");
		idPrefix.put(LexiconLayerTag.POSTAGS, "pt_");
	}

	/**
	 * Registers every layer for reading and none for writing.
	 */
	LexiconFactory()
	{
		for (LexiconLayerTag layer : LexiconLayerTag.values())
		{
			countersForRead.put(layer, 0);
		}
	}

	LexiconFactory(LexiconLayerTag[] layersToWrite)
	{
		for (LexiconLayerTag layer : layersToWrite)
		{
			countersForWrite.put(layer, 0);
		}
	}

	LexiconFactory(LexiconLayerTag[] layersToWrite, LexiconLayerTag[] layersToRead)
	{
		this(layersToWrite);
		for (LexiconLayerTag layer : layersToRead)
		{
			countersForRead.put(layer, 0);
		}
	}

	public LexiconLemma createLemma(String lemmaString)
	{
		if (this.countersForWrite.containsKey(LexiconLayerTag.LEMMAS))
		{
			int lemmaNmbr = this.countersForWrite.get(LexiconLayerTag.LEMMAS);
			LexiconLemma lemma = new LexiconLemma(lemmaString, idPrefix.get(LexiconLayerTag.LEMMAS)+lemmaNmbr);
			this.countersForWrite.put(LexiconLayerTag.LEMMAS, ++lemmaNmbr);
			return lemma;
		}
		else
			return null;
	}

	public LexiconTag createTag(String tagString, String lemID)
	{
		if (this.countersForWrite.containsKey(LexiconLayerTag.POSTAGS))
		{
			int tagNmbr = this.countersForWrite.get(LexiconLayerTag.POSTAGS);
			LexiconTag tag = new LexiconTag(tagString, lemID, idPrefix.get(LexiconLayerTag.POSTAGS)+tagNmbr);
			this.countersForWrite.put(LexiconLayerTag.POSTAGS, ++tagNmbr);
			return tag;
		}
		else
			return null;
	}

	public LexiconFrequency createFrequency(int frequency, String lemID)
	{
		if (this.countersForWrite.containsKey(LexiconLayerTag.FREQUENCIES))
			return new LexiconFrequency(frequency, lemID);
		else
			return null;
	}

	public LexiconRelation createRelation(String function, String lemID, String relLemID)
	{
		if (this.countersForWrite.containsKey(LexiconLayerTag.RELATIONS))
			return new LexiconRelation(function, lemID, relLemID);
		else
			return null;
	}

}

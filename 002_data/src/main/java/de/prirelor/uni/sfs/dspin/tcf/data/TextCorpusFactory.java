/*
 * Creates the annotation objects of a text corpus and gives each one a layer-specific ID made of a
 * fixed prefix and a running counter, so tokens become t_0, t_1 and so on. The write layers passed
 * to the constructor decide which layers may be created. Each create method first checks that its
 * layer has an entry in countersForWrite and returns null if it does not, so a factory built with
 * no write layers makes nothing. The array, varargs and single-value overloads turn their input
 * into a list and hand it to the list-based method, so they share its counter and its null rule.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextCorpusFactory
{
	
	/**
	 * Holds the next number to use for each layer that may be written; a layer missing from this
	 * map makes its create methods return null. Each successful create stores the incremented
	 * value, so numbers start at 0 and do not repeat within one factory.
	 */
	private Map<LayerTag,Integer> countersForWrite = new HashMap<LayerTag, Integer>();
	/**
	 * Package-visible counters for numbering elements during reading; Token.read takes such a map
	 * and advances its TOKENS entry. Only the no-argument constructor fills every layer, and the
	 * one-argument constructor leaves this map empty.
	 */
	Map<LayerTag,Integer> countersForRead = new HashMap<LayerTag, Integer>();
	/**
	 * ID prefixes shared by all factories; layers without an entry here, such as TEXT, have no
	 * numbered create method in this class.
	 */
	static Map<LayerTag,String> idPrefix = new HashMap<LayerTag, String>();

	static
	{
		idPrefix.put(LayerTag.TOKENS, "t_");
		idPrefix.put(LayerTag.LEMMAS, "le_");
		idPrefix.put(LayerTag.MORPHOLOGY, "ma_");
		idPrefix.put(LayerTag.SENTENCES, "s_");
		idPrefix.put(LayerTag.POSTAGS, "pt_");
		idPrefix.put(LayerTag.SEM_LEX_RELATIONS, "r_");
		idPrefix.put(LayerTag.PARSING_CONSTITUENT, "c_");
		idPrefix.put(LayerTag.PARSING_DEPENDENCY, "d_");
		idPrefix.put(LayerTag.COREFERENCES, "cr_");
		idPrefix.put(LayerTag.NAMED_ENTITIES, "ne_");
	}
	
	/**
	 * Starts read counters for every layer but enables no write layers, so every create method of
	 * this instance returns null.
	 */
	TextCorpusFactory()
	{
		for (LayerTag layer : LayerTag.values())
		{
			countersForRead.put(layer, 0);
		}
	}
	
	TextCorpusFactory(LayerTag[] layersToWrite)
	{
		for (LayerTag layer : layersToWrite)
		{
			countersForWrite.put(layer, 0);
		}
	}
	
	/**
	 * The write counters come from the delegated constructor, and then each read layer starts at
	 * 0; a layer listed twice is simply set to 0 again.
	 */
	TextCorpusFactory(LayerTag[] layersToWrite, LayerTag[] layersToRead)
	{
		this(layersToWrite);
		for (LayerTag layer : layersToRead)
		{
			countersForRead.put(layer, 0);
		}
	}

	public Token createToken(String tokenString)
	{
		if (this.countersForWrite.containsKey(LayerTag.TOKENS))
		{
			// The number is read before it is incremented, so the first token gets "t_0" and the
			// counter becomes 1.
			int tokenNmbr = this.countersForWrite.get(LayerTag.TOKENS);
			Token t = new Token(tokenString, idPrefix.get(LayerTag.TOKENS)+tokenNmbr);
			this.countersForWrite.put(LayerTag.TOKENS, ++tokenNmbr);
			return t;
		}
		else
			return null;
	}
	
	/**
	 * Numbers tokens the same way as the overload above and also stores the character offsets on
	 * the token.
	 */
	public Token createToken(String tokenString, int start, int end)
	{
		if (this.countersForWrite.containsKey(LayerTag.TOKENS))
		{
			int tokenNmbr = this.countersForWrite.get(LayerTag.TOKENS);
			Token t = new Token(tokenString, start, end, idPrefix.get(LayerTag.TOKENS)+tokenNmbr);
			this.countersForWrite.put(LayerTag.TOKENS, ++tokenNmbr);
			return t;
		}
		else
			return null;
	}	
	

	
	/**
	 * This overload takes token IDs as strings, while the offset overload takes TokenRef objects;
	 * both draw from the SENTENCES counter, giving s_0, s_1 and so on.
	 */
	public Sentence createSentence(List<String> tokenRefs)
	{
		if (this.countersForWrite.containsKey(LayerTag.SENTENCES))
		{
			int sentenceNmbr = this.countersForWrite.get(LayerTag.SENTENCES);
			Sentence s = new Sentence(tokenRefs, idPrefix.get(LayerTag.SENTENCES)+sentenceNmbr);
			this.countersForWrite.put(LayerTag.SENTENCES, ++sentenceNmbr);
			return s;
		}
		else
			return null;
	}

	public Sentence createSentence(List<TokenRef> tokenRefs, int start, int end)
	{
		if (this.countersForWrite.containsKey(LayerTag.SENTENCES))
		{
			int sentenceNmbr = this.countersForWrite.get(LayerTag.SENTENCES);
			Sentence s = new Sentence(tokenRefs, start, end, idPrefix.get(LayerTag.SENTENCES)+sentenceNmbr);
			this.countersForWrite.put(LayerTag.SENTENCES, ++sentenceNmbr);
			return s;
		}
		else
			return null;
	}

	/**
	 * Builds a sentence from offsets only, with no token references.
	 */
	public Sentence createSentence(int start, int end)
	{
		if (this.countersForWrite.containsKey(LayerTag.SENTENCES))
		{
			int sentenceNmbr = this.countersForWrite.get(LayerTag.SENTENCES);
			Sentence s = new Sentence(start, end, idPrefix.get(LayerTag.SENTENCES)+sentenceNmbr);
			this.countersForWrite.put(LayerTag.SENTENCES, ++sentenceNmbr);
			return s;
		}
		else
			return null;
	}
	
	
	
	/**
	 * Creates a POS tag pointing at token tokID and numbers it pt_N.
	 */
	public Tag createTag(String tagString, String tokID)
	{
		if (this.countersForWrite.containsKey(LayerTag.POSTAGS))
		{
			int tagNmbr = this.countersForWrite.get(LayerTag.POSTAGS);
			Tag t = new Tag(tagString, tokID, idPrefix.get(LayerTag.POSTAGS)+tagNmbr);
			this.countersForWrite.put(LayerTag.POSTAGS, ++tagNmbr);
			return t;
		}
		else
			return null;
	}
	

	
	
	/**
	 * Checks only that the SEM_LEX_RELATIONS layer is enabled; the relation itself gets no ID and
	 * does not advance the counter, which its orthforms use instead.
	 */
	public SemLexRelation createSemLexRelation(List<Orthform> orthforms, String relationName)
	{
		if (countersForWrite.containsKey(LayerTag.SEM_LEX_RELATIONS))
		{
			return new SemLexRelation(orthforms, relationName);
		}
		else
			return null;
	}
	
	/**
	 * Orthforms share the SEM_LEX_RELATIONS counter and prefix, so three orthforms built for one
	 * relation get r_0, r_1 and r_2.
	 */
	public Orthform createOrthform(List<String> forms, String tokenRef)
	{
		if (this.countersForWrite.containsKey(LayerTag.SEM_LEX_RELATIONS))
		{
			int ofNmbr = this.countersForWrite.get(LayerTag.SEM_LEX_RELATIONS);
			Orthform of = new Orthform(forms, tokenRef, idPrefix.get(LayerTag.SEM_LEX_RELATIONS)+ofNmbr);
			this.countersForWrite.put(LayerTag.SEM_LEX_RELATIONS, ++ofNmbr);
			return of;
		}
		else
			return null;
	}
	
	public Orthform createOrthform(String[] forms, String tokenRef)
	{
		// The list passed on is a fixed-size view of the caller's array, as returned by
		// Arrays.asList.
		return createOrthform(Arrays.asList(forms), tokenRef);
	}
	
	/**
	 * 
	 * Split the string of forms in its components according to the specified regular expression
	 * in the formsSeparator variable., e.g. if forms="foo;bar" and separator is ";" it will
	 * be split to an list containing two forms: "foo" and "bar".
	 * 
	 * @param forms String containing forms separated by separator, e.g. "foo;bar"
	 * @param formsSeparator separator, e.g. ";"
	 * @param tokenRef	string with reference to token that is a realization of this orthform
	 */
	public Orthform createOrthform(String forms, String formsSeparator, String tokenRef)
	{
		// The separator is used as a regular expression, and spaces around it are absorbed, so
		// "foo ; bar" with ";" gives "foo" and "bar". Separators that are regex metacharacters,
		// such as "|", must be escaped by the caller, and String.split drops trailing empty
		// pieces.
		String[] splittedForms = forms.split(" *"+formsSeparator+" *");
		return createOrthform(Arrays.asList(splittedForms), tokenRef);
	}
	
	public Orthform createOrthform(String form, String tokenRef)
	{
		// Wraps the single form in a one-element list so that it is numbered like any other
		// orthform.
		List<String> formsList = new ArrayList<String>(1);
		formsList.add(form);
		return createOrthform(formsList, tokenRef);
	}
	
	
	
	/**
	 * Creates a lemma for token tokID and numbers it le_N.
	 */
	public Lemma createLemma(String lemmaString, String tokID)
	{
		if (this.countersForWrite.containsKey(LayerTag.LEMMAS))
		{
			int lemmaNmbr = this.countersForWrite.get(LayerTag.LEMMAS);
			Lemma lem =  new Lemma(lemmaString, tokID, idPrefix.get(LayerTag.LEMMAS)+lemmaNmbr);
			this.countersForWrite.put(LayerTag.LEMMAS, ++lemmaNmbr);
			return lem;
		}
		else
			return null;
	}
	
	

	
	/**
	 * Creates a morphological analysis for token tokID and numbers it ma_N.
	 */
	public Analysis createAnalysis(String analysisString, String tokID)
	{
		if (this.countersForWrite.containsKey(LayerTag.MORPHOLOGY))
		{
			int maNmbr = this.countersForWrite.get(LayerTag.MORPHOLOGY);
			Analysis ma = new Analysis(analysisString, tokID, idPrefix.get(LayerTag.MORPHOLOGY)+maNmbr);
			this.countersForWrite.put(LayerTag.MORPHOLOGY, ++maNmbr);
			return ma;
		}
		else
			return null;
	}
	

	
	

	/**
	 * Children are built before their parent because Java evaluates arguments first: for an NP
	 * over two leaf constituents, the leaves get c_0 and c_1 and the NP gets c_2.
	 */
	public Constituent createConstituent(String category, List<Constituent> constituentChildren)
	{
		if (this.countersForWrite.containsKey(LayerTag.PARSING_CONSTITUENT))
		{
			int constitNmbr = this.countersForWrite.get(LayerTag.PARSING_CONSTITUENT);
			Constituent constituent = new Constituent(idPrefix.get(LayerTag.PARSING_CONSTITUENT)+constitNmbr,
					category, constituentChildren);
			this.countersForWrite.put(LayerTag.PARSING_CONSTITUENT, ++constitNmbr);
			return constituent;
		}
		else
			return null;
	}
	
	public Constituent createConstituent(String category, Constituent... constituentChildren)
	{
		return createConstituent(category, Arrays.asList(constituentChildren));
	}
	
	/**
	 * Builds a leaf constituent whose children are token IDs rather than constituents; it uses the
	 * same PARSING_CONSTITUENT counter.
	 */
	public Constituent createConstituent(String category, String... leafChildrenTokenRefs)
	{
		if (this.countersForWrite.containsKey(LayerTag.PARSING_CONSTITUENT))
		{
			int constitNmbr = this.countersForWrite.get(LayerTag.PARSING_CONSTITUENT);
			Constituent constituent = new Constituent(idPrefix.get(LayerTag.PARSING_CONSTITUENT)+constitNmbr,
					category, leafChildrenTokenRefs);
			this.countersForWrite.put(LayerTag.PARSING_CONSTITUENT, ++constitNmbr);
			return constituent;
		}
		else
			return null;
	}
	
	
	/**
	 * Single dependency relations get no ID and leave the counter unchanged; only the parse that
	 * contains them is numbered. This overload passes no governor ID.
	 */
	public Dependency createDependency(String depID, String function)
	{
		if (countersForWrite.containsKey(LayerTag.PARSING_DEPENDENCY))
		{
			return new Dependency(depID, function);
		}
		else
			return null;
	}

	public Dependency createDependency(String depID, String function, String govID)
	{
		if (countersForWrite.containsKey(LayerTag.PARSING_DEPENDENCY))
		{
			return new Dependency(depID, function, govID);
		}
		else
			return null;
	}

	/**
	 * Each parse gets d_N from the PARSING_DEPENDENCY counter.
	 */
	public DependencyParse createDependencyParse(List<Dependency> dependencies)
	{
		if (this.countersForWrite.containsKey(LayerTag.PARSING_DEPENDENCY))
		{
			int dpNmbr = this.countersForWrite.get(LayerTag.PARSING_DEPENDENCY);
			DependencyParse dp = new DependencyParse(dependencies, idPrefix.get(LayerTag.PARSING_DEPENDENCY)+dpNmbr);
			this.countersForWrite.put(LayerTag.PARSING_DEPENDENCY, ++dpNmbr);
			return dp;
		}
		else
			return null;
	}
	
	
	
	public Coreference createCoreference(String[] constituentIDs)
	{
		return createCoreference(Arrays.asList(constituentIDs));
	}
	

	/**
	 * Each constituent ID becomes its own Referent, in list order, and the whole chain gets one ID
	 * cr_N; an empty list still uses up a number.
	 */
	public Coreference createCoreference(List<String> constituentIDs)
	{
		if (this.countersForWrite.containsKey(LayerTag.COREFERENCES))
		{
			int corefNmbr = this.countersForWrite.get(LayerTag.COREFERENCES);
			
			List<Referent> referents = new ArrayList<Referent>(constituentIDs.size());
			for (String cID : constituentIDs)
			{
				referents.add(new Referent(cID));
			}
				
			Coreference coref = new Coreference(referents, idPrefix.get(LayerTag.COREFERENCES)+corefNmbr);
			this.countersForWrite.put(LayerTag.COREFERENCES, ++corefNmbr);
			return coref;
		}
		else
			return null;
	}
	

	/**
	 * Wraps the single token ID in a one-element list and hands it to the list overload that
	 * carries offsets.
	 */
	public Entity createEntity(String neType, String tokID, int start, int end)
	{
		List<String> tokIds = new ArrayList<String>(1);
		tokIds.add(tokID);
		return createEntity(neType, tokIds, start, end);
	}
	
	public Entity createEntity(String neType, String[] tokIDs, int start, int end)
	{
		return createEntity(neType, Arrays.asList(tokIDs), start, end);
	}

	public Entity createEntity(String neType, String ... tokIDs)
	{
		return createEntity(neType, Arrays.asList(tokIDs));
	}	
	
	/**
	 * Creates a named entity over the given tokens, without offsets; all entity overloads share
	 * the ne_N counter.
	 */
	public Entity createEntity(String neType, List<String> tokIDs)
	{
		if (this.countersForWrite.containsKey(LayerTag.NAMED_ENTITIES))
		{
			int neNmbr = this.countersForWrite.get(LayerTag.NAMED_ENTITIES);
			Entity ne = new Entity(tokIDs, neType, idPrefix.get(LayerTag.NAMED_ENTITIES)+neNmbr);
			this.countersForWrite.put(LayerTag.NAMED_ENTITIES, ++neNmbr);
			return ne;
		}
		else
			return null;
	}
	
	public Entity createEntity(String neType, List<String> tokIDs, int start, int end)
	{
		if (this.countersForWrite.containsKey(LayerTag.NAMED_ENTITIES))
		{
			int neNmbr = this.countersForWrite.get(LayerTag.NAMED_ENTITIES);
			Entity ne = new Entity(tokIDs, start, end, neType, idPrefix.get(LayerTag.NAMED_ENTITIES)+neNmbr);
			this.countersForWrite.put(LayerTag.NAMED_ENTITIES, ++neNmbr);
			return ne;
		}
		else
			return null;
	}
	
	/**
	 * Creates an entity from character offsets only, with no token references.
	 */
	public Entity createEntity(String neType, int start, int end)
	{
		if (this.countersForWrite.containsKey(LayerTag.NAMED_ENTITIES))
		{
			int neNmbr = this.countersForWrite.get(LayerTag.NAMED_ENTITIES);
			Entity ne = new Entity(start, end, neType, idPrefix.get(LayerTag.NAMED_ENTITIES)+neNmbr);
			this.countersForWrite.put(LayerTag.NAMED_ENTITIES, ++neNmbr);
			return ne;
		}
		else
			return null;
	}
	

}

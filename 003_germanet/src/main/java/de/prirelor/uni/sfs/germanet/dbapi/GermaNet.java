package de.prirelor.uni.sfs.germanet.dbapi;

import de.prirelor.uni.sfs.germanet.dbapi.objects.Compound;
import de.prirelor.uni.sfs.germanet.dbapi.objects.CompoundCategory;
import de.prirelor.uni.sfs.germanet.dbapi.objects.CompoundProperty;
import de.prirelor.uni.sfs.germanet.dbapi.objects.ConRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.ConRelType;
import de.prirelor.uni.sfs.germanet.dbapi.objects.EuroWordNetRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Frame;
import de.prirelor.uni.sfs.germanet.dbapi.objects.FrameType;
import de.prirelor.uni.sfs.germanet.dbapi.objects.IliPwn20Synonym;
import de.prirelor.uni.sfs.germanet.dbapi.objects.InterlingualIndex;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexRelType;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WiktionarySense;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordClass;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;
import de.prirelor.uni.sfs.germanet.export.ExportToXml;
import de.prirelor.uni.sfs.germanet.logging.Log;
import de.prirelor.uni.sfs.germanet.logging.LogCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;

/***
 * This is the main class of the GermaNet API. All access to GermaNet 
 * goes through an instance of this GermaNet class.
 * 
 * The class provides administrative methods to get, create, modify, and 
 * delete the objects of the GermaNet hierarchy so that the user can access 
 * and manipulate GermaNet.
 * 
 */
public class GermaNet {
	private EntityManagerFactory emf;
	private EntityManager em = null;
	/**
	 * These names are static and reassigned by every constructor call, so all instances share the
	 * relation names of the database connected last. All hypernymy and hyponymy lookups and the
	 * deletion guards read them.
	 */
	public static String HAS_HYPERNYM = "has_hypernym";
	public static String HAS_HYPONYM = "has_hyponym";
	public static final String YES = "yes";
	public static final String NO = "no";
	public Properties properties = null;
		
	/**
	 * User name from connection 
	 */
	private String userName = "";
	
	/**
	 * Creates a connection to a GermaNet database using the given parameters.
	 * @param username
	 * @param password
	 * @param dbUrl
	 */
	public GermaNet(String username, String password, String dbUrl) {
		try {
			// The same credentials go in under both the Hibernate and the standard JPA property
			// names, so the persistence unit finds them whichever set it reads. The properties are
			// kept for refresh(), which builds a new factory from them.
			properties = new Properties();
			properties.put("hibernate.connection.username", username);
			properties.put("hibernate.connection.password", password);
			properties.put("hibernate.connection.url", dbUrl);
			properties.put("javax.persistence.jdbc.user", username);
			properties.put("javax.persistence.jdbc.password", password);
			properties.put("javax.persistence.jdbc.url", dbUrl);
			emf = Persistence.createEntityManagerFactory("GermaNetToolsPU",properties);
			em = emf.createEntityManager();
			userName = username;
		} catch (Exception ex) {
			// A failed connection is printed and thrown on to the caller.
			System.err.println("Exception during JPA EntityManager instanciation.");
			ex.printStackTrace();
			throw ex;
		}
		/* check in the database if the hyperonymy relation is named has_hypernym or hypernym, set the constant HAS_HYPERNYM accordingly */
		if (getConRelTypeStrings().contains("has_hypernym")) {
			HAS_HYPERNYM = "has_hypernym";
		}
		else if (getConRelTypeStrings().contains("hypernym")) { 
			HAS_HYPERNYM = "hypernym";
		}
		else {
			throw new java.lang.Error("Hypernymy type could not be identified.");
		}
		/* check in the database if the hyponymy relation is saved as a separate relation or as the inverse relation of hypernymy, set the constant HAS_HYPONYM accordingly */
		boolean hyponymyIsInverseRelation = false;
		try {
			if (getEntityManager().createNamedQuery("ConRelType.findByInv").setParameter("inv", "has_hyponym").getSingleResult() != null) {
				hyponymyIsInverseRelation = true;
			}
		}
		catch (Exception e) {
		}
		// A type with inverse "has_hyponym" takes precedence over a separate "hyponym" type. If
		// the database has neither, the object is not usable and construction fails with an Error.
		if (hyponymyIsInverseRelation) {
			HAS_HYPONYM = "has_hyponym";
		}
		else if (getConRelTypeStrings().contains("hyponym")) {
			HAS_HYPONYM = "hyponym";
		}
		else {
			throw new java.lang.Error("Hyponymy type could not be identified.");
		}
	}

	/**
	 * Closes the connection to the database.
	 * The connection to the database is established by an EntityManager  
	 * and an EntityManagerFactory, both from the library JPA. Both are 
	 * closed here.
	 */
	@Override 
	public void finalize() throws Throwable {
		// Closes the same manager and factory as closeGermaNet. It runs whenever the garbage
		// collector finalizes the object.
		em.close();
		emf.close();
		super.finalize();
	}

	/**
	 * Retrieves all orthographical forms in GermaNet, sorted alphabetically and without duplicates.
	 * This method also retrieves the orthograpical forms that are artificially created for GermaNet. 
	 * To retrieve only non-artificial orthographical forms, use `getNonArtificialLiterals()`.
	 * @return all orthographical forms in GermaNet
	 */
	public List<String> getLiterals() {
		List<String> lemmas = new ArrayList<String>();
		for (LexUnit lexUnit : getLexUnits()) {
			for (String orthForm : lexUnit.getOrthForms()) {
				// Deduplicated with contains on a list, then sorted with String's case-sensitive
				// natural order.
				if (!lemmas.contains(orthForm)) {
					lemmas.add(orthForm);
				}
			}
		}
		Collections.sort(lemmas);
		return lemmas;
	}

	/**
	 * Retrieves all orthographical forms in GermaNet, except those that are artificially created for GermaNet, 
	 * sorted alphabetically and without duplicates.
	 * @return all orthographical forms in GermaNet without artificially created ones
	 */
	public List<String> getNonArtificialLiterals() {
		List<String> lemmas = new ArrayList<String>();
		for (LexUnit lexUnit : getNonArtificialLexUnits()) {
			for (String orthForm : lexUnit.getOrthForms()) {
				if (!lemmas.contains(orthForm)) {
					lemmas.add(orthForm);
				}
			}
		}
		Collections.sort(lemmas);
		return lemmas;
	}

	/**
	 * Retrieves the number of all orthographical forms in GermaNet 
	 * (with no duplicates and including artificially created ones). 
	 * @return the number of all orthographical forms in GermaNet
	 */
	public int numLiterals() {
		return getLiterals().size();
	}

	/**
	 * Retrieves all orthograpical forms in GermaNet, 
	 * sorted alphabetically and without duplicates, 
	 * for a given word category.
	 * This method also retrieves orthograpical forms that are artificially created for GermaNet. 
	 * To retrieve only non-artificial orthographical forms, use `getNonArtificialLiterals(WordCategory wordCategory)`.
	 * @param wordCategory word category for which orthographical forms are retrieved
	 * @return all orthographical forms in GermaNet for a given word category
	 */
	public List<String> getLiterals(WordCategory wordCategory) {
		List<String> lemmas = new ArrayList<String>();
		for (LexUnit lexUnit : getLexUnits(wordCategory)) {
			// Only the main form of each unit is collected here, while getLiterals() collects
			// every form from getOrthForms.
			if (!lemmas.contains(lexUnit.getOrthForm())) {
				lemmas.add(lexUnit.getOrthForm());
			}
		}
		Collections.sort(lemmas);
		return lemmas;
	}

	/**
	 * Retrieves all orthograpical forms in GermaNet, except for those that are artificially created for GermaNet, 
	 * sorted alphabetically and without duplicates, 
	 * for a given word category.
	 * @param wordCategory word category for which orthographical forms are retrieved
	 * @return all orthographical forms in GermaNet for a given word category
	 */
	public List<String> getNonArtificialLiterals(WordCategory wordCategory) {
		List<String> lemmas = new ArrayList<String>();
		for (LexUnit lexUnit : getNonArtificialLexUnits(wordCategory)) {
			if (!lemmas.contains(lexUnit.getOrthForm())) {
				lemmas.add(lexUnit.getOrthForm());
			}
		}
		Collections.sort(lemmas);
		return lemmas;
	}

	/**
	 * Retrieves the number of orthographical forms in GermaNet for a given word category
	 * (with no duplicates and including artificially created ones).
	 * @param wordCategory word category to count the orthographical forms for
	 * @return number of orthographical forms in GermaNet for a given word category
	 */
	public int numLiterals(WordCategory wordCategory) {
		return getLiterals(wordCategory).size();
	}

	/**
	 * Returns synset with GermaNet internal ID `id`.
	 * @param id internal ID of the synset in the database
	 * @return synset with GermaNet internal ID `id`
	 */
	public Synset getSynsetByID(int id) {
		return em.find(Synset.class, id);
	}

	/**
	 * Retrieves the list of all synsets in GermaNet. 
	 * @return list of all synsets in GermaNet
	 */
	public List<Synset> getSynsets() {
		return em.createNamedQuery("Synset.findAll").getResultList();
	}

	/**
	 * Returns the list of all synsets that have a lexical unit 
	 * with literal `orthForm`. 
	 * @param orthForm literal to find the synsets for
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm
	 * @return list of all synsets that have lexical unit with literal `orthForm`
	 */
	public List<Synset> getSynsets(String orthForm, boolean ignoreCase) {
		if (ignoreCase) {
			// One row is returned per matching lexical unit, so a synset with two matching units
			// appears twice. Case is ignored by lowering both sides.
			return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lower(lex.orthForm) = lower(:orthForm)").setParameter("orthForm",orthForm).getResultList();
		}
		else {
			return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm").setParameter("orthForm",orthForm).getResultList();
		}
	}

	/**
	 * Returns the list of all synsets that have a lexical unit 
	 * with (old or new) orthographical form and (old or new) variant equal to `orthForm`. 
	 * @param orthForm literal to find the synsets for
	 * @param considerAllOrthForms flag whether orthForm is supposed to match not only the main literal, 
	 * but also old orthographical forms, orthographical variants, and old orthographical variants
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm 
	 * @return list of all synsets that have a lexical unit with literal `orthForm`
	 */
	public List<Synset> getSynsets(String orthForm, boolean considerAllOrthForms, boolean ignoreCase){
		if (!considerAllOrthForms) {
			return getSynsets(orthForm, ignoreCase);
		}
		else {
			if (ignoreCase) {
				// Ordered by synset ID. The main-form-only branch above returns the database's
				// order.
				return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and (lower(lex.orthForm) = lower(:orthForm) OR lower(lex.orthVar) = lower(:orthForm) OR lower(lex.oldOrthForm) = lower(:orthForm) OR lower(lex.oldOrthVar) = lower(:orthForm)) ORDER BY syn.id").setParameter("orthForm",orthForm).getResultList();
			}
			else {
				return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and (lex.orthForm = :orthForm OR lex.orthVar = :orthForm OR lex.oldOrthForm = :orthForm OR lex.oldOrthVar = :orthForm) ORDER BY syn.id").setParameter("orthForm",orthForm).getResultList();
			}
		}
	}

	/**
	 * Returns the list of all synsets that have a lexical unit 
	 * with literal `orthForm` and `wordCategory`, case-sensitive. 
	 * @param orthForm literal to find the synsets for
	 * @param wordCategory word category to find the literal for
	 * @return list of all synsets that have lexical unit with literal `orthForm` and `wordCategory`
	 */
	public List<Synset> getSynsets(String orthForm, WordCategory wordCategory) {
		return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
	}

	/**
	 * Returns the list of all synsets that have a lexical unit 
	 * with literal `orthForm` and `wordCategory` and `wordClass`, case-sensitive. 
	 * @param orthForm literal to find the synsets for
	 * @param wordCategory word category to find the literal for
	 * @param wordClass word class to find the literal for
	 * @return list of all synsets that have lexical unit with literal `orthForm` and `wordCategory` and `wordClass`
	 */
	public List<Synset> getSynsets(String orthForm, WordCategory wordCategory, WordClass wordClass) {
		return em.createQuery("select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory and syn.wordClass = :wordClass").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).setParameter("wordClass",wordClass).getResultList();
	}

	/**
	 * Returns all synsets for word category `wordCategory`.
	 * @param wordCategory word category to run the search for
	 * @return all synsets for word category `wordCategory`
	 */
	public List<Synset> getSynsets(WordCategory wordCategory) {
		return em.createNamedQuery("Synset.findByWordCategory").setParameter("wordCategory",wordCategory).getResultList();
	}

	/**
	 * Returns all synsets for word category `wordCategory` and word class `wordClass`.
	 * @param wordCategory word category to run the search for
	 * @param wordClass word class to run the search for
	 * @return all synsets for word category `wordCategory` and word class `wordClass`
	 */
	public List<Synset> getSynsets(WordCategory wordCategory, WordClass wordClass) {
		return em.createNamedQuery("Synset.findByWordCategoryAndClass").setParameter("wordCategory",wordCategory).setParameter("wordClass",wordClass).getResultList();
	}

	/**
	 * Returns all synsets that are connected to a given `synset` by relation of type
	 * `conRelTypeName` in either direction, abstracting from the semantic
	 * (heads and dependents, if the relation is not symmetrical, are not
	 * distinguished), but not from the relation type. 
	 * @param conRelTypeName name of the relation type to run the search for
	 * @param synset synset to run the search for
	 * @return all synsets that are connected to `synset` by relation of type `conRelTypeName`
	 */
	public List<Synset> getRelatedSynsets(String conRelTypeName, Synset synset) {
		List<Synset> relatedSynsets = new ArrayList<Synset>();
		ConRelType conRelType = null;
		// First pass: if the name is a relation type name, follow relations going out of synset to
		// their targets. NoResultException only means the name is not a type name. More than one
		// type with that name raises NonUniqueResultException, which is not caught.
		try {
			/* check first if conRelType is a relation, and use it to find related synsets */
		    conRelType = (ConRelType)getEntityManager().createNamedQuery("ConRelType.findByName").setParameter("name", conRelTypeName).getSingleResult();
		    if (conRelType != null) {
		    	List<ConRel> conRelsFromSynset = getEntityManager().createNamedQuery("ConRel.findByFromSynsetAndRelType").setParameter("fromSynset", synset).setParameter("relType", conRelType).getResultList();
			    for (ConRel conRel : conRelsFromSynset) {
			    	if (conRel.getRelType().getName().equals(conRelTypeName)){
			    		relatedSynsets.add(conRel.getToSynset());
			    	}
			    }
			}
		}
		catch (javax.persistence.NoResultException e) {
		}
		// Second pass: if the name is the inverse name of a type, follow relations coming into
		// synset back to their sources. A name that is both a type name and an inverse name
		// collects from both passes.
		try {
			/* then check if it is an inverse, if so, use its inverse to find related synsets */
			conRelType = (ConRelType)getEntityManager().createNamedQuery("ConRelType.findByInv").setParameter("inv", conRelTypeName).getSingleResult();
			if (conRelType != null) {
				List<ConRel> conRelsToSynset = getEntityManager().createNamedQuery("ConRel.findByToSynsetAndRelType").setParameter("toSynset", synset).setParameter("relType", conRelType).getResultList();
				for (ConRel conRel : conRelsToSynset) {
					if (conRel.getRelType().getInverse().equals(conRelTypeName)){
						relatedSynsets.add(conRel.getFromSynset());
					}
				}
			}
		}
		catch (javax.persistence.NoResultException e) {
		}
		// Empty if the name is neither a type name nor an inverse name. The list is not
		// deduplicated.
		return relatedSynsets;
	}

	/**
	 * Returns all synsets that are connected to a given `synset` by outgoing or ingoing relations, abstracting from the relation 
	 * type and the semantic (heads and dependents, if the relation is not symmetrical, are not
	 * distinguished).
	 * @param synset synset to run the search for
	 * @return all synsets that are connected to `synset`
	 */
	public List<Synset> getRelatedSynsets(Synset synset) {
		List<Synset> relatedSynsets = new ArrayList<Synset>();
		List<ConRel> conRelsFromSynset = getEntityManager().createNamedQuery("ConRel.findByFromSynset").setParameter("fromSynset", synset).getResultList();
		for (ConRel conRel : conRelsFromSynset) {
			// Not deduplicated: a synset related in both directions, or by several relation types,
			// appears more than once.
			relatedSynsets.add(conRel.getToSynset());
		}
		List<ConRel> conRelsToSynset = getEntityManager().createNamedQuery("ConRel.findByToSynset").setParameter("toSynset", synset).getResultList();
		for (ConRel conRel : conRelsToSynset) {
			relatedSynsets.add(conRel.getFromSynset());
		}
		return relatedSynsets;
	}

	/**
	 * Retrieves the number of synsets for GermaNet. 
	 * @return number of synsets for GermaNet
	 */
	public int getNumSynsets() {
		// The count is taken by loading every synset and measuring the list.
		return em.createNamedQuery("Synset.findAll").getResultList().size();
	}

	/**
	 * Returns lexical unit with GermaNet internal ID `id`.
	 * @param id internal ID of the lexical unit in the database
	 * @return lexical unit with GermaNet internal ID `id`.
	 */
	public LexUnit getLexUnitByID(int id) {
		return em.find(LexUnit.class, id);
	}

	/**
	 * Retrieves the list of all lexical units in GermaNet. 
	 * @return list of all lexical units in GermaNet
	 */
	public List<LexUnit> getLexUnits() {
		return em.createNamedQuery("LexUnit.findAll").getResultList();
	}

	/**
	 * Returns the list of all lexical units that have 
	 * main literal `orthForm`. 
	 * @param orthForm literal to find the lexical units for
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm 
	 * @return list of all lexical units that have main literal `orthForm`
	 */
	public List<LexUnit> getLexUnits(String orthForm, boolean ignoreCase) {
		if (ignoreCase) {
			return em.createNamedQuery("LexUnit.findByOrthFormIgnoreCase").setParameter("orthForm",orthForm).getResultList();
		}
		else {
			return em.createNamedQuery("LexUnit.findByOrthForm").setParameter("orthForm",orthForm).getResultList();
		}
	}

	/**
	 * Returns the list of all lexical units that have main literal or a variant (i.e., a literal registered in 
	 * `oldorthform`, `orthvar`, or `oldorthvar`) `orthForm`. 
	 * @param orthForm literal to find the lexical units for
	 * @param considerMainOrthFormOnly flag whether orthForm only matches the main literal or also registered old 
	 * orthographical forms, orthographical variants, and old orthographical variants
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm 
	 * @return list of all lexical units that have main literal or an old or new variant `orthForm`
	 */
	public List<LexUnit> getLexUnits(String orthForm, boolean considerMainOrthFormOnly, boolean ignoreCase) {
		if (considerMainOrthFormOnly) {
			return getLexUnits(orthForm, ignoreCase);
		}
		else {
			if (ignoreCase) {
				return em.createNamedQuery("LexUnit.findByAllOrthFormsIgnoreCase").setParameter("orthForm",orthForm).getResultList();
			}
			else {
				return em.createNamedQuery("LexUnit.findByAllOrthForms").setParameter("orthForm",orthForm).getResultList();
			}
		}
	}

	/**
	 * Returns the list of all lexical units with literal `orthForm` and 
	 * `wordCategory`, case-sensitive.
	 * Artificially created lexical units are not matched.
	 * @param orthForm literal to find the lexical units for
	 * @param wordCategory word category which the literal has to belong to
	 * @return list of all lexical units with literal `orthForm`
	 */
	public List<LexUnit> getNonArtificialLexUnits(String orthForm, WordCategory wordCategory) {
		return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory and lex.artificial = false").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
	}

	/**
	 * Returns all lexical units for for word category `wordCategory`.
	 * @param wordCategory word category to run the search for
	 * @return list of all lexical units for `wordCategory`
	 */
	public List<LexUnit> getLexUnits(WordCategory wordCategory) {
		return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory").setParameter("wordCategory",wordCategory).getResultList();
	}

	/**
	 * Returns all lexical units with literal `orthForm` and 
	 * `wordCategory`. The given value of `ignoreCase` influences whether the literals have to match 
	 * case-sensitively or not.
	 * Artificially created lexical units are matched independently of their artificial property.
	 * @param orthForm literal to find the lexical units for
	 * @param wordCategory word category which the literal has to belong to
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm 
	 * @return list of all lexical units with literal `orthForm`
	 */
	public List<LexUnit> getLexUnits(String orthForm, WordCategory wordCategory, boolean ignoreCase) {
		if (ignoreCase) {
			return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lower(lex.orthForm) = lower(:orthForm) and syn.wordCategory = :wordCategory ORDER BY lex.id").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
		}
		else {
			return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory ORDER BY lex.id").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
		}
	}

	/**
	 * Returns the list of all lexical units that have main literal or a variant (i.e., a literal registered in 
	 * `oldorthform`, `orthvar`, or `oldorthvar`) 
	 * `orthForm`, and `wordCategory`. 
	 * @param orthForm literal to find the lexical units for
	 * @param wordCategory word category which the literal has to belong to
	 * @param considerMainOrthFormOnly flag whether orthForm only matches the main literal or also registered old 
	 * orthographical forms, orthographical variants, and old orthographical variants
	 * @param ignoreCase flag whether the search is done independent of upper/lower-case of orthForm 
	 * @return list of all lexical units that have `orthForm` and `wordCategory`
	 */
	public List<LexUnit> getLexUnits(String orthForm, WordCategory wordCategory, boolean considerMainOrthFormOnly, boolean ignoreCase) {
		if (considerMainOrthFormOnly) {
			return getLexUnits(orthForm, wordCategory, ignoreCase);
		}
		else {
			if (ignoreCase) {
				return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and (lower(lex.orthForm) = lower(:orthForm) OR lower(lex.orthVar) = lower(:orthForm) OR lower(lex.oldOrthForm) = lower(:orthForm) OR lower(lex.oldOrthVar) = lower(:orthForm)) and syn.wordCategory = :wordCategory").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
			}
			else {
				return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and (lex.orthForm = :orthForm OR lex.orthVar = :orthForm OR lex.oldOrthForm = :orthForm OR lex.oldOrthVar = :orthForm) and syn.wordCategory = :wordCategory").setParameter("orthForm",orthForm).setParameter("wordCategory",wordCategory).getResultList();
			}
		}
	}

	/**
	 * Returns all lexical units for for word category `wordCategory`. 
	 * Artificially created lexical units are not matched.
	 * @param wordCategory word category to run the search for
	 * @return list of all lexical units for `wordCategory`
	 */
	public List<LexUnit> getNonArtificialLexUnits(WordCategory wordCategory) {
		return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory and lex.artificial = false").setParameter("wordCategory",wordCategory).getResultList();
	}
	
	/**
	 * Returns all lexical units that have no `artificial` flag. 
	 * @return list of all lexical units that have no `artificial` flag
	 */
	public List<LexUnit> getNonArtificialLexUnits() {
		return em.createQuery("select lex from LexUnit lex where lex.artificial = false").getResultList();
	}	

	/**
	 * Returns all lexical units for for word category `wordCategory` sorted alphabetically. 
	 * @param wordCategory word category to run the search for
	 * @return list of all lexical units for `wordCategory`
	 */
	public List<LexUnit> getLexUnitsAlphabeticallySorted(WordCategory wordCategory) {
		return em.createQuery("select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory order by lex.orthForm").setParameter("wordCategory",wordCategory).getResultList();
	}	

	/**
	 * Returns all lexical units that are connected to a given 
	 * `lexUnit` by lexical relations. Outgoing relations are collected if 
	 * `lexRelType` names a relation type, ingoing relations if it names 
	 * the inverse of a relation type.
	 * @param lexRelType name of the relation type to run the search for
	 * @param lexUnit lexical unit to run the search for
	 * @return all lexical units that are connected to `lexUnit`
	 */
	public List<LexUnit> getRelatedLexUnits(String lexRelType, LexUnit lexUnit) {
		List<LexUnit> relatedLexUnits = new ArrayList<LexUnit>();
		try {
			LexRelType lrt = (LexRelType)getEntityManager().createNamedQuery("LexRelType.findByName").setParameter("name", lexRelType).getSingleResult();
			List<LexRel> lexRelsFromLexUnit = getEntityManager().createNamedQuery("LexRel.findByFromLexUnit").setParameter("fromLexUnit", lexUnit).getResultList();
			for (LexRel lexRel : lexRelsFromLexUnit) {
				if (lexRel.getRelType().equals(lrt)) {
					relatedLexUnits.add(lexRel.getToLexUnit());
				}
			}
		}
		catch (javax.persistence.NoResultException e) {
		}
		try {
			LexRelType lrt = (LexRelType)getEntityManager().createNamedQuery("LexRelType.findByInv").setParameter("inv", lexRelType).getSingleResult();
			List<LexRel> lexRelsToLexUnit = getEntityManager().createNamedQuery("LexRel.findByToLexUnit").setParameter("toLexUnit", lexUnit).getResultList();
			for (LexRel lexRel : lexRelsToLexUnit) {
				if (lexRel.getRelType().equals(lrt)) {
					relatedLexUnits.add(lexRel.getFromLexUnit());
				}
			}
		}
		catch (javax.persistence.NoResultException e) {
		}
		return relatedLexUnits;
	}

	/**
	 * Returns all lexical units that are connected to a given `lexUnit` by outgoing or ingoing relations, abstracting from the relation 
	 * type and the semantic (heads and dependents, if the relation is not symmetrical, are not
	 * distinguished).
	 * @param lexUnit lexical unit to run the search for
	 * @return all lexical units that are connected to `lexUnit`
	 */
	public List<LexUnit> getRelatedLexUnits(LexUnit lexUnit) {
		List<LexUnit> relatedLexUnits = new ArrayList<LexUnit>();
		List<LexRel> lexRelsFromLexUnit = getEntityManager().createNamedQuery("LexRel.findByFromLexUnit").setParameter("fromLexUnit", lexUnit).getResultList();
		for (LexRel lexRel : lexRelsFromLexUnit) {
			// Same as for synsets: relations in both directions each add an entry.
			relatedLexUnits.add(lexRel.getToLexUnit());
		}
		List<LexRel> lexRelsToLexUnit = getEntityManager().createNamedQuery("LexRel.findByToLexUnit").setParameter("toLexUnit", lexUnit).getResultList();
			for (LexRel lexRel : lexRelsToLexUnit) {
			relatedLexUnits.add(lexRel.getFromLexUnit());
		}
		return relatedLexUnits;
	}

	/**
	 * Retrieves the number of lexical units for GermaNet. 
	 * @return number of lexical units for GermaNet
	 */
	public int getNumLexUnits() {
		return em.createNamedQuery("LexUnit.findAll").getResultList().size();
	}

	/**
	 * Retrieves all word category objects for GermaNet. 
	 * @return list of all word category objects for GermaNet
	 */
	public List<WordCategory> getWordCategories() {
		return em.createNamedQuery("WordCategory.findAll").getResultList();		
	}

	/**
	 * Retrieves the names of all word categories for GermaNet as strings, sorted alphabetically
	 * @return list of the names of all word categories for GermaNet as strings
	 */
	public List<String> getWordCategoryStrings() {
		List<String> wordCategoryStrings = new ArrayList<String>();
		for (WordCategory wordCategory : getWordCategories()) {
			wordCategoryStrings.add(wordCategory.getWordCategory());
		}
		Collections.sort(wordCategoryStrings);
		return wordCategoryStrings;
	}

	/**
	 * Retrieves word category with given name `wordCategory`.
	 * @param wordCategory name 
	 * @return word category with the given name `wordCategory`
	 */
	public WordCategory getWordCategoryByName(String wordCategory) {
		return (WordCategory)em.createNamedQuery("WordCategory.findByWordCategory").setParameter("wordCategory", wordCategory).getSingleResult();
	}

	/**
	 * Retrieves the synonym in WordNet 2.0 for a given interlingual index record `ili`.
	 * @param synonym synonym that is queried
	 * @param ili interlingual index record for the WordNet 2.0 synonym is queried
	 * @return synonym in WordNet 2.0 for an interlingual index record `ili`.
	 */
	public IliPwn20Synonym getIliPwn20SynonymByNameAndIliId(String synonym, InterlingualIndex ili) {
		return (IliPwn20Synonym)em.createNamedQuery("IliPwn20Synonym.findByPwn20SynonymAndIliId").setParameter("pwn20Synonym", synonym).setParameter("ili", ili).getSingleResult();
	}

	/**
	 * Retrieves all relations from EWN (EuroWordNet) for GermaNet. 
	 * @return all relations from EWN for GermaNet
	 */
	public List<EuroWordNetRel> getEwnRelations() {
		return em.createNamedQuery("EuroWordNetRel.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all EWN relations for GermaNet as strings, sorted alphabetically.
	 * @return list of the names of all EWN relations for GermaNet as strings
	 */
	public List<String> getEwnRelationStrings() {
		List<String> ewnRelationStrings = new ArrayList<String>();
		for (EuroWordNetRel ewnRelation : getEwnRelations()) {
			ewnRelationStrings.add(ewnRelation.getName());
		}
		Collections.sort(ewnRelationStrings);
		return ewnRelationStrings;
	}

	/**
	 * Retrieves the EWN relations for GermaNet, corresponding to a given name of type `String`. 
	 * @return EWN relations corresponding to a given name of type `String`
	 */
	public EuroWordNetRel getEwnRelationByName(String relation) {
		return (EuroWordNetRel)em.createNamedQuery("EuroWordNetRel.findByName").setParameter("name", relation).getSingleResult();
	}

	/**
	 * Retrieves all compound property types for GermaNet.
	 * @return list of all compound property types for GermaNet
	 */
	public List<CompoundProperty> getCompoundProperties() {
		return em.createNamedQuery("CompoundProperty.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all compound property types for GermaNet as strings, sorted alphabetically. 
	 * They include "---" for compounds without a compound property value.
	 * @return list of the names of all compound property types for GermaNet as strings
	 */
	public List<String> getCompoundPropertyStrings() {
		List<String> compoundPropertyStrings = new ArrayList<String>();
		// "---" is added before sorting, so its place follows the sort. '-' sorts below digits and
		// letters in String's natural order, so it comes first unless some name starts with a
		// lower character.
		compoundPropertyStrings.add("---");
		for (CompoundProperty prop : getCompoundProperties()) {
			compoundPropertyStrings.add(prop.getProperty());
		}
		Collections.sort(compoundPropertyStrings);
		return compoundPropertyStrings;
	}

	/**
	 * Retrieves all compound category types for GermaNet.
	 * @return list of all compound category types for GermaNet
	 */
	public List<CompoundCategory> getCompoundCategories() {
		return em.createNamedQuery("CompoundCategory.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all compound category types for GermaNet as strings, sorted alphabetically
	 * @return list of the names of all compound category types for GermaNet as strings
	 */
	public List<String> getCompoundCategoryStrings() {
		List<String> compoundCategoryStrings = new ArrayList<String>();
		// Same "---" entry as for compound properties, for compounds without a category.
		compoundCategoryStrings.add("---");
		for (CompoundCategory cat : getCompoundCategories()) {
			compoundCategoryStrings.add(cat.getCategory());
		}
		Collections.sort(compoundCategoryStrings);
		return compoundCategoryStrings;
	}

	/**
	 * Retrieves all word class types for GermaNet.
	 * @return list of all word class types for GermaNet
	 */
	public List<WordClass> getWordClasses() {
		return em.createNamedQuery("WordClass.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all word class types for GermaNet as strings, sorted alphabetically
	 * @return list of the names of all word class types for GermaNet as strings
	 */
	public List<String> getWordClassStrings() {
		List<String> wordClassStrings = new ArrayList<String>();
		for (WordClass wordClass : getWordClasses()) {
			wordClassStrings.add(wordClass.getWordClass());
		}
		// Sorted ignoring case, unlike the other ...Strings lists, which use String's
		// case-sensitive natural order.
		Collections.sort(wordClassStrings, String.CASE_INSENSITIVE_ORDER);
		return wordClassStrings;
	}

	/**
	 * Retrieves the word class types for GermaNet with given name `wordClass`.
	 * 
	 * @param wordClass word class that is queried
	 * @return word class for GermaNet with given name `wordClass`
	 */
	public WordClass getWordClassByName(String wordClass) {
		return (WordClass)em.createNamedQuery("WordClass.findByWordClass").setParameter("wordClass", wordClass).getSingleResult();
	}

	/**
	 * Retrieves the frame type for GermaNet corresponding to a given frame of type `String`.
	 * 
	 * @param frame frame that is queried
	 * @return frame type for GermaNet corresponding to the given frame
	 */
	public FrameType getFrameTypeByFrame(String frame) {
		return (FrameType)em.createNamedQuery("FrameType.findByFrame").setParameter("frame", frame).getSingleResult();
	}

	/**
	 * Retrieves the frame type for GermaNet corresponding to a given integer `id`.
	 * 
	 * @param id integer that is mapped to the frame type that is queried
	 * @return frame type for GermaNet corresponding to the given integer `id`
	 */
	public FrameType getFrameTypeById(int id) {
		return (FrameType)em.createNamedQuery("FrameType.findById").setParameter("id", id).getSingleResult();
	}

	/**
	 * Retrieves the type of conceptual relations for GermaNet with a given `conRelType` name as a string.
	 * 
	 * @param conRelType name 
	 * @return type of conceptual relations for GermaNet with a given `conRelType` name as a string
	 */
	public ConRelType getConRelTypeByName(String conRelType) {
		return (ConRelType)em.createNamedQuery("ConRelType.findByName").setParameter("name", conRelType).getSingleResult();
	}

	/**
	 * Retrieves all types for conceptual relations for GermaNet. 
	 */
	public List<ConRelType> getConRelTypes() {
		return em.createNamedQuery("ConRelType.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all types of conceptual relations for GermaNet as strings, sorted alphabetically. 
	 */
	public List<String> getConRelTypeStrings() {
		List<String> conRelTypeStrings = new ArrayList<String>();
		for (ConRelType conRelType : getConRelTypes()) {
			conRelTypeStrings.add(conRelType.getName());
		}
		Collections.sort(conRelTypeStrings);
		return conRelTypeStrings;
	}

	/**
	 * Retrieves the type of lexical relations for GermaNet with a given `lexRelType` name as a string.
	 * 
	 * @param lexRelType name 
	 * @return type of lexical relations for GermaNet with a given `lexRelType` name as a string
	 */
	public LexRelType getLexRelTypeByName(String lexRelType) {
		return (LexRelType)em.createNamedQuery("LexRelType.findByName").setParameter("name", lexRelType).getSingleResult();
	}

	/**
	 * Retrieves all types of lexical relations for GermaNet.
	 * 
	 * @return list of all types of lexical relations for GermaNet
	 */
	public List<LexRelType> getLexRelTypes() {
		return em.createNamedQuery("LexRelType.findAll").getResultList();
	}

	/**
	 * Retrieves the names of all types of lexical relations for GermaNet as strings, sorted alphabetically. 
	 */	
	public List<String> getLexRelTypeStrings() {
		List<String> lexRelTypeStrings = new ArrayList<String>();
		for (LexRelType lexRelType : getLexRelTypes()) {
			lexRelTypeStrings.add(lexRelType.getName());
		}
		Collections.sort(lexRelTypeStrings);
		return lexRelTypeStrings;
	}

	/**
	 * Retrieves all lexical relations for GermaNet that are connected to a given lexical unit.
	 * 
	 * @param lexUnit lexical unit to retrieve the lexical relations for
	 * @return list of all lexical relations for GermaNet that are connected to `lexUnit`
	 */
	public List<LexRel> getRelations(LexUnit lexUnit) {
		List<LexRel> lexRels = new ArrayList<LexRel>();
		lexRels.addAll(getEntityManager().createNamedQuery("LexRel.findByFromLexUnit").setParameter("fromLexUnit", lexUnit).getResultList());
		lexRels.addAll(getEntityManager().createNamedQuery("LexRel.findByToLexUnit").setParameter("toLexUnit", lexUnit).getResultList());
		return lexRels;
	}

	/**
	 * Retrieves the lexical relations of all outgoing relations for GermaNet that are connected to a given lexical 
	 * unit (only considering one direction, ingoing relations are not returned).
	 * 
	 * @param lexUnit lexical unit to retrieve the lexical relations for
	 * @return list of the lexical relations of all outgoing relations for GermaNet that are connected to `lexUnit`
	 */
	public List<LexRel> getOutgoingRelationsWithoutArg(LexUnit lexUnit) {
		List<LexRel> lexRels = new ArrayList<LexRel>();
		lexRels.addAll(getEntityManager().createNamedQuery("LexRel.findByFromLexUnitWithoutArg").setParameter("fromLexUnit", lexUnit).getResultList());
		return lexRels;
	}

	/**
	 * Retrieves the lexical relations of all ingoing relations for GermaNet that are connected to a given lexical 
	 * unit (only considering one direction, outgoing relations are not returned).
	 * 
	 * @param lexUnit lexical unit to retrieve the lexical relations for
	 * @return list of the lexical relations of all ingoing relations for GermaNet that are connected to `lexUnit`
	 */
	public List<LexRel> getIngoingRelationsWithoutArg(LexUnit lexUnit) {
		List<LexRel> lexRels = new ArrayList<LexRel>();
		lexRels.addAll(getEntityManager().createNamedQuery("LexRel.findByToLexUnitWithBackRelation").setParameter("toLexUnit", lexUnit).getResultList());
		return lexRels;
	}

	/**
	 * Returns the types for all frames for GermaNet; every type can potentially correspond to multiple frames.
	 * @return list of the types for all frames for GermaNet
	 */
	public List<FrameType> getFrameTypes() {
		return em.createNamedQuery("FrameType.findAll").getResultList();
	}

	/**
	 * Returns the string names for the types for all frames for GermaNet, sorted alphabetically.
	 * @return list of the string names for the types for all frames for GermaNet; every type can potentially correspond to multiple frames.
	 */
	public List<String> getFrameTypeStrings() {
		List<String> frameTypeStrings = new ArrayList<String>();
		for (FrameType frameType : getFrameTypes()) {
			frameTypeStrings.add(frameType.getFrame());
		}
		Collections.sort(frameTypeStrings);
		return frameTypeStrings;
	}

	/**
	 * Returns all examples for GermaNet.
	 * An example is an instantiation of a frame, i.e., a specific application of a higher-order
	 * pattern, which sometimes illustrates an appropriate, real-word
	 * usage of the lexical unit and its frame.
	 */
	public List<Example> getExamples() {
		return em.createNamedQuery("Example.findAll").getResultList();
	}

	/**
	 * Returns the example for GermaNet by the given integer `id`.
	 * @param id integer to map the example to
	 */
	public Example getExampleByID(int id) {
		return em.find(Example.class, id);
	}

	/**
	 * Returns the frame for GermaNet by the given integer `id`.
	 * @param id integer to map the frame to
	 */
	public Frame getFrameByID(int id) {
		return em.find(Frame.class, id);
	}

	/**
	 * Returns the interlingual index record for GermaNet by the given integer `id`.
	 * An interlingual index record maps GermaNet to WordNet.
	 * @param id integer to map the interlingual index record to
	 */
	public InterlingualIndex getIliRecordByID(int id) {
		return em.find(InterlingualIndex.class, id);
	}

	/**
	 * Returns the lexical compound for GermaNet by the given integer `id`.
	 * @param id integer to map the compound to
	 */
	public Compound getCompoundByID(int id) {
		return em.find(Compound.class, id);
	}

	/**
	 * Returns all interlingual index records for GermaNet.
	 * An interlingual index record maps GermaNet to WordNet.
	 * @return list of all interlingual index records for GermaNet
	 */
	public List<InterlingualIndex> getIliRecords() {
		return em.createNamedQuery("InterlingualIndex.findAll").getResultList();
	}

	/**
	 * Returns all of GermaNet's word senses in Wiktionary.
	 * @return list of all GermaNet's word senses in Wiktionary
	 */
	public List<WiktionarySense> getWiktionarySenses() {
		return em.createNamedQuery("WiktionarySense.findAll").getResultList();
	}

	/**
	 * Returns GermaNet's Wiktionary word senses corresponding to the given integer `id`.
	 * @param id integer to find the word sense for
	 * @return Wiktionary word sense corresponding to the given integer id
	 */
	public WiktionarySense getWiktionarySenseByID(int id) {
		return em.find(WiktionarySense.class, id);
	}

	/**
	 * This methods returns one of the values of the lexical information
	 * SENSE_PER_FIELD:
	 * 
	 * The value is the zero-based position of this lexical unit among the lexical 
	 * units with the same orthographical form, word class and word category.
	 */
	public int getSensePerField(LexUnit lexUnit) {	
		// Zero-based position of lexUnit among units with the same orthForm, word class and word
		// category. There is no ORDER BY, so the position follows the order the database returns.
		// Both ID parameters bind the same ID, one per subquery. Returns -1 if lexUnit is not in
		// the result.
		return getEntityManager().createQuery("select lex1 from LexUnit lex1, Synset syn1 where syn1.id = lex1.synset and syn1.wordClass = (select syn.wordClass from Synset syn, LexUnit lex where syn.id = lex.synset and lex.id = :lexId) and syn1.wordCategory = (select syn2.wordCategory from Synset syn2, LexUnit lex2 where syn2.id = lex2.synset and lex2.id = :lexId2) and lex1.orthForm = :orthForm").setParameter("lexId", lexUnit.getId()).setParameter("lexId2", lexUnit.getId()).setParameter("orthForm", lexUnit.getOrthForm()).getResultList().indexOf(lexUnit);
	}

	/**
	 * This methods returns the value of the lexical information
	 * LMF_SENSE:
	 * 
	 * The value is the number of the word sense overall in the word category for this lexical unit. 
	 */
	public int getLmfSense(LexUnit lexUnit) {
		// One-based position among units with the same orthForm in the same word category,
		// ignoring word class. For example, the third unit in the result gives 3. A unit missing
		// from the result gives 0.
		return getEntityManager().createQuery("select lex1 from LexUnit lex1, Synset syn1 where syn1.id = lex1.synset and syn1.wordCategory = (select syn2.wordCategory from Synset syn2, LexUnit lex2 where syn2.id = lex2.synset and lex2.id = :lexId) and lex1.orthForm = :orthForm").setParameter("lexId", lexUnit.getId()).setParameter("orthForm", lexUnit.getOrthForm()).getResultList().indexOf(lexUnit) + 1;
	}

	/**
	 * For GermaNet compounds, this method collects all compounds with a head annotated, 
	 * sorted by the orthographical form of their lexical unit.
	 * @return list of all compounds for GermaNet.
	 */
	public List<Compound> getCompounds() {
		return em.createQuery("select n from Compound n, LexUnit l where n.compLexUnit = l.id and n.head is not null order by l.orthForm").getResultList();
	}

	/**
	 * Returns the entity manager that is used by this `GermaNet` object.
	 * 
	 * @return entity manager used by this `GermaNet` object.
	 */
	private EntityManager getEntityManager() {
		return em;
	}

	/**
	 * Begins a transaction.
	 */
	private void startTransaction() {
		// EntityTransaction.begin throws IllegalStateException while a transaction is active. No
		// public method that calls this may run inside another one. The prepare... methods exist
		// for work inside a transaction the caller has already begun.
		em.getTransaction().begin();	
	}

	/**
	 * Successfully updates an object that was modified before.
	 * The current transaction is committed successfully.
	 */
	public void updateObject(Object entity) {
		startTransaction();
		// merge copies the state into a managed instance. The passed object itself stays
		// unmanaged.
		em.merge(entity);
		commitTransaction();
	}

	/**
	 * Persists a new object in its own transaction.
	 */
	private void persistEntity(Object entity) {
		startTransaction();
		em.persist(entity);
		commitTransaction();
	}

	/**
	 * Successfully removes the object from the database.
	 * The current transaction is committed successfully.
	 */
	private void deleteEntity(Object entity, int id) {
		startTransaction();
		// The managed instance is looked up by the entity's class and id, because remove throws
		// for a detached entity.
		entity = em.find(entity.getClass(), id);
		em.remove(entity);
		commitTransaction();
	}

	/**
	 * Commits a transaction
	 */
	private void commitTransaction() {
		em.getTransaction().commit();	
	}

	/**
	 * Adds a new synset with given parameters to this GermaNet object 
	 * and the underlying database.
	 * The lexical information of the first `lexUnit` of the synset
	 * needs to be specified in the given parameters.
	 * For this, all parameters have to be provided and are not allowed
	 * to be `null`.
	 * This is persisted into the underlying database.
	 * Additionally, a lexical unit is created using the provided
	 * lexical information.
	 * The corresponding new hypernymy relation to the synset with ID `hyperonymId`
	 * is created automatically.
	 * @param hyperonymId GermaNet-internal integer ID of the target synset of
	 *                    the hypernymy relation to be created
	 * @param wordCategory word category of the new synset and its lexical unit to be created
	 * @param wordClass word class of the new synset and its lexical unit to be craeted
	 * @param orthForm orthographical form of the new lexical unit to be created
	 * @param paraphrase paraphrase of the new synset to be created
	 * @param comment comment of the new synset to be created
	 * @param orthVar orthographical variant of the new lexical unit to be created 
	 * @param oldOrthForm old orthographical form variant of the new lexical unit to be created
	 * @param oldOrthVar old orthographical form variant of the new lexical unit to be created
	 * @param source source of the new lexical unit
	 * @param styleMarking style marking of the new lexical unit to be created
	 * @param artificial artificiality flag of the new lexical unit to be created
	 * @param namedEntitiy named entity flag of the new lexical unit to be created
	 * @return the id of the newly added synset
	 */
	public int addSynset(int hyperonymId, WordCategory wordCategory, WordClass wordClass, String paraphrase, String comment, String orthForm, String orthVar, String oldOrthForm, String oldOrthVar, String source, boolean styleMarking, boolean artificial, boolean namedEntitiy) {
		startTransaction();
		Synset newSynset = new Synset();
		newSynset.setWordCategory(wordCategory);
		newSynset.setWordClass(wordClass);
		// Empty strings are stored as null, so an empty optional field becomes NULL rather than
		// "". A null argument throws a NullPointerException at equals. This applies to paraphrase,
		// comment, orthVar, oldOrthForm and oldOrthVar here and in the other add methods.
		if (paraphrase.equals("")) {
			paraphrase = null;
		}
		newSynset.setParaphrase(paraphrase);
		if (comment.equals("")) {
			comment = null;
		}
		newSynset.setComment(comment);
		em.persist(newSynset);
		em.merge(newSynset);
		LexUnit newLexUnit = new LexUnit();
		newLexUnit.setSynset(newSynset);
		newLexUnit.setOrthForm(orthForm);
		if (orthVar.equals("")) {
			orthVar = null;
		}
		newLexUnit.setOrthVar(orthVar);
		if (oldOrthForm.equals("")) {
			oldOrthForm = null;
		}
		newLexUnit.setOldOrthForm(oldOrthForm);
		if (oldOrthVar.equals("")) {
			oldOrthVar = null;
		}

		newLexUnit.setOldOrthVar(oldOrthVar);
		newLexUnit.setSource(source);
		newLexUnit.setStyleMarking(styleMarking);
		newLexUnit.setArtificial(artificial);
		newLexUnit.setNamedEntity(namedEntitiy);
		em.persist(newLexUnit);
		// The new ID is read after persist and before commit, and returned to the caller.
		int newSynsetId = newSynset.getId();
		commitTransaction();
		// Reloads the synset, so that its new lexical unit is in its list and in the log text.
		refresh(newSynset);
		// The synset and its first lexical unit are committed before the hypernymy relation is
		// added. addRelation starts its own transaction, and begin would throw while this one is
		// still active. As a consequence, if adding the relation fails, the synset and lexical
		// unit stay in the database without a hypernym.
		addRelation(HAS_HYPERNYM, getSynsetByID(newSynsetId), getSynsetByID(hyperonymId));
		return newSynsetId;
	}

	/**
	 * Adds a new synset with given parameters to this GermaNet object 
	 * and the underlying database.
	 * The lexical information of the first `lexUnit` of the synset
	 * needs to be specified in the given parameters.
	 * For this, all parameters have to be provided and are not allowed
	 * to be `null`.
	 * This is persisted into the underlying database.
	 * Additionally, a lexical unit is created using the provided
	 * lexical information.
	 * The corresponding new hypernymy relation to the synset with ID `hyperonymId`
	 * is created automatically.
	 * @param hyperonymId GermaNet-internal integer ID of the target synset of
	 *                    the hypernymy relation to be created
	 * @param wordCategory word category of the new synset and its lexical unit to be created
	 * @param wordClass word class of the new synset and its lexical unit to be craeted
	 * @param orthForm orthographical form of the new lexical unit to be created
	 * @param paraphrase paraphrase of the new synset to be created
	 * @param comment comment of the new synset to be created
	 * @param orthVar orthographical variant of the new lexical unit to be created 
	 * @param oldOrthForm old orthographical form variant of the new lexical unit to be created
	 * @param oldOrthVar old orthographical form variant of the new lexical unit to be created
	 * @param source source of the new lexical unit
	 * @param styleMarking style marking of the new lexical unit to be created
	 * @param artificial artificiality flag of the new lexical unit to be created
	 * @param namedEntitiy named entity flag of the new lexical unit to be created
	 * @param lexUnitId GermaNet-internal integer ID of the lexical unit to be created
	 * @return the id of the newly added synset
	 */
	public int addSynset(int hyperonymId, WordCategory wordCategory, WordClass wordClass, String paraphrase, String comment, String orthForm, String orthVar, String oldOrthForm, String oldOrthVar, String source, boolean styleMarking, boolean artificial, boolean namedEntitiy, int lexUnitId) {
		startTransaction();
		Synset newSynset = new Synset();
		newSynset.setWordCategory(wordCategory);
		newSynset.setWordClass(wordClass);
		if (paraphrase.equals("")) {
			paraphrase = null;
		}
		newSynset.setParaphrase(paraphrase);
		if (comment.equals("")) {
			comment = null;
		}
		newSynset.setComment(comment);
		em.persist(newSynset);
		em.merge(newSynset);
		LexUnit newLexUnit = new LexUnit();
		newLexUnit.setSynset(newSynset);
		newLexUnit.setOrthForm(orthForm);
		if (orthVar.equals("")) {
			orthVar = null;
		}
		newLexUnit.setOrthVar(orthVar);
		if (oldOrthForm.equals("")) {
			oldOrthForm = null;
		}
		newLexUnit.setOldOrthForm(oldOrthForm);
		if (oldOrthVar.equals("")) {
			oldOrthVar = null;
		}
		newLexUnit.setOldOrthVar(oldOrthVar);
		newLexUnit.setSource(source);
		newLexUnit.setStyleMarking(styleMarking);
		newLexUnit.setArtificial(artificial);
		newLexUnit.setNamedEntity(namedEntitiy);
		em.persist(newLexUnit);
		int newSynsetId = newSynset.getId();
		// The lexical unit is inserted with a generated ID and then receives the ID given by the
		// caller.
		em.flush();
		em.detach(newLexUnit);
		em.createNativeQuery("UPDATE lex_unit_table SET id = :lexUnitId WHERE id = :id").setParameter("lexUnitId", lexUnitId).setParameter("id", newLexUnit.getId()).executeUpdate();
		commitTransaction();
		refresh(newSynset);
		addRelation(HAS_HYPERNYM, getSynsetByID(newSynsetId), getSynsetByID(hyperonymId));
		return newSynsetId;
	}

	/**
	 * Adds a new lexical unit with given parameters to this GermaNet object and the underlying 
	 * database.
	 * For this, all parameters have to be given and are not allowed
	 * to be `null`.
	 * This is persisted into the underlying database.
	 * @param synset synset for which the new lexical unit is to be created
	 * @param orthForm orthographical form of the new lexical unit to be created
	 * @param orthVar orthographical variant of the new lexical unit to be created 
	 * @param oldOrthForm old orthographical form variant of the new lexical unit to be created
	 * @param oldOrthVar old orthographical form variant of the new lexical unit to be created
	 * @param source source of the new lexical unit
	 * @param styleMarking style marking of the new lexical unit to be created
	 * @param artificial artificiality flag of the new lexical unit to be created
	 * @param namedEntitiy named entity flag of the new lexical unit to be created
	 * @return the id of the newly added lexical unit
	 */
	public int addLexUnit(Synset synset, String orthForm, String orthVar, String oldOrthForm, String oldOrthVar, String source, boolean styleMarking, boolean artificial, boolean namedEntitiy) {
		startTransaction();

		LexUnit newLexUnit = new LexUnit();
		newLexUnit.setSynset(synset);
		newLexUnit.setOrthForm(orthForm);
		if (orthVar.equals("")) {
			orthVar = null;
		}
		newLexUnit.setOrthVar(orthVar);
		if (oldOrthForm.equals("")) {
			oldOrthForm = null;
		}
		newLexUnit.setOldOrthForm(oldOrthForm);
		if (oldOrthVar.equals("")) {
			oldOrthVar = null;
		}
		newLexUnit.setOldOrthVar(oldOrthVar);
		newLexUnit.setStyleMarking(styleMarking);
		newLexUnit.setArtificial(artificial);
		newLexUnit.setNamedEntity(namedEntitiy);
		newLexUnit.setSource(source);
		em.persist(newLexUnit);
		int newLexUnitId = newLexUnit.getId();
		commitTransaction();
		// Reloads the synset's list of lexical units, which now holds the new one.
		refresh(getSynsetByID(synset.getId()));
		return newLexUnitId;
	}

	/**
	 * Adds a conceptual relation to this GermaNet object and the underlying database.
	 * The relation is logged in the underlying database.
	 * @param conRelTypeName name of the relation type to be added between `synset` and `relatedSynset`
	 * @param synset source synset for which the relation is to be created
	 * @param relatedSynset target synset for which the relation is to be created
	 * @return the id of the newly added relation
	 */
	public int addRelation(String conRelTypeName, Synset synset, Synset relatedSynset) {
		ConRel newConRel = new ConRel();
		ConRelType conRelType = null;
		// A name that is neither a type name nor an inverse name ends in the catch below with an
		// Error. An inverse name stores the relation from relatedSynset to synset.
		try {
		    conRelType = (ConRelType)getEntityManager().createNamedQuery("ConRelType.findByName").setParameter("name", conRelTypeName).getResultList().stream().findFirst().orElse(null);
		    if (conRelType != null) {
		    	newConRel.setFromSynset(synset);
		    	newConRel.setToSynset(relatedSynset);
			}
		    else {
		    	conRelType = (ConRelType)getEntityManager().createNamedQuery("ConRelType.findByInv").setParameter("inv", conRelTypeName).getSingleResult();
				if (conRelType != null) {
					newConRel.setFromSynset(relatedSynset);
					newConRel.setToSynset(synset);
				}
			}
		}
        catch (javax.persistence.NoResultException e) {
			e.printStackTrace();
			throw new java.lang.Error("Conceptual relation could not be created.");
        }
		if (conRelType != null) {
			newConRel.setRelType(conRelType);
			// The relation is committed first; its log entry follows in a second transaction. No
			// transaction may be active when this is called.
			persistEntity(newConRel);
			int newConRelId = newConRel.getId(); 
			log(newConRelId, "con_rel_table", "all", null, newConRel.toLogString());
			return newConRelId;
		}
		throw new java.lang.Error("Conceptual relation could not be created.");
	}

	/**
	 * Adds a lexical relation to this GermaNet object and the underlying database.
	 * The relation is logged in the underlying database.
	 * @param lexRelTypeName name of the relation type to be added between `lexUnit` and `relatedLexUnit`
	 * @param lexUnit source lexical unit for which the relation is to be created
	 * @param relatedLexUnit target lexical unit for which the relation is to be created
	 * @return the id of the newly added relation
	 */
	public int addRelation(String lexRelTypeName, LexUnit lexUnit, LexUnit relatedLexUnit) {
		LexRel newLexRel = new LexRel();
		LexRelType lexRelType = null;
		try {
		    lexRelType = (LexRelType)getEntityManager().createNamedQuery("LexRelType.findByName").setParameter("name", lexRelTypeName).getResultList().stream().findFirst().orElse(null);
		    if (lexRelType != null) {
		    	newLexRel.setFromLexUnit(lexUnit);
		    	newLexRel.setToLexUnit(relatedLexUnit);
			}
		    else {
		    	lexRelType = (LexRelType)getEntityManager().createNamedQuery("LexRelType.findByInv").setParameter("inv", lexRelTypeName).getSingleResult();
				if (lexRelType != null) {
					newLexRel.setFromLexUnit(relatedLexUnit);
					newLexRel.setToLexUnit(lexUnit);
				}
			}
		}
        catch (javax.persistence.NoResultException e) {
        }
		// An unknown type name reaches this point with lexRelType still null and ends in the Error
		// below.
		if (lexRelType != null) {
			newLexRel.setRelType(lexRelType);
			persistEntity(newLexRel);
			int newLexRelId = newLexRel.getId(); 
			log(newLexRelId, "lex_rel_table", "all", null, newLexRel.toLogString());
			return newLexRelId;
		}
		throw new java.lang.Error("Lexical relation could not be created.");
	}

	/**
	 * Adds a frame to this `GermaNet` object and the underlying database.
	 * 
	 * A frame type needs to be specified, see `getFrameTypes`.
	 * Additionally, one lexical unit has to be assigned.
	 * Examples can be added with `addExample`.
	 * Possible values for parameters `frameType`, `lexUnit` are objects as 
	 * returned by `getFrameTypes`, and `getLexUnits`, e.g.
	 * @param frameType frame type to be added for the new frame
	 * @param lexUnit lexical unit to which the frame is supposed to be added
	 * @return id of the newly added frame 
	 */
	public int addFrame(FrameType frameType, LexUnit lexUnit) {
		Frame newFrame = new Frame();
		newFrame.setFrameType(frameType);
		newFrame.setLexUnit(lexUnit);
		// Frame and log entry are committed in two separate transactions. The same holds for
		// examples and WordNet 2.0 synonyms.
		persistEntity(newFrame);
		int newFrameId = newFrame.getId();
		log(newFrameId, "frame_table", "all", null, newFrame.toLogString());
		return newFrameId;
	}

	/**
	 * Adds an example to this `GermaNet` object and the underlying database.
	 * 
	 * A frame type needs to be specified, see `getFrameTypes`.
	 * Additionally, one lexical unit has to be assigned.
	 * Possible values for parameters `frameType`, `lexUnit` are objects as 
	 * returned by `getFrameTypes`, and `getLexUnits`, e.g.
	 * @param exampleText text of the example to be added
	 * @param frameType frame type of the new example
	 * @param lexUnit lexical unit to which the example is supposed to be added
	 * @return id of the newly added example 
	 */
	public int addExample(String exampleText, FrameType frameType, LexUnit lexUnit) {
		Example newExample = new Example();
		newExample.setText(exampleText);
		newExample.setFrameType(frameType);
		newExample.setLexUnit(lexUnit);
		persistEntity(newExample);
		int newExampleId = newExample.getId();
		log(newExampleId, "example_table", "all", null, newExample.toLogString());
		return newExampleId;
	}

	/**
	 * Add an interlingual index record to GermaNet.
	 * @param lexUnit lexical unit to which the ILI record is added
	 * @param englishWord assigned word in the English WordNet 
	 * @param relation name of the relation between GermaNet and the English WordNet
	 * @param pos part of speech used in the WordNet ids (&lt;POS&gt;)
	 * @param pwn20id WordNet 2.0 id of the new ILI record
	 * @param pwn30id WordNet 3.0 id of the new ILI record
	 * @param source source for the creation of the new ILI record 
	 * @return id of the newly added ILI record
	 */
	public int addIliRecord(LexUnit lexUnit, String englishWord, String relation, String pos, String pwn20id, String pwn30id, String source) {
		InterlingualIndex newIli = new InterlingualIndex();
		newIli.setLexUnit(lexUnit);
		newIli.setGnOldSense(null);
		newIli.setPwnWord(englishWord);
		// An unknown relation name makes getSingleResult throw NoResultException here, before the
		// transaction begins.
		newIli.setEuroWordNetRel(getEwnRelationByName(relation));
		// Left-pads the WordNet offset with zeros to eight characters. For example, "1740" with
		// pos "n" becomes "ENG20-00001740-n". An offset of eight or more characters is used
		// unchanged.
		while (pwn20id.length() < 8) {
			pwn20id = "0" + pwn20id;
		}
		newIli.setPwn20Id("ENG20-" + pwn20id + "-" + pos);
		while (pwn30id.length() < 8) {
			pwn30id = "0" + pwn30id;
		}
		newIli.setPwn30Id("ENG30-" + pwn30id + "-" + pos);
		newIli.setSource(source);
		// ILI records, Wiktionary senses and compounds are inserted without a log entry, unlike
		// relations, frames, examples and WordNet 2.0 synonyms.
		startTransaction();
		em.persist(newIli);
		int newIliId = newIli.getId();
		commitTransaction();
		return newIliId;
	}

	/**
	 * Add synonym `syn` to existing interlingual index 
	 * record `iliRecord` in GermaNet.
	 * @param syn synonym to be added 
	 * @param iliRecord interlingual index record to which a synonym is added
	 */
	public int addPwn20Synonym(String syn, InterlingualIndex iliRecord) {
		IliPwn20Synonym newPwnSyn = new IliPwn20Synonym();
		newPwnSyn.setPwn20Synonym(syn);
		newPwnSyn.setIli(iliRecord);
		persistEntity(newPwnSyn);
		refresh(getIliRecordByID(iliRecord.getId()));
		int newPwnSynId = newPwnSyn.getId();
		log(newPwnSynId, "ili_pwn20_synonym_table", "all", null, newPwnSyn.toLogString());
		return newPwnSynId;
	}

	/**
	 * Add a Wiktionary sense to GermaNet.
	 * @param lexUnit lexical unit to which the Wiktionary sense is added
	 * @param wknEntryId ID of the Wiktionary entry for the word of the lexical unit
	 * @param wknSense sense number of `wknEntryId` that maps to the new Wiktionary sense
	 * @param wknGloss gloss in Wiktionary for the new sense
	 * @param edited edited flag of the new Wiktionary sense
	 */
	public int addWiktionarySense(LexUnit lexUnit, Integer wknEntryId, Integer wknSense, String wknGloss, boolean edited) {
		startTransaction();
		WiktionarySense newWiki = new WiktionarySense();
		newWiki.setLexUnit(lexUnit);
		newWiki.setWiktionaryWordEntryId(wknEntryId);
		newWiki.setWiktionarySenseId(wknSense);
		newWiki.setWiktionaryGloss(wknGloss);
		newWiki.setWiktionaryGlossEdited(edited);
		em.persist(newWiki);
		int newWikiId = newWiki.getId();
		commitTransaction();
		return newWikiId;
	}
	
	/**
	 * Add a compound to GermaNet.
	 * @param lexUnit lexical unit to which the compound is added
	 * @param head head of the compound to be created
	 * @param modifier1 first modifier of the compound to be created
	 * @param modifier2 second modifier of the compound to be created, only set if not empty
	 */
	public int addCompound(LexUnit lexUnit, String head, String modifier1, String modifier2) {
		startTransaction();
		Compound newComp = new Compound();
		newComp.setCompLexUnit(lexUnit);
		newComp.setModifier1(modifier1);
		// A null or empty second modifier leaves the field unset.
		if (modifier2 != null && modifier2.length() > 0) {
			newComp.setModifier2(modifier2);
		}
		newComp.setHead(head);
		newComp.setNotSplitted((short) 0);
		em.persist(newComp);
		int newCompId = newComp.getId();
		commitTransaction();
		return newCompId;
	}

	/**
	 * Removes a lexical unit from the database.
	 * If a lexical unit is the only one in its synset, 
	 * it will not be deleted but an error will be thrown.
	 * Additionally, all data belonging to that 
	 * lexical unit (frames, examples, relations, ILI, Wiktionary senses, and compounds) 
	 * is deleted, as well. 
	 * The deletion is logged in the underlying database.
	 * @param lexUnit lexical unit to be deleted
	 */
	public void deleteLexUnit(LexUnit lexUnit) {
		// The synset is looked up by ID, so the unit count comes from the managed instance.
		Synset synset = getSynsetByID(lexUnit.getSynset().getId());
		refresh(synset);
		// A synset must keep at least one lexical unit. Deleting its only unit is refused with an
		// Error, before any transaction starts.
		if (synset.getLexUnits().size() > 1) {
			startTransaction();
			prepareLexUnitDeletion(lexUnit);
			commitTransaction();
		} else {
			throw new java.lang.Error("Cannot delete lexical unit" + lexUnit.getId() + ", because it is the only one in synset " + lexUnit.getSynset().getId());
		}
	}

	/**
	 * Delete lexical unit in database of GermaNet, using `em` to perform the database manipulation 
	 * within the transaction already started by the caller.
	 * Additionally, all data belonging to that 
	 * lexical unit (frames, examples, relations, ILI, Wiktionary senses, and compounds) 
	 * is deleted, as well. 
	 * The deletion is logged in the underlying database.
	 * @param lexUnit lexical unit to be deleted
	 */
	private void prepareLexUnitDeletion(LexUnit lexUnit) {
		// Dependent rows are removed before the lexical unit itself, so nothing still refers to it
		// when it goes. Everything runs in the caller's transaction and is committed at once by
		// the caller. The unit is reloaded first, so that children added since it was loaded are
		// seen.
		refresh(lexUnit = em.find(LexUnit.class, lexUnit.getId()));
		for (Frame frame : lexUnit.getFrames()) {
			int id = frame.getId();
			String content = frame.toLogString();
			// The ID and log text are read from the passed object first. Then the managed instance
			// is looked up, because remove throws IllegalArgumentException for a detached entity.
			frame = em.find(Frame.class, id);
			em.remove(frame);
			log(id, "frame_table", "all", content, null);
		}
		for (Example example : lexUnit.getExamples()) {
			int id = example.getId();
			String content = example.toLogString();
			example = em.find(Example.class, id);
			em.remove(example);
			log(id, "example_table", "all", content, null);
		}
		for (LexRel lexRel : getRelations(lexUnit)) {
			prepareLexRelDeletion(lexRel);
		}
		// Each ILI record removes its WordNet 2.0 synonyms before itself.
		for (InterlingualIndex ili : lexUnit.getIliRecords()) {
			prepareIliRecordDelition(ili);
		}
		for (WiktionarySense wiki : lexUnit.getWiktionarySenses()) {
			prepareWiktionarySenseDelition(wiki);
		}
		if (lexUnit.getCompound() != null) {
			prepareCompoundDelition(lexUnit.getCompound());
		}
		int id = lexUnit.getId();
		String content = lexUnit.toLogString();
		refresh(lexUnit = em.find(LexUnit.class, lexUnit.getId()));
		em.remove(lexUnit);
		log(id, "lex_unit_table", "all", content, null);
	}

	/**
	 * Removes a frame from the database. 
	 * The deletion is logged in the underlying database.
	 * @param frame frame to be deleted
	 */
	public void deleteFrame(Frame frame) {
		int frameId = frame.getId();
		String frameContent = frame.toLogString();
		deleteEntity(frame, frameId);
		log(frameId, "frame_table", "all", frameContent, null);
	}

	/**
	 * Removes an example from the database. 
	 * The deletion is logged in the underlying database.
	 * @param example example to be deleted
	 */
	public void deleteExample(Example example) {
		int exampleId = example.getId();
		String exampleContent = example.toLogString();
		deleteEntity(example, exampleId);
		log(exampleId, "example_table", "all", exampleContent, null);
	}

	/**
	 * Removes a given interlingual index record `ili` from the database
	 * without starting or committing a transaction.
	 * Additionally, all IliPwn20Synonyms that are related to that 
	 * interlingual index are also deleted. 
	 * The deletion is logged in the underlying database.
	 * @param ili interlingual index record to be deleted
	 */
	public void prepareIliRecordDelition(InterlingualIndex ili) {
		// Synonyms go before their record, which they belong to.
		for (IliPwn20Synonym synonym : ili.getPwn20Synonyms()) {
			prepareIliPwn20SynonymDelition(synonym); 
		}
		int id = ili.getId();
		String content = ili.toLogString();
		ili = em.find(InterlingualIndex.class, ili.getId());
		em.remove(ili);
		log(id, "ili_table", "all", content, null);
	}

	/**
	 * Removes a given WordNet 2.0 synonym from the database
	 * without starting or committing a transaction.
	 * The deletion is logged in the underlying database.
	 * @param synonym WordNet 2.0 synonym to be deleted
	 */
	public void prepareIliPwn20SynonymDelition(IliPwn20Synonym synonym) {
		int id = synonym.getId();
		String content = synonym.toLogString();
		synonym = em.find(IliPwn20Synonym.class, synonym.getId());
		em.remove(synonym);
		log(id, "ili_pwn20_synonym_table", "all", content, null);
	}

	/**
	 * Removes a given interlingual index record `ili` from the database.
	 * Additionally, all IliPwn20Synonyms that are related to that 
	 * interlingual index are also deleted. 
	 * The deletion is logged in the underlying database.
	 * @param ili interlingual index record to be deleted
	 */
	public void deleteIliRecord(InterlingualIndex ili) {
		startTransaction();
		prepareIliRecordDelition(ili);
		commitTransaction();
	}

	/**
	 * Removes a given WordNet 2.0 synonym from the database.
	 * The deletion is logged in the underlying database.
	 * @param synonym WordNet 2.0 synonym to be deleted
	 */
	public void deleteIliPwn20Synonym(IliPwn20Synonym synonym) {
		startTransaction();
		prepareIliPwn20SynonymDelition(synonym);
		commitTransaction();
		refresh(getIliRecordByID(synonym.getIli().getId()));
	}

	/**
	 * Removes a Wiktionary sense from the GermaNet database. 
	 * The deletion is logged in the underlying database.
	 * @param wiki Wiktionary sense to be deleted
	 */
	public void prepareWiktionarySenseDelition(WiktionarySense wiki) {
		int id = wiki.getId();
		// Only the gloss is recorded as the old value of a deleted Wiktionary sense.
		String content = wiki.getWiktionaryGloss();
		wiki = em.find(WiktionarySense.class, id);
		em.remove(wiki);
		log(id, "wkn_sense_table", "all", content, null);
	}

	/**
	 * Removes a Wiktionary sense from the GermaNet database.
	 * This operation is committed and, therefore, executed in the database. 
	 * The deletion is logged in the underlying database.
	 * @param wiki Wiktionary sense to be deleted
	 */
	public void deleteWiktionarySense(WiktionarySense wiki) {
		startTransaction();
		prepareWiktionarySenseDelition(wiki);
		commitTransaction();
	}

	/**
	 * Removes a compound from the GermaNet database. 
	 * The deletion is logged in the underlying database.
	 * @param comp compound to be deleted
	 */
	public void prepareCompoundDelition(Compound comp) {
		int id = comp.getId();
		// A deleted compound is logged with toString rather than toLogString.
		String content = comp.toString();
		comp = em.find(Compound.class, id);
		em.remove(comp);
		log(id, "compound_table", "all", content, null);
	}

	/**
	 * Removes a compound from the GermaNet database.
	 * This operation is committed and, therefore, executed in the database. 
	 * The deletion is logged in the underlying database.
	 * @param comp compound to be deleted
	 */
	public void deleteCompound(Compound comp) {
		startTransaction();
		prepareCompoundDelition(comp);
		commitTransaction();
	}

	/**
	 * Removes a synset from the GermaNet database.
	 * The given Synset `synset` should not have hyponyms.
	 * Otherwise, the deletion is canceled, an error is thrown and no changes 
	 * to the database are conducted.
	 * Otherwise, the method also removes the lexical units of `synset` with 
	 * their data and all conceptual relations of `synset`, but does not change 
	 * the related synsets or lexical units (except of course that they will 
	 * not be related to the deleted `synset` anymore).
	 * 
	 * WARNING: There is no undo option for this irreversible change to the database!
	 * The deletion is logged in the underlying database.
	 * @param synset synset to be deleted
	 */
	public void deleteSynset(Synset synset) {
		// Hyponyms are found through HAS_HYPONYM, as set up by the constructor. This covers both a
		// separate hyponym type and the inverse of hypernymy. A synset with any hyponym is never
		// deleted, and nothing is changed before that check.
		if (getRelatedSynsets(HAS_HYPONYM, synset).size() <= 0) {
			int synsetId = synset.getId();
			refresh(synset = em.find(Synset.class, synsetId));
			// The log text is built before anything is removed, because it queries the synset's
			// hypernyms, which the relation deletion below would take away.
			String synsetContent = toSynsetLogString(synset);
			startTransaction();
			for (LexUnit lexUnit : synset.getLexUnits()) {
				prepareLexUnitDeletion(lexUnit);
			}
			for (ConRel conRel : getRelations(synset)) {
				prepareConRelDeletion(conRel);
			}
			synset = em.find(Synset.class, synset.getId());
			em.remove(synset);
			commitTransaction();
			// Logged only after the commit, so this entry is written in its own transaction. The
			// entries for the lexical units and relations were written inside the deletion
			// transaction.
			log(synsetId, "synset_table", "all", synsetContent, null);
		} 
		else {
			// The message lists the hyponym IDs separated by commas, e.g. "... because it has
			// hyponyms: 7, 9".
			String error = "Cannot delete synset " + synset.getId() + ", because it has hyponyms: ";
			boolean firstHyponym = true;
			for (Synset hyponym : getRelatedSynsets(HAS_HYPONYM, synset)) {
				if (firstHyponym) {
					firstHyponym = false;
					error += hyponym.getId();
				} 
				else {
					error += ", " + hyponym.getId();
				}
			}
			throw new java.lang.Error(error);
		}
	}

	/**
	 * Removes a relation from the GermaNet database.
	 * Hyponymy relations are never deleted, and a hypernymy relation is 
	 * only deleted if its source synset has more than one hypernym, 
	 * so that no synset loses its last hypernym. 
	 * 
	 * Otherwise, the deletion is canceled and no changes to the database 
	 * are conducted.
	 * Otherwise, nothing happens to the related synsets or lexical units and 
	 * the database is not changed except for the deletion of the relation.
	 * 
	 * WARNING: There is no undo option for this irreversible change to the database!
	 * The deletion is logged in the underlying database.
	 * @param conRel conceptual relation to be deleted
	 */
	public void deleteConRel(ConRel conRel) {
		// && binds tighter than ||. Deletion is allowed for any type other than the hypernymy and
		// hyponymy names, or for hypernymy when the source synset has more than one hypernym.
		// Hyponymy relations are always refused. Example: a synset with two hypernyms may lose
		// one, but not its last one.
		if (!conRel.getRelType().getName().equals(HAS_HYPERNYM) && !conRel.getRelType().getName().equals(HAS_HYPONYM) ||
				(conRel.getRelType().getName().equals(HAS_HYPERNYM) && getRelatedSynsets(HAS_HYPERNYM, conRel.getFromSynset()).size() > 1)) {
			startTransaction();
			prepareConRelDeletion(conRel);
			commitTransaction();
		} 
		else {
			// The same message is used when a hyponymy relation is refused.
			String error = "Cannot delete conceptual relation of type hypernymy." ;
			throw new java.lang.Error(error);
		}
	}

	/**
	 * Removes a relation from the GermaNet database within the transaction 
	 * already started by the caller.
	 * 
	 * WARNING: There is no undo option for this irreversible change to the database!
	 * The deletion is logged in the underlying database.
	 * @param conRel conceptual relation to be deleted
	 */
	private void prepareConRelDeletion(ConRel conRel) {
		int conRelId = conRel.getId();
		String conRelContent = conRel.toLogString();
		conRel = em.find(ConRel.class, conRel.getId());
		em.remove(conRel);
		log(conRelId, "con_rel_table", "all", conRelContent, null);
	}

	/**
	 * Removes a lexical relation from the GermaNet database.
	 * 
	 * WARNING: There is no undo option for this irreversible change to the database!
	 * The deletion is committed and, therefore, executed in the database.
	 * The deletion is logged in the underlying database.
	 * @param lexRel lexical relation to be deleted
	 */
	public void deleteLexRel(LexRel lexRel) {
		startTransaction();
		prepareLexRelDeletion(lexRel);
		commitTransaction();
	}

	/**
	 * Removes a lexical relation from the GermaNet database within the 
	 * transaction already started by the caller.
	 * 
	 * WARNING: There is no undo option for this irreversible change to the database!
	 * The deletion is logged in the underlying database.
	 * @param lexRel lexical relation to be deleted
	 */
	private void prepareLexRelDeletion(LexRel lexRel) {
		int lexRelId = lexRel.getId();
		String lexRelContent = lexRel.toLogString();
		lexRel = em.find(LexRel.class, lexRel.getId());
		em.remove(lexRel);
		log(lexRelId, "lex_rel_table", "all", lexRelContent, null);
	}

	/**
	 * Finds synsets for `orthFormSynsetSearch`. 
	 * If it is the ID of an existing lexical unit, the synset of that lexical unit is returned; 
	 * if it is the ID of an existing synset, that synset is returned; 
	 * otherwise all synsets with a lexical unit having `orthFormSynsetSearch` as 
	 * one of its orthographical forms are returned.
	 * All returned synsets are refreshed from the database.
	 * @param orthFormSynsetSearch lexical unit ID, synset ID or orthographical form to search for
	 * @param ignoreCase flag whether the orthographical forms are matched independent of upper/lower-case
	 * @return list of the found synsets  
	 */
	public List<Synset> findSynset(String orthFormSynsetSearch, boolean ignoreCase) { 
		ArrayList<Synset> currentSynsets = new ArrayList<Synset>();
		// substring(1) drops the first character before parsing, so a one-character prefix
		// followed by 123 gives lexical unit 123. Lexical unit IDs are tested before synset IDs,
		// so a string that passes both tests resolves as a lexical unit. An ID beyond the int range,
		// or one that matches no row, falls through to the orthographical form search.
		if (GermaNetUtil.isLexUnitId(orthFormSynsetSearch) && getLexUnitByID(Integer.valueOf(orthFormSynsetSearch.substring(1))) != null) {
			Synset synset = getLexUnitByID(Integer.valueOf(orthFormSynsetSearch.substring(1))).getSynset(); 
			getEntityManager().refresh(synset);
			currentSynsets.add(synset);
		}
		else if (GermaNetUtil.isSynsetId(orthFormSynsetSearch) && getSynsetByID(Integer.valueOf(orthFormSynsetSearch)) != null) {
			Synset synset = getSynsetByID(Integer.valueOf(orthFormSynsetSearch));
			getEntityManager().refresh(synset);
			currentSynsets.add(synset);
		}
		else {
			// The fallback always matches all orthographical forms and variants. Each synset is
			// refreshed so that cached state does not hide changes made through other connections.
			for (Synset synset : getSynsets(orthFormSynsetSearch, true, ignoreCase)) {
				getEntityManager().refresh(synset);
				currentSynsets.add(synset);
			}
		}
		// Empty when nothing matches. A synset can appear more than once if several of its lexical
		// units match.
		return currentSynsets; 
	}

	/**
	 * Refreshes the contents of the given object `o` from the database.
	 */
	public void refresh(Object o) {
		getEntityManager().refresh(o);
	}

	/**
	 * Creates a new EntityManagerFactory and EntityManager with the stored 
	 * connection properties.
	 */
	public void refresh() {
		// Builds a new factory and manager from the stored properties, after closing the previous
		// ones. Entities loaded through the previous manager are not managed by the new one.
		em.close();
		emf.close();
		emf = Persistence.createEntityManagerFactory("GermaNetToolsPU",properties);
		em = emf.createEntityManager();		
	}

	/**
	 * Deletes the synset with Id `synsetId`, but only if it exists and has no lexical units.
	 * @param synsetId id of the synset that is to be deleted
	 */
	public void deleteSingleSynset(int synsetId) {
		// Deletes only a synset that exists and has no lexical units. Any other ID leaves the
		// database unchanged.
		if (!consistencySynset(synsetId)) {
			deleteSynset(getSynsetByID(synsetId));			
		}
	}

	/**
	 * Checks whether the synset does not exist or has at least one lexical unit.
	 * @param id
	 * @return true if the synset does not exist or has lexical units
	 */
	private boolean consistencySynset(int id) {
		Synset s = getSynsetByID(id);
		// true means "leave alone": the synset is missing or still has a lexical unit.
		return s == null || s.getLexUnits().size() >= 1;
	}

	/**
	 * Returns ids of the relation types of the relations that have the synset as tosynset
	 */
	public Set<Integer> getRelTypeIDs(int synsetId) {
		List<ConRelType> relTypes = getConRelTypes(synsetId);
		Set<Integer> ids = new HashSet<Integer>();
		for (ConRelType relType : relTypes) {
			// The set keeps each type ID once. For example, three incoming hypernymy relations
			// give a single ID.
			ids.add(relType.getId());
		}
		return ids;
	}

	/**
	 * Returns ids of the relation types of the relations that have the synset as fromsynset
	 */
	public Set<Integer> getRelTypeIDsFrom(int synsetId) {
		List<ConRelType> relTypes = getConRelTypesFrom(synsetId);
		Set<Integer> ids = new HashSet<Integer>();
		for (ConRelType relType : relTypes) {
			ids.add(relType.getId());
		}
		return ids;
	}

	/**
	 * Sub-method for getRelTypeIDs: Gets all relation types that have the given synset as tosynset.
	 * 
	 * @param synsetId
	 * @return
	 */
	public List<ConRelType> getConRelTypes(int synsetId) {
		return em.createQuery("select c.relType from ConRel c where c.toSynset.id = :synsetId").setParameter("synsetId", synsetId).getResultList();
	}

	/**
	 * Sub-method for getRelTypeIDsFrom: Gets all relation types that have the given synset as fromsynset.
	 * 
	 * @param synsetId
	 * @return
	 */
	public List<ConRelType> getConRelTypesFrom(int synsetId) {
		return em.createQuery("select c.relType from ConRel c where c.fromSynset.id = :synsetId").setParameter("synsetId", synsetId).getResultList();
	}

	/**
	 * Retrieves all conceptual relations belonging to this GermaNet object
	 * having `fromSynset` as source or `toSynset` as target.
	 * 
	 * @param fromSynset source of the conceptual relations to be retrieved
	 * @param toSynset target of the conceptual relations to be retrieved
	 * @return all conceptual relations belonging to this GermaNet object
	 * having `fromSynset` as source or `toSynset` as target
	 */
	public List<ConRel> getRelations(Synset fromSynset, Synset toSynset) {
		List<ConRel> conRels = new ArrayList<ConRel>();
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByFromSynset").setParameter("fromSynset", fromSynset).getResultList());
		// fromSynset and toSynset are matched independently. A relation from fromSynset to
		// toSynset is returned twice.
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByToSynset").setParameter("toSynset", toSynset).getResultList());
		return conRels;
	}

	/**
	 * Retrieves all conceptual relation belonging to this GermaNet object
	 * and having `synset` as source or target.
	 * 
	 * @param synset source or target of the conceptual relations to be retrieved
	 * @return all conceptual relations belonging to this GermaNet object,
	 * having `synset` as source or target
	 */
	public List<ConRel> getRelations(Synset synset) {
		List<ConRel> conRels = new ArrayList<ConRel>();
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByFromSynset").setParameter("fromSynset", synset).getResultList());
		// A relation from synset to itself appears in both lists.
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByToSynset").setParameter("toSynset", synset).getResultList());
		return conRels;
	}

	/**
	 * Retrieves all conceptual relation belonging to this GermaNet object
	 * and having `synset` as source.
	 * 
	 * @param synset source of the outgoing conceptual relations to be retrieved
	 * @return all conceptual relation belonging to this GermaNet object,
	 * having `synset` as source.
	 */
	public List<ConRel> getOutgoingRelations(Synset synset) {
		List<ConRel> conRels = new ArrayList<ConRel>();
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByFromSynset").setParameter("fromSynset", synset).getResultList());
		return conRels;
	}

	/**
	 * Retrieves all conceptual relation belonging to this GermaNet object
	 * and having `synset` as target.
	 * 
	 * @param synset target of the ingoing conceptual relations to be retrieved
	 * @return all conceptual relation belonging to this GermaNet object,
	 * having `synset` as target.
	 */
	public List<ConRel> getIngoingRelations(Synset synset) {
		List<ConRel> conRels = new ArrayList<ConRel>();
		conRels.addAll(getEntityManager().createNamedQuery("ConRel.findByToSynsetWithBackRelation").setParameter("toSynset", synset).getResultList());
		return conRels;
	}

	/**
	 * Returns all hyperonyms of `synset` up to the top level, as a list of levels.
	 * Level 0 holds the direct hypernyms of `synset`, each following level holds 
	 * the hypernyms of the synsets of the level before. Collecting stops at the 
	 * first level whose synsets have no hypernyms.
	 * 
	 * @param synset synset whose hyperonyms are to be detected
	 * @return a list of lists of all hyperonyms of `synset`
	 */
	public List<List<Synset>> getAllHyperonyms(Synset synset) {
		boolean moreHyperonyms = false;
		List<List<Synset>> hyperonyms = new ArrayList<List<Synset>>();
		// Level 0 is always present. A synset without hypernyms yields a list holding one empty
		// list, not an empty list.
		hyperonyms.add(getRelatedSynsets(HAS_HYPERNYM, synset));
		if (hyperonyms.get(0).size() > 0) {
			moreHyperonyms = true;
		}
		// Collects one level per pass: each pass reads the last level and builds the next one from
		// its hypernyms. For example, if A has hypernym B, B has C and D, C has none and D has E,
		// then the result for A is [[B], [C, D], [E]]. The loop only ends when a level adds
		// nothing, so a cycle in the hypernymy relation would make it run forever.
		while (moreHyperonyms) {
			int currentLevel = hyperonyms.size() - 1;
			for (Synset hyperonym : hyperonyms.get(currentLevel)) {
				if (getRelatedSynsets(HAS_HYPERNYM, hyperonym).size() > 0) {
					// The first synset of the current level that has hypernyms opens the new
					// level. Every later one sees the size already grown and appends to that level
					// instead. Two synsets sharing a hypernym therefore put it into the level
					// twice.
					if (currentLevel == hyperonyms.size() - 1) {
						hyperonyms.add(getRelatedSynsets(HAS_HYPERNYM, hyperonym));
					} 
					else {
						hyperonyms.get(hyperonyms.size() - 1).addAll(getRelatedSynsets(HAS_HYPERNYM, hyperonym));
					}
				}
			}
			// A new level was added only if the list is now exactly one longer than the level just
			// read. Otherwise no synset on that level had hypernyms and collecting stops.
			if (hyperonyms.size() - 2 == currentLevel) {
				moreHyperonyms = true;
			} 
			else {
				moreHyperonyms = false;
			} 
		}
		return hyperonyms;
	}

	/**
	 * Sets the synset ID of the lexical unit with ID `oldSynsetId` to `newSynsetId` 
	 * in the database.
	 * @param newSynsetId new synset ID
	 * @param oldSynsetId ID of the row in the lexical unit table to be updated
	 */
	public void updateSynsetId(int newSynsetId, int oldSynsetId) {
		startTransaction();
		// "oldSynsetId" is the ID of the lex_unit_table row, not of a synset. A native update
		// bypasses the persistence context, so already loaded LexUnit instances keep their old
		// synset until refreshed.
		em.createNativeQuery("UPDATE \"public\".lex_unit_table SET synset_id = :newSynsetId WHERE id = :oldSynsetId").setParameter("newSynsetId", newSynsetId).setParameter("oldSynsetId", oldSynsetId).executeUpdate();
		commitTransaction();
	}

	public void deleteCompound(int id) {
		// A bulk JPQL delete in its own transaction. It does not update loaded Compound instances.
		// Here id is a lexical unit ID, not a compound ID.
		startTransaction();
		em.createQuery("DELETE FROM Compound WHERE compLexUnit.id = :id").setParameter("id", id).executeUpdate();
		commitTransaction();
	}

	/**
	 * Retrieves all distinct pairs of word category and word class that occur in synsets, 
	 * from which synset file names can be built.
	 * @return list of distinct word category and word class pairs
	 */
	public List<Object[]> getSynsetFileNames() {
		// Each element is an Object[] of {WordCategory, WordClass}. Only pairs that occur in at
		// least one synset are included.
		return em.createQuery("select distinct cat, cla from Synset syn, WordCategory cat, WordClass cla where (syn.wordCategory = cat.id) and (syn.wordClass = cla.id)").getResultList();
	}

	public ConRel getConRelById(int row, List<Object> data) {
		// Expects data.get(row) to be an Object[] whose element at index 3 is the relation ID as
		// an Integer.
		return (ConRel)getEntityManager().createNamedQuery("ConRel.findById").setParameter("id", (Integer)((Object[])data.get(row))[3]).getSingleResult();
	}

	public ConRel getConRelById(int id) {
		return (ConRel)getEntityManager().createNamedQuery("ConRel.findById").setParameter("id", id).getSingleResult();
	}

	public List<ConRel> getAllConRels() {
		return em.createNamedQuery("ConRel.findAll").getResultList();
	}

	public LexRel getLexRelById(int id) {
		return (LexRel)getEntityManager().createNamedQuery("LexRel.findById").setParameter("id", id).getSingleResult();
	}

	public List<LexRel> getAllLexRels() {
		return em.createNamedQuery("LexRel.findAll").getResultList();
	}

	public List<InterlingualIndex> getAllIli() {
		return em.createNamedQuery("InterlingualIndex.findAll").getResultList();
	}

	public List<WiktionarySense> getAllWiktionarySense() {
		return em.createNamedQuery("WiktionarySense.findAll").getResultList();
	}

	public CompoundProperty findByCompoundProperty(String modProperty) {
		return (CompoundProperty)em.createNamedQuery("CompoundProperty.findByProperty").setParameter("property", modProperty).getSingleResult();
	}

	public CompoundCategory findByCompoundCategory(String modCat) {
		return (CompoundCategory)em.createNamedQuery("CompoundCategory.findByCategory").setParameter("category", modCat).getSingleResult();
	}

	public String toSynsetLogString(Synset synset) {
		// Format: all forms, then "category.class", then ", hyperonyms: " followed by the forms of
		// each hypernym with no separator between hypernyms.
		String synsetAsString = synset.getAllOrthForms().toString()
			+ ", "
			+ synset.getWordCategory().getWordCategory()
			+ "."
			+ synset.getWordClass().getWordClass()
			+ ", hyperonyms: ";
		for (Synset relatedSynset : getRelatedSynsets(HAS_HYPERNYM, synset)) {
			synsetAsString += relatedSynset.getAllOrthForms();
		}
		return synsetAsString;
	}

	public String toSynsetXml(Synset synset, ArrayList <Integer> lexUnitIds, HashMap<Integer, ArrayList<Integer>> lexExampleMap, 
			HashMap<Integer, ArrayList<Integer>> lexFrameMap, HashMap<Integer, ArrayList<Integer>> lexCompoundMap) {
		String synsetAsXml = "<synset id=" + "\"s" + synset.getId() + "\" " 
			+ "category" + "=\"" + synset.getWordCategory().getWordCategory() + "\" "
			+ "class" + "=\"" + synset.getWordClass().getWordClass() + "\">\n";
		if (lexUnitIds != null) {
			for (int i = 0; i < lexUnitIds.size(); i++) {
				LexUnit lexUnit = getLexUnitByID(lexUnitIds.get(i));
				// A lexical unit without an entry in a map gets a null ID list, which toLexUnitXml
				// treats as "none".
				ArrayList<Integer> exampleIds = lexExampleMap.get(lexUnitIds.get(i)); 
				ArrayList<Integer> frameIds = lexFrameMap.get(lexUnitIds.get(i));
				ArrayList<Integer> compoundIds = lexCompoundMap.get(lexUnitIds.get(i));
				// Lexical units whose source is "BN_extension" are left out of the export. A unit
				// with a null source throws a NullPointerException here.
				if (!lexUnit.getSource().equals("BN_extension")) {
					synsetAsXml += toLexUnitXml(lexUnit, exampleIds, frameIds, compoundIds);
				}
			}
		}
		if (synset.getParaphrase() != null) {
			synsetAsXml += "<" + "paraphrase" + ">" + ExportToXml.makeStringXmlConform(synset.getParaphrase()) + "</" + "paraphrase" + ">\n";
		}
		synsetAsXml += "</" + "synset" + ">\n";
		return synsetAsXml;
	}

	public String toLexUnitXml(LexUnit lexUnit, ArrayList<Integer> exampleIds, ArrayList<Integer> frameIds, ArrayList<Integer> compoundIds) {
		String lexUnitAsXml = "<" + "lexUnit" + " ";
		lexUnitAsXml += "id=" + "\"l" + lexUnit.getId() + "\" ";
		// One query per exported unit, see getSenseOverall.
		lexUnitAsXml += "sense=" + "\"" + getSenseOverall(lexUnit) + "\" ";
		lexUnitAsXml += "source=" + "\"" + lexUnit.getSource() + "\" ";
		// Booleans are written as "yes"/"no", the same values as YES and NO.
		lexUnitAsXml += "namedEntity=" + "\"" + Boolean.toString(lexUnit.isNamedEntity()).replaceAll("false", NO).replaceAll("true", YES) + "\" ";
		lexUnitAsXml += "artificial=" + "\"" + Boolean.toString(lexUnit.isArtificial()).replaceAll("false", NO).replaceAll("true", YES) + "\" ";
		lexUnitAsXml += "styleMarking=" + "\"" + Boolean.toString(lexUnit.isStyleMarking()).replaceAll("false", NO).replaceAll("true", YES) + "\"";
		lexUnitAsXml += ">\n";
		lexUnitAsXml += "<" + "orthForm" + ">" + ExportToXml.makeStringXmlConform(lexUnit.getOrthForm()) + "</" + "orthForm" + ">\n";
		if (lexUnit.getOrthVar() != null) {
			lexUnitAsXml += "<" + "orthVar" + ">" + ExportToXml.makeStringXmlConform(lexUnit.getOrthVar()) + "</" + "orthVar" + ">\n";
		}
		if (lexUnit.getOldOrthForm() != null) {
			lexUnitAsXml += "<" + "oldOrthForm" + ">" + ExportToXml.makeStringXmlConform(lexUnit.getOldOrthForm()) + "</" + "oldOrthForm" + ">\n";
		}
		if (lexUnit.getOldOrthVar() != null) {
			lexUnitAsXml += "<" + "oldOrthVar" + ">" + ExportToXml.makeStringXmlConform(lexUnit.getOldOrthVar()) + "</" + "oldOrthVar" + ">\n";
		}
		// Child elements are written in a fixed order: orthographical forms, frames, examples,
		// compounds.
		if (frameIds != null) {
			for (Integer frameId : frameIds) {
				Frame frame = getFrameByID(frameId);
				lexUnitAsXml += frame.toXml();
			}
		}
		if (exampleIds != null) {
			for (Integer exampleId : exampleIds) {
				Example example = getExampleByID(exampleId);
				lexUnitAsXml += example.toXml();
			}
		}
		if (compoundIds != null) {
			for (Integer compoundId : compoundIds) {
				Compound compound = getCompoundByID(compoundId);
				// Compounds without a head are skipped, matching the filter in getCompounds.
				if (compound != null && compound.getHead() != null) {
					lexUnitAsXml += compound.toXml();
				}
			}
		}
		lexUnitAsXml += "</" + "lexUnit" + ">\n";
		return lexUnitAsXml;
	}

	public int getSenseOverall(LexUnit lexUnit) {
		// One-based position among all units with this orthForm across every category, as written
		// into the exported sense attribute. The result is 0 if the unit is not found.
		return getEntityManager().createNamedQuery("LexUnit.findByOrthForm").setParameter("orthForm", lexUnit.getOrthForm()).getResultList().indexOf(lexUnit) + 1;
	} 

	public void log(int modifiedObjectId, String modifiedTableName, String modifiedCellName, String oldValue, String newValue){
		// Every table name passed to log must have a LogCell with cell name "all". Otherwise
		// getSingleResult throws NoResultException and the change is left unlogged. If the caller
		// had a transaction open, it is still active when this throws.
		LogCell modifiedCell = (LogCell)getEntityManager().createNamedQuery("LogCell.findByTableAndCell").setParameter("tableName", modifiedTableName).setParameter("cellName", modifiedCellName).getSingleResult();
		Log newLog = new Log();
		newLog.setModifiedObjectId(modifiedObjectId);
		newLog.setModifiedCell(modifiedCell);
		newLog.setOldValue(oldValue);
		newLog.setNewValue(newValue);
		// Inside an active transaction, the log row joins it and commits or rolls back with the
		// change it records. Without one, it is written and committed on its own, as after
		// addRelation or deleteSynset.
		if (getEntityManager().getTransaction().isActive()) {
			getEntityManager().persist(newLog);
			getEntityManager().flush();
		} 
		else {
			persistEntity(newLog);			
		}
		// Reloads the written row, so that values the database filled in on insert are
		// visible on newLog.
		getEntityManager().refresh(newLog);
	}

	public List<Log> getHistorySince(Date fromDate){
		return getEntityManager().createNamedQuery("Log.findByFromModTime").setParameter("fromModTime", fromDate).getResultList();
	}

	public List<Log> getHistorySinceTo(Date fromDate, Date toDate){
		return getEntityManager().createNamedQuery("Log.findByFromToModTime").setParameter("fromModTime", fromDate).setParameter("toModTime", toDate).getResultList();
	}

	public List<Log> getHistory() {
		return getEntityManager().createNamedQuery("Log.findAll").getResultList();
	}

	public List<String> getModifiers() {
		// The modifier names returned by the named query, sorted with String's natural order.
		List<String> modifiers = getEntityManager().createNamedQuery("Log.findByModifier").getResultList();
		Collections.sort(modifiers);
		return modifiers;
	}

	public String getUserName() {
		return userName;
	}
	public String getConnectionURL() {
		String url = "";
		// Empty when no factory was created or it has been closed.
		if (emf != null && emf.isOpen()) {
			url = (String) emf.getProperties().get("javax.persistence.jdbc.url");
		}
		return url;
	}
	public void refreshGermaNet() {
		// A new manager on the same factory. Entities loaded before become detached and need merge
		// or a new lookup.
		em.close();
		em = emf.createEntityManager();
	}
	public void clear() {
		// Detaches all loaded entities. Changes not yet flushed to the database are discarded.
		em.clear();
	}

	public void closeGermaNet() {
		em.close();
		// After this, isOpen returns false and every query method throws.
		emf.close();
	}

	/**
	 * Checks if the database of the Germanet object is open.
	 * 
	 * @return true if the database is open, false otherwise.
	 */
	public boolean isOpen() {
		if (emf == null) {
			return false;
		}
		// Checking has a side effect: a missing manager is created on the factory.
		if (em == null) {
			em = emf.createEntityManager();
		}
		return emf.isOpen();
	}
}

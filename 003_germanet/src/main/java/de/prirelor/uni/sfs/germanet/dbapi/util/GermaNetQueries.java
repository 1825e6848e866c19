/*
 * Named parameters such as :orthForm, :wordCategory and :wordClass are bound by the caller. Most
 * lookups join LexUnit to Synset through lex.synset. The lookups differ in which spelling fields
 * they compare (orthForm alone or all four variants), in whether both sides are folded with
 * lower(), and in their extra filters on word category, word class or the artificial flag. Results
 * have a fixed order only where the string ends in ORDER BY. The update on lex_unit_table is
 * native SQL, and a bulk DELETE removes Compound entities.
 */
package de.prirelor.uni.sfs.germanet.dbapi.util;

/**
 * Constants for GermaNet JPQL queries.
 *
 * <p> GermaNet uses Java Persistence Query Language (JPQL) to
 * communicate with the GermaNet database. This class contains static
 * finals for GermaNet's queries.  </p>
 *
 * <p> <code>ORDER BY id</code> parts added in methods which should
 * return set/list of objects of the same result. </p>
 *
 */

public class GermaNetQueries {
    /**
     * Matches the main spelling exactly, with case mattering, and requires the synset to have
     * :wordCategory.
     */
    public static final String GET_LEX_UNITS_BY_ORTH_FORM_AND_WORD_CATEGORY_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory ORDER BY lex.id";

    /**
     * Applies lower() to both sides, so 'Bank' also finds 'bank'. Without DISTINCT, a synset is
     * returned once for each of its lex units that matches, in no set order.
     */
    public static final String GET_SYNSETS_BY_ORTH_FORM_QUERY_CASE_INSENSITIVE =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lower(lex.orthForm) = lower(:orthForm)";

    /**
     * Exact-case form of the query above, with the same repeats per matching lex unit.
     */
    public static final String GET_SYNSETS_BY_ORTH_FORM_QUERY_CASE_SENSITIVE =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm";

    /**
     * Adds lex.artificial = false to the exact spelling and category match, so lex units flagged
     * artificial are left out.
     */
    public static final String GET_NON_ARTIFICIAL_LEX_UNITS_BY_ORTH_FORM_AND_WORD_CATEGORY_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory and lex.artificial = false";

    /**
     * Returns every lex unit not flagged artificial, across all categories, unordered.
     */
    public static final String GET_NON_ARTIFICIAL_LEX_UNITS_QUERY =
            "select lex from LexUnit lex where lex.artificial = false";

    /**
     * Compares :orthForm against all four spelling fields. A null field fails its comparison
     * without excluding the row. Results are ordered by synset id, and a synset is repeated for
     * each matching lex unit.
     */
    public static final String GET_SYNSETS_BY_ALL_ORTH_FORMS_QUERY_CASE_SENSITIVE =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and " +
                    "(lex.orthForm = :orthForm OR lex.orthVar = :orthForm OR lex.oldOrthForm = :orthForm OR lex.oldOrthVar = :orthForm) ORDER BY syn.id";

    /**
     * Exact main-spelling match limited to synsets of :wordCategory, unordered.
     */
    public static final String GET_SYNSETS_BY_ORTH_FORM_AND_WORD_CATEGORY_QUERY =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory";

    /**
     * Same as the query above, further limited to synsets of :wordClass.
     */
    public static final String GET_SYNSETS_BY_ORTH_FORM_AND_WORD_CATEGORY_AND_WORD_CLASS_QUERY =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and lex.orthForm = :orthForm and syn.wordCategory = :wordCategory" +
                    " and syn.wordClass = :wordClass";

    /**
     * Returns every lex unit of :wordCategory, sorted by main spelling.
     */
    public static final String GET_LEX_UNITS_BY_WORD_CATEGORY_SORTED_BY_ORTH_FORM_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory order by lex.orthForm";

    /**
     * Unsorted form of the query above.
     */
    public static final String GET_LEX_UNITS_BY_WORD_CATEGORY_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory";

    /**
     * Case-folded form of GET_SYNSETS_BY_ALL_ORTH_FORMS_QUERY_CASE_SENSITIVE: lower() is applied
     * to each field and to the parameter.
     */
    public static final String GET_SYNSETS_BY_ALL_ORTH_FORMS_QUERY_CASE_INSENSITIVE =
            "select syn from Synset syn, LexUnit lex where syn.id = lex.synset and " +
                    "(lower(lex.orthForm) = lower(:orthForm) OR lower(lex.orthVar) = lower(:orthForm) OR lower(lex.oldOrthForm) = lower(:orthForm) OR lower(lex.oldOrthVar) = lower(:orthForm)) ORDER BY syn.id";

    /**
     * Returns compounds with a head, ordered by the main spelling of their compound lex unit;
     * takes no parameter.
     */
    public static final String GET_ALL_COMPOUNDS_ALPHABETICALLY_SORTED =
            "select n from Compound n, LexUnit l where n.compLexUnit = l.id and n.head is not null order by l.orthForm";

    /**
     * Returns the lex units of :wordCategory that are not flagged artificial.
     */
    public static final String GET_NON_ARTIFICIAL_LEX_UNITS_BY_WORD_CATEGORY_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and syn.wordCategory = :wordCategory and lex.artificial = false";

    /**
     * Lex units of :wordCategory that have :orthForm in any of the four spelling fields, exact
     * case, unordered.
     */
    public static final String GET_LEX_UNITS_BY_ORTH_FORM_AND_WORD_CATEGORY_CONSIDER_ALL_ORTH_FORMS_QUERY =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and " +
                    "(lex.orthForm = :orthForm OR lex.orthVar = :orthForm OR lex.oldOrthForm = :orthForm OR lex.oldOrthVar = :orthForm) and syn.wordCategory = :wordCategory";

    /**
     * Case-folded form of the query above.
     */
    public static final String GET_LEX_UNITS_BY_ORTH_FORM_AND_WORD_CATEGORY_CONSIDER_ALL_ORTH_FORMS_QUERY_CASE_INSENSITIVE =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and " +
                    "(lower(lex.orthForm) = lower(:orthForm) OR lower(lex.orthVar) = lower(:orthForm) OR lower(lex.oldOrthForm)" +
                    " = lower(:orthForm) OR lower(lex.oldOrthVar) = lower(:orthForm)) and syn.wordCategory = :wordCategory";

    /**
     * Case-folded form of the exact main-spelling and category lookup, kept in lex id order.
     */
    public static final String GET_LEX_UNITS_BY_ORTH_FORM_AND_WORD_CATEGORY_QUERY_CASE_INSENSITIVE =
            "select lex from LexUnit lex, Synset syn where syn.id = lex.synset and lower(lex.orthForm) = lower(:orthForm) and syn.wordCategory = :wordCategory ORDER BY lex.id";


    /**
     * Relation types of the conceptual relations that arrive at :synsetId. A type used by two
     * relations appears twice.
     */
    public static final String GET_REL_TYPES_BY_SYNSET_ID_QUERY_TO =
            "select c.relType from ConRel c where c.toSynset = :synsetId";

    /**
     * Same as the query above for relations that leave :synsetId.
     */
    public static final String GET_REL_TYPES_BY_SYNSET_ID_QUERY_FROM =
            "select c.relType from ConRel c where c.fromSynset = :synsetId";

    /**
     * Shaped like ConnectionQueries.GET_SYNSETS_QUERY: the three ? take the same synset id and
     * yield outgoing relations, incoming relations under the inverse name, and incoming relations
     * without an inverse labelled by CONCAT. Each row carries a single orthForm value instead of
     * an aggregated array.
     */
    public static final String GET_SYNSETS_QUERY =
            "SELECT t.name, l.orthForm, c.toSynset, c.id FROM ConRel c, LexUnit l, ConRelType t WHERE c.fromSynset = ? and c.toSynset = l.synset and c.relType = t.id GROUP BY t.name, c.fromSynset, c.toSynset, c.id " +
                    "UNION " +
                    "SELECT t.inverse, l.orthForm, c.fromSynset, c.id FROM ConRel c, LexUnit l, ConRelType t WHERE c.toSynset = ? and c.fromSynset = l.synset and c.relType = t.id and t.inverse is not null " +
                    "GROUP BY t.inverse, c.fromSynset, c.fromSynset, c.id " +
                    "UNION " +
                    "SELECT CONCAT('inverse relation to ', t.name), l.orthForm, c.fromSynset, c.id FROM ConRel c, LexUnit l, ConRelType t WHERE c.toSynset = ? and c.fromSynset = l.synset and c.relType = t.id and t.inverse is null " +
                    "GROUP BY t.name, c.fromSynset, c.fromSynset, c.id";

    // Update queries

    /**
     * The query of GermaNet.updateSynsetId: moves the one lex unit whose id is :oldSynsetId.
     */
    public static final String UPDATE_SYNSET_ID_QUERY =
            "UPDATE \"public\".lex_unit_table SET synset_id = :newSynsetId WHERE id = :oldSynsetId";

    /**
     * JPQL bulk delete of every Compound whose compLexUnit has id :id. As a bulk statement, it
     * does not update entities already loaded in the persistence context.
     */
    public static final String DELETE_COMPOUND = "DELETE FROM Compound WHERE compLexUnit.id = :id";

    // distinct pairs of word category and word class used by synsets
    public static final String GET_SYNSET_FILE_NAMES_QUERY =
            "select distinct cat, cla from Synset syn, WordCategory cat, WordClass cla where (syn.wordCategory = cat.id) and (syn.wordClass = cla.id)";

    // Lex units with the given orthForm whose synset shares word class and word category
    // with the synset of the given lex unit
    public static final String GET_LEX_UNIT_SENSES_QUERY =
            "select lex1 from LexUnit lex1, Synset syn1 where syn1.id = lex1.synset and syn1.wordClass = (select syn.wordClass from Synset syn, LexUnit lex where syn.id = lex.synset and lex.id = :lexId) and syn1.wordCategory = (select syn2.wordCategory from Synset syn2, LexUnit lex2 where syn2.id = lex2.synset and lex2.id = :lexId2) and lex1.orthForm = :orthForm";

    // Lex units with the given orthForm whose synset shares the word category
    // with the synset of the given lex unit
    public static final String GET_LEX_UNIT_LMF_SENSES_QUERY =
            "select lex1 from LexUnit lex1, Synset syn1 where syn1.id = lex1.synset and syn1.wordCategory = (select syn2.wordCategory from Synset syn2, LexUnit lex2 where syn2.id = lex2.synset and lex2.id = :lexId) and lex1.orthForm = :orthForm";
}

/*
 * SQL text for prepared statements, in two groups. The first group counts things per word category
 * or relation type, in pairs that either leave out lex units whose source is 'BN_extension' or
 * count every row. The second group fetches rows to browse lex units and synsets, with paging,
 * plus id lists grouped per lex unit and relation lookups. Each ? is a positional parameter bound
 * in order. The COLn and DIRn tokens in the paging queries are plain text that the caller must
 * replace before preparing. Several queries call an array_accum aggregate, so that aggregate must
 * exist in the database.
 */
package de.prirelor.uni.sfs.germanet.dbapi.util;

public class ConnectionQueries {

    // connection

    public static final String COUNT_SYNSETS_QUERY_WITHOUT_BN_EXTENSION = "SELECT count(synset_ids) AS amount" +
            " FROM (SELECT DISTINCT lex.synset_id" +
            " FROM lex_unit_table lex, synset_table syn " +
            "WHERE lex.synset_id = syn.id " +
            "AND lex.source != 'BN_extension' " +
            "AND syn.word_category_id = ?) synset_ids";

    /**
     * A relation of type ? counts only when both its source and target synsets have at least one
     * lex unit whose source differs from 'BN_extension'. A lex unit with a NULL source fails the
     * != test, so it does not qualify either.
     */
    public static final String COUNT_CON_RELS_QUERY_WITHOUT_BN_EXTENSION = "SELECT count(*) AS amount" +
            " FROM con_rel_table cr" +
            " WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')" +
            " AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')" +
            "AND cr.rel_type_id = ?";


    /**
     * UNION removes duplicates across all four branches, so count returns the number of distinct
     * spellings. coalesce replaces a missing variant with the main orth_form, which then merges
     * with the first branch. For example, a lex unit with orth_form 'Photo', orth_var 'Foto' and
     * no old forms adds two literals. Takes no parameter and covers every word category.
     */
    public static final String COUNT_LITERALS_QUERY_WITHOUT_BN_EXTENSION =
            "select count(literals.literal) as amount from " +
                    "(select l.orth_form as literal from lex_unit_table l where l.source != 'BN_extension' union " +
                    "select coalesce(l.orth_var, l.orth_form) as literal from lex_unit_table l where l.source != 'BN_extension' union " +
                    "select coalesce(l.old_orth_form, l.orth_form) as literal from lex_unit_table l where l.source != 'BN_extension' union " +
                    "select coalesce(l.old_orth_var, l.orth_form) as literal from lex_unit_table l where l.source != 'BN_extension') literals";

    /**
     * Unlike the category-free count, the IS NOT NULL filters drop missing variants instead of
     * replacing them, and the union keeps (synset_id, literal) pairs. The join keeps pairs whose
     * synset has the ? word category. count(distinct) then counts a spelling found in several
     * synsets of that category once.
     */
    public static final String COUNT_LITERALS_QUERY_CONSIDERING_WORDCLASS_WITHOUT_BN_EXTENSION =
            "select count(distinct literals.literal) as amount from ( " +
                    "select l.synset_id,l.orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_form is not null union " +
                    "select l.synset_id,l.orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_var is not null union " +
                    "select l.synset_id,l.old_orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_form is not null union " +
                    "select l.synset_id,l.old_orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_var is not null) literals , " +
                    "synset_table s where literals.synset_id = s.id and s.word_category_id = ?";


    /**
     * Counts lex unit rows, not spellings, for the ? word category. Rows whose source is
     * 'BN_extension' or NULL are skipped.
     */
    public static final String COUNT_LEX_UNITS_QUERY_WITHOUT_BN_EXTENSION = "SELECT count(lex.id) AS amount " +
            "FROM lex_unit_table lex, synset_table syn " +
            "WHERE syn.id = lex.synset_id " +
            "AND lex.source != 'BN_extension' " +
            "AND syn.word_category_id = ?";

    /**
     * Lexical-relation counterpart of the conceptual count: a relation of type ? counts only when
     * both of its lex units have a source other than 'BN_extension'.
     */
    public static final String COUNT_LEX_RELS_QUERY_WITHOUT_BN_EXTENSION = "SELECT count(*) AS amount " +
            "FROM lex_rel_table lr " +
            "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') " +
            "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') " +
            "AND rel_type_id = ?";

    /**
     * Counts ili_table rows tied to non-'BN_extension' lex units whose synset has the ? word
     * category. A lex unit with two such rows adds two.
     */
    public static final String COUNT_ILI_RECORDS_WITHOUT_BN_EXTENSION = "SELECT count(ili.*) AS amount " +
            "FROM ili_table ili, lex_unit_table l, synset_table syn " +
            "WHERE ili.gn_lex_unit_id = l.id " +
            "AND l.source != 'BN_extension' " +
            "AND syn.id = l.synset_id " +
            "AND syn.word_category_id = ?";

    /**
     * Has no parameter and no word category filter. It takes the distinct orth_form of lex units
     * that appear as comp_lex_unit_id in a compound row with a non-null head, so two compound rows
     * with one spelling count once.
     */
    public static final String COUNT_COMPOUND_LITERALS_WITHOUT_BN_EXTENSION = "SELECT count(*) AS amount " +
            "FROM (select distinct orth_form from compound_table c, lex_unit_table l where l.source <> 'BN_extension' and c.head is not null and c.comp_lex_unit_id = l.id) Dist";

    /**
     * Same joins and filters as the ILI count, applied to wkn_sense_table rows.
     */
    public static final String COUNT_WIKTIONARY_PARAPHRASES_WITHOUT_BN_EXTENSION = "SELECT count(wiki.*) AS amount " +
            "FROM wkn_sense_table wiki, lex_unit_table l, synset_table syn " +
            "WHERE wiki.gn_lex_unit_id = l.id " +
            "AND l.source != 'BN_extension' " +
            "AND syn.id = l.synset_id " +
            "AND syn.word_category_id = ?";

    /**
     * The WITH_BN_EXTENSION counts apply no source filter, so every row of the ? relation type
     * counts.
     */
    public static final String COUNT_CON_RELS_QUERY_WITH_BN_EXTENSION = "SELECT count(*) AS amount FROM con_rel_table WHERE rel_type_id = ?";

    /**
     * Counts every lex unit whose synset has the ? word category, whatever its source.
     */
    public static final String COUNT_LEX_UNITS_QUERY_WITH_BN_EXTENSION = "SELECT count(lex.id) AS amount FROM lex_unit_table lex, synset_table syn WHERE syn.id = lex.synset_id AND syn.word_category_id = ?";

    /**
     * Counts every lexical relation of the ? type, whatever the source of its lex units.
     */
    public static final String COUNT_LEX_RELS_QUERY_WITH_BN_EXTENSION = "SELECT count(*) AS amount FROM lex_rel_table WHERE rel_type_id = ?";

    /**
     * Counts synsets of the ? word category directly, with no join to lex units.
     */
    public static final String COUNT_SYNSETS_QUERY_WITH_BN_EXTENSION = "SELECT count(*) AS amount FROM synset_table syn WHERE syn.word_category_id = ?";

    /**
     * Each spelling is paired with its synset's word category before the UNION. A spelling used in
     * two categories therefore yields two rows, and the outer filter on ? keeps one. Within a
     * category, a spelling counts once. Missing variants fall back to orth_form through coalesce.
     */
    public static final String COUNT_LITERALS_QUERY_CONSIDERING_WORDCLASS_WITH_BN_EXTENSION =
            "select count(literals.literal) as amount from (" +
                    "select l.orth_form as literal, s.word_category_id as word_category from lex_unit_table l, synset_table s where l.synset_id = s.id union " +
                    "select coalesce(l.orth_var, l.orth_form) as literal, s.word_category_id as word_category from lex_unit_table l, synset_table s where l.synset_id = s.id union " +
                    "select coalesce(l.old_orth_form, l.orth_form) as literal, s.word_category_id as word_category from lex_unit_table l, synset_table s where l.synset_id = s.id union " +
                    "select coalesce(l.old_orth_var, l.orth_form) as literal, s.word_category_id as word_category from lex_unit_table l, synset_table s where l.synset_id = s.id) literals where literals.word_category = ?";

    /**
     * All three ? take the same synset id. The first branch lists outgoing relations under the
     * type name. The second lists incoming relations under the type's inverse name. The third
     * lists incoming relations whose type has no inverse, labelled 'inverse relation to ' plus the
     * type name. The inverse IS NULL and IS NOT NULL tests put each incoming relation in only one
     * branch. Grouping by c.id yields one row per relation, and array_accum gathers the orth_form
     * of every lex unit of the other synset.
     */
    public static final String GET_SYNSETS_QUERY =
            "SELECT t.name as name, array_accum(l.orth_form) as orth_forms, c.to_synset_id as to_synset_id, c.id as con_rel_id " +
                    "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t " +
                    "WHERE c.from_synset_id = ? and c.to_synset_id = l.synset_id and c.rel_type_id = t.id " +
                    "group by t.name, c.from_synset_id, c.to_synset_id, c.id " +
                    "UNION " +
                    "SELECT t.inverse as name, array_accum(l.orth_form) as orth_forms, c.from_synset_id as to_synset_id, c.id as con_rel_id " +
                    "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t " +
                    "WHERE c.to_synset_id = ? and c.from_synset_id = l.synset_id and c.rel_type_id = t.id and t.inverse is not null " +
                    "group by t.inverse, c.from_synset_id, c.from_synset_id, c.id " +
                    "UNION " +
                    "SELECT 'inverse relation to ' || t.name as name, array_accum(l.orth_form) as orth_forms, c.from_synset_id as to_synset_id, c.id as con_rel_id " +
                    "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t " +
                    "WHERE c.to_synset_id = ? and c.from_synset_id = l.synset_id and c.rel_type_id = t.id and t.inverse is null " +
                    "group by t.name, c.from_synset_id, c.from_synset_id, c.id";


    // queries

    public static final String GET_WORD_CATEGORIES_QUERY = "SELECT id FROM word_category_table WHERE word_category = ?";

    /**
     * The left joins gather frames, examples and outgoing relations per lex unit. However, the
     * WHERE test con.rel_type_id = 0 keeps only lex units whose synset has an outgoing relation of
     * type 0, and hypernyms collects those target ids. The ? is the word category id.
     */
    public static final String GET_LEX_UNITS_QUERY = "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, array_accum(distinct ft.frame) AS frames, array_accum(ex.text) AS examples, array_accum(con.to_synset_id) AS hypernyms " +
            "FROM lex_unit_table lex " +
            "left join synset_table syn on lex.synset_id = syn.id " +
            "left join frame_table fra on fra.lex_unit_id = lex.id " +
            "left join frame_type_table ft on ft.id = fra.frame_type_id " +
            "left join example_table ex on ex.lex_unit_id = lex.id " +
            "left join con_rel_table con on lex.synset_id = con.from_synset_id " +
            "WHERE syn.word_category_id = ? AND con.rel_type_id = 0 " +
            "GROUP BY lex.id, lex.orth_form, lex.synset_id";

    /**
     * Returns the same rows as GET_LEX_UNITS_QUERY, plus the synset's word class gathered into an
     * array through the extra join.
     */
    public static final String GET_LEX_UNITS_WITH_WORD_CLASS_QUERY = "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, array_accum(distinct ft.frame) AS frames, array_accum(ex.text) AS examples, array_accum(con.to_synset_id) AS hypernyms, array_accum(wc.word_class) AS word_class " +
            "FROM lex_unit_table lex " +
            "left join synset_table syn on lex.synset_id = syn.id " +
            "left join frame_table fra on fra.lex_unit_id = lex.id " +
            "left join frame_type_table ft on ft.id = fra.frame_type_id " +
            "left join example_table ex on ex.lex_unit_id = lex.id " +
            "left join con_rel_table con on lex.synset_id = con.from_synset_id " +
            "left join word_class_table wc on wc.id = syn.word_class_id " +
            "WHERE syn.word_category_id = ? AND con.rel_type_id = 0 " +
            "GROUP BY lex.id, lex.orth_form, lex.synset_id";

    /**
     * COL1 to COL7 and DIR1 to DIR7 are not JDBC parameters; they must become column names and
     * sort directions before the string is prepared. The parameters, in order, are: word category,
     * three orth_form LIKE patterns, a word_class LIKE pattern, then the first and last row
     * number, both inclusive. For example, 21 and 40 give the second page of 20. A pattern of '%'
     * passes any non-null value. Subquery f aggregates synonyms, examples and frames per synset,
     * so lex units of one synset share them.
     */
    public static final String GET_LEX_UNITS_WITH_PAGINATION = "SELECT * FROM (SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, frames, examples, array_accum(con.to_synset_id) AS hypernyms, array_accum(distinct wc.word_class) AS word_class, synonyms, ROW_NUMBER () OVER (ORDER BY COL1 DIR1, COL2 DIR2, COL3 DIR3, COL4 DIR4, COL5 DIR5, COL6 DIR6, COL7 DIR7) " +
            "FROM lex_unit_table lex " +
            "left join synset_table syn on lex.synset_id = syn.id " +
            "left join con_rel_table con on lex.synset_id = con.from_synset_id " +
            "left join word_class_table wc on wc.id = syn.word_class_id " +
            "left join (select synset_id, array_accum(distinct orth_form) as synonyms, array_accum(distinct ex.text) AS examples, array_accum(distinct ft.frame) as frames from lex_unit_table " +
            "left join example_table ex on ex.lex_unit_id = lex_unit_table.id " +
            "left join frame_table fra on fra.lex_unit_id = lex_unit_table.id " +
            "left join frame_type_table ft on ft.id = fra.frame_type_id " +
            "group by synset_id) as f on lex.synset_id = f.synset_id " +
            "WHERE syn.word_category_id = ? AND con.rel_type_id = 0 " +
            "AND orth_form LIKE ? AND orth_form LIKE ? " +
            "AND orth_form LIKE ? " +
            "AND word_class LIKE ? " +
            "GROUP BY lex.id, lex.orth_form, lex.synset_id, f.synonyms, wc.word_class, f.examples, f.frames) x " +
            "where ROW_NUMBER between ? and ? ";

    /**
     * Lists every word class name, unordered; takes no parameter.
     */
    public static final String GET_WORD_CLASSES_QUERY = "SELECT cla.word_class AS word_class FROM word_class_table cla";

    /**
     * Returns one row per lex unit, so a synset with three lex units appears three times with the
     * same paraphrase. The inner joins drop synsets whose word class id has no matching row. The ?
     * is the word category id.
     */
    public static final String GET_SYNSETS_QUERY_FROM_AllSynsetFrame = "SELECT syn.id AS synset_id, lex.orth_form AS orth_form, cla.word_class AS class, syn.paraphrase AS paraphrase " +
            "FROM lex_unit_table lex, synset_table syn, word_class_table cla " +
            "WHERE syn.id = lex.synset_id AND syn.word_class_id = cla.id AND syn.word_category_id = ?";

    /**
     * Paging works as in GET_LEX_UNITS_WITH_PAGINATION, with four COL/DIR pairs. The parameters,
     * in order, are: word category, a word class pattern, three patterns matched against the
     * synset's spellings joined with ', ', then the inclusive row range. For example, spellings
     * Bank and Sitz give a string such as 'Bank, Sitz', which '%Sitz%' matches. Grouping by syn.id
     * folds the per-lex-unit rows into one row per synset.
     */
    public static final String GET_SYNSETS_WITH_PAGINATION = "select * FROM (SELECT syn.id AS synset_id, orth_forms, cla.word_class AS word_class, syn.paraphrase AS paraphrase, ROW_NUMBER () OVER (ORDER BY COL1 DIR1, COL2 DIR2, COL3 DIR3, COL4 DIR4) " +
            "FROM lex_unit_table lex left join synset_table syn on syn.id = lex.synset_id " +
            "left join word_class_table cla on syn.word_class_id = cla.id " +
            "left join (select synset_id," +
            " array_accum(distinct orth_form) as orth_forms from lex_unit_table group by synset_id) as f on lex.synset_id = f.synset_id " +
            "WHERE syn.word_category_id = ? and cla.word_class like ? and array_to_string(f.orth_forms, ', ') like ? and array_to_string(f.orth_forms, ', ') like ? and array_to_string(f.orth_forms, ', ') like ? " +
            "GROUP BY syn.id, cla.word_class, f.orth_forms) as s where ROW_NUMBER between ? and ?";

    /**
     * Returns each distinct pair of lex unit id and synset id; takes no parameter.
     */
    public static final String GET_SYNSETS_GROUPED_BY_LEX_UNIT_ID_QUERY = "SELECT lex.id AS lex_id, lex.synset_id AS synset_id " +
            "FROM lex_unit_table lex left join synset_table syn on lex.synset_id = syn.id " +
            "GROUP BY lex.synset_id, lex.id";

    /**
     * Rows are ordered by lex unit id, then example id, so all examples of one lex unit arrive
     * together in ascending id order.
     */
    public static final String GET_EXAMPLES_GROUPED_BY_LEX_UNIT_ID_QUERY = "SELECT example.id AS example_id, example.lex_unit_id AS lex_id " +
            "FROM example_table example left join lex_unit_table lex on example.lex_unit_id = lex.id " +
            "GROUP BY example.lex_unit_id, example.id order by lex_id, example.id";

    /**
     * Frame ids per lex unit, ordered the same way as the example list.
     */
    public static final String GET_FRAMES_GROUPED_BY_LEX_UNIT_ID_QUERY = "SELECT frame.id AS frame_id, frame.lex_unit_id AS lex_id " +
            "FROM frame_table frame left join lex_unit_table lex on frame.lex_unit_id = lex.id " +
            "GROUP BY frame.lex_unit_id, frame.id order by lex_id, frame.id";

    /**
     * Keys compounds by comp_lex_unit_id and orders them by that id, then by compound id.
     */
    public static final String GET_COMPOUNDS_GROUPED_BY_LEX_UNIT_ID_QUERY = "SELECT compound.id AS compound_id, compound.comp_lex_unit_id AS lex_id " +
            "FROM compound_table compound left join lex_unit_table lex on compound.comp_lex_unit_id = lex.id " +
            "GROUP BY compound.comp_lex_unit_id, compound.id order by lex_id, compound.id";

    /**
     * Fetches whole rows of the lexical relation type table; takes no parameter.
     */
    public static final String LEX_REL_TYPES = "SELECT * FROM lex_rel_type_table";
    /**
     * Fetches whole rows of the conceptual relation type table; takes no parameter.
     */
    public static final String CON_REL_TYPES = "SELECT * FROM con_rel_type_table";

    /**
     * Returns the spellings of non-'BN_extension' lex units rather than counting them. UNION
     * removes duplicates. No coalesce is applied, so missing variants together yield at most one
     * NULL row.
     */
    public static final String GET_LITERALS_QUERY_WITHOUT_BN_EXTENSION =
            "select l.orth_form as literal from lex_unit_table l where l.source != 'BN_extension' " +
                    "union select l.orth_var as literal from lex_unit_table l where l.source != 'BN_extension' " +
                    "union select l.old_orth_form as literal from lex_unit_table l where l.source != 'BN_extension' " +
                    "union select l.old_orth_var as literal from lex_unit_table l where l.source != 'BN_extension'";

    /**
     * The first ? is the new id, and the second ? selects the row by its current id.
     */
    public static final String UPDATE_LEX_UNIT = "update lex_unit_table set id = ? where id = ?";

}

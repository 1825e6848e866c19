/*
 * Builds a modal dialog that counts synsets, lexical units, literals, conceptual and lexical
 * relations, interlingual index records, Wiktionary paraphrases and compound literals. In its own
 * SQL it leaves out every lexical unit whose source is BN_extension. The constructor chosen fixes
 * the data path for the dialog's life. With a ConnectionAPI, refreshStatistics asks that API for
 * each count, and showStatistics prints them and also asks the API for per-relation lines. With a
 * JDBC Connection, refreshStatisticsFromConnection runs the SQL constants, and
 * showStatisticsFromConnection prints, querying again for per-type lines. On both paths the count
 * fields are filled first and printed afterwards, so each show method depends on the matching
 * refresh having run.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;

import java.awt.Cursor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JDialog;

import org.jdesktop.application.Action;

/**
 * Modal dialog listing database counts by part of speech and relation type. Every figure is read
 * again from ConnectionAPI on each refresh, or, when the dialog is built on a java.sql.Connection,
 * with the dialog's own SQL.
 */
public class StatisticsDialog extends JDialog {
  
    /**
     * Set only by the first constructor. While it is null, every refresh goes through connection
     * instead.
     */
    private ConnectionAPI connectionAPI;

    /**
     * Set only by the second constructor. It is read by both FromConnection methods.
     */
    private Connection connection;

    // queries

    private static final String COUNT_LITERALS_QUERY_CONSIDERING_WORDCLASS_WITHOUT_BN_EXTENSION =
            "select count(distinct literals.literal) as amount from "
            + "( select l.synset_id,l.orth_form as literal from lex_unit_table as l "
            + "where l.source != 'BN_extension' and l.orth_form is not null "
            + "union select l.synset_id,l.orth_var as literal from lex_unit_table as l "
            + "where l.source != 'BN_extension' and l.orth_var is not null "
            + "union select l.synset_id,l.old_orth_form as literal from lex_unit_table as l "
            + "where l.source != 'BN_extension' and l.old_orth_form is not null "
            + "union select l.synset_id,l.old_orth_var as literal from lex_unit_table as l "
            + "where l.source != 'BN_extension' and l.old_orth_var is not null) literals ,"
            + " synset_table s where literals.synset_id = s.id and s.word_category_id = ?";

    /**
     * Gathers every spelling of each non-BN_extension unit into one column. coalesce turns a
     * missing variant into the unit's orth form, and UNION drops repeated strings, so the count is
     * of distinct spellings over all word classes. Example: unit 1 spelled A with no variants
     * yields A four times; unit 2 spelled B with orth var A yields B, A, B, B. The union holds A
     * and B, so the count is 2.
     */
    private static final String COUNT_LITERALS_QUERY_WITHOUT_BN_EXTENSION =
            "select count(literals.literal) as amount from "
            + "(select l.orth_form as literal from lex_unit_table l "
            + "where l.source != 'BN_extension' union "
            + "select coalesce(l.orth_var, l.orth_form) as literal from lex_unit_table l "
            + "where l.source != 'BN_extension' union "
            + "select coalesce(l.old_orth_form, l.orth_form) as literal from lex_unit_table l "
            + "where l.source != 'BN_extension' union "
            + "select coalesce(l.old_orth_var, l.orth_form) as literal from lex_unit_table l "
            + "where l.source != 'BN_extension') literals";

    /**
     * Counts non-BN_extension units whose synset has the word category bound as parameter 1.
     */
    private static final String COUNT_LEX_UNITS_QUERY_WITHOUT_BN_EXTENSION =
            "SELECT count(lex.id) AS amount FROM lex_unit_table lex, synset_table syn "
            + "WHERE syn.id = lex.synset_id AND lex.source != 'BN_extension' AND syn.word_category_id = ?";

    /**
     * Counts distinct synsets of the bound category that hold at least one non-BN_extension unit.
     * A synset whose units are all BN_extension is not counted.
     */
    private static final String COUNT_SYNSETS_QUERY_WITHOUT_BN_EXTENSION =
            "SELECT count(synset_ids) AS amount FROM "
            + "(SELECT DISTINCT lex.synset_id FROM lex_unit_table lex, synset_table syn "
            + "WHERE lex.synset_id = syn.id AND lex.source != 'BN_extension' "
            + "AND syn.word_category_id = ?) synset_ids";

    /**
     * Counts conceptual relations of one type id in which both end synsets contain some
     * non-BN_extension unit. It is run once per type to build the total and once more per type
     * when printing.
     */
    private static final String COUNT_CON_RELS_QUERY_WITHOUT_BN_EXTENSION =
            "SELECT count(*) AS amount FROM con_rel_table cr WHERE cr.from_synset_id "
            + "IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
            + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
            + "AND cr.rel_type_id = ?";

    /**
     * Counts lexical relations of one type id that join two non-BN_extension units.
     */
    private static final String COUNT_LEX_RELS_QUERY_WITHOUT_BN_EXTENSION =
            "SELECT count(*) AS amount FROM lex_rel_table lr WHERE lr.from_lex_unit_id "
            + "IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
            + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') AND rel_type_id = ?";

    /**
     * Counts index rows attached to non-BN_extension units whose synset has the bound word
     * category.
     */
    private static final String COUNT_ILI_RECORDS_WITHOUT_BN_EXTENSION =
            "SELECT count(ili.*) AS amount FROM ili_table ili, lex_unit_table l, synset_table syn "
            + "WHERE ili.gn_lex_unit_id = l.id AND l.source != 'BN_extension' AND syn.id = l.synset_id "
            + "AND syn.word_category_id = ?";

    /**
     * Counts Wiktionary sense rows attached to non-BN_extension units whose synset has the bound
     * word category.
     */
    private static final String COUNT_WIKTIONARY_PARAPHRASES_WITHOUT_BN_EXTENSION =
            "SELECT count(wiki.*) AS amount FROM wkn_sense_table wiki, lex_unit_table l, synset_table syn "
            + "WHERE wiki.gn_lex_unit_id = l.id AND l.source != 'BN_extension' AND syn.id = l.synset_id "
            + "AND syn.word_category_id = ?";

    /**
     * Counts distinct orth forms of non-BN_extension units that appear as compound units with a
     * non-null head. Two such units with the same spelling count once.
     */
    private static final String COUNT_COMPOUND_LITERALS_WITHOUT_BN_EXTENSION =
            "SELECT count(*) AS amount FROM (select distinct orth_form from compound_table c, lex_unit_table l"
            + " where l.source <> 'BN_extension' and c.head is not null and c.comp_lex_unit_id = l.id) Dist";

    private static final String CON_REL_TYPE_NAME =
            "SELECT name FROM con_rel_type_table WHERE id = ?";

    private static final String CON_REL_TYPE_COUNT =
            "SELECT count(*) AS amount FROM con_rel_type_table";

    /**
     * Both type queries are read by position: column 1 is parsed as the type id and column 2 is
     * printed as its name, so they depend on the tables' column order.
     */
    private static final String LEX_REL_TYPES = "SELECT * FROM lex_rel_type_table";
    private static final String CON_REL_TYPES = "SELECT * FROM con_rel_type_table";

    /**
     * Reused for most queries. Each prepareStatement call replaces the previous statement, which
     * is closed first.
     */
    private PreparedStatement statement;

    /**
     * Starting figures. Both constructors refresh before returning, and each refresh path assigns
     * every count that is printed, so these values are replaced before they are shown.
     */
    private int numLiterals = 74451;
    private int numAdjectiveLiterals = 7496;
    private int numNounLiterals = 59299;
    private int numVerbLiterals = 8512;
    
    private int numSynsets = 60528;
    private int numAdjectiveSynsets = 5448;
    private int numNounSynsets = 45743;
    private int numVerbSynsets = 9337;
    
    private int numLexUnits = 85165;
    private int numAdjectiveLexUnits = 8242;
    private int numNounLexUnits = 64194;
    private int numVerbLexUnits = 12729;
    /**
     * Two-decimal format for the units-per-synset ratio. It is created in each constructor before
     * the first refresh, which needs it.
     */
    private DecimalFormat df;
    /**
     * Held as already formatted text and printed as is.
     */
    private String lexUnitsPerSynset = "1.41";
    
    private int numConRels = 71916;
    private int numHolonymy = 4045;
    private int numMeronymy = 998;
    
    private int numLexRels = 20541;
    private int numSynonymy = 24637;
    
    private int numArg1 = 0;
    private int numArg2 = 0;
    
    private int numIliRecords = 19609;
    private int numAdjIliRecords = 6;
    private int numNounIliRecords = 14354;
    private int numVerbIliRecords = 5249;

    private int numWikiParaphrases = 29429;
    private int numAdjWikiParaphrases = 3294;
    private int numNounWikiParaphrases = 20612;
    private int numVerbWikiParaphrases = 5523;
    
    private int numCompoundLiterals = 0;

    private ArrayList<Integer> conRelTypeCountList = new ArrayList<Integer>();
    private int conRelTypeCount = 0;
    
    

    public StatisticsDialog(java.awt.Frame parent, ConnectionAPI connectionAPI) {
        // Modal, so setVisible(true) on this dialog blocks its caller until the dialog closes.
        super(parent, true);
        
        this.connectionAPI = connectionAPI;
        
        // initComponents must run before the refresh, which writes into statisticsTextArea, and
        // before closeButton can be made the default button.
        initComponents();
        // Pressing Enter in the dialog activates Close.
        getRootPane().setDefaultButton(closeButton);
              
        this.df = new DecimalFormat("0.00");

        // All counting happens inside the constructor, so creating the dialog waits for every
        // query.
        refreshStatistics();
        
    }


    /**
     * Creates new StatisticsDialog.
     *
     * @param parent parent frame
     * @param connection database connection
     * @throws SQLException SQL exceptions
     */
    public StatisticsDialog(java.awt.Frame parent, Connection connection) throws SQLException {
        super(parent, true);
        this.connection = connection;
        initComponents();
        getRootPane().setDefaultButton(closeButton);
        df = new DecimalFormat("0.00");
        // SQL errors from this first refresh propagate out of the constructor, and no dialog is
        // returned.
        refreshStatisticsFromConnection();
    }


    /**
     * Bound to the refresh button through the action map in initComponents.
     */
    @Action
    public void refreshStatistics() 
    {	
    	// Without a ConnectionAPI the dialog was opened on a java.sql.Connection.
    	if (connectionAPI == null) {
    	    // The checked SQLException is rethrown as IllegalStateException because this action
    	    // method declares no exceptions.
    	    try {
    	        refreshStatisticsFromConnection();
    	    } catch (SQLException ex) {
    	        throw new IllegalStateException(ex);
    	    }
    	    return;
    	}
    	// Shows the wait cursor while the API calls run; it is reset only after the text has been
    	// rebuilt.
    	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	this.numAdjectiveLiterals = connectionAPI.countAdjectiveLiterals();
    	this.numNounLiterals = connectionAPI.countNounLiterals();
    	this.numVerbLiterals = connectionAPI.countVerbLiterals();
    	// Unlike units, synsets, records and paraphrases, the literal total is requested on its
    	// own instead of being summed from the three word classes.
    	this.numLiterals = connectionAPI.countLiterals();
    	
    	this.numAdjectiveLexUnits = connectionAPI.countAdjectiveLexUnits();
    	this.numNounLexUnits = connectionAPI.countNounLexUnits();
    	this.numVerbLexUnits = connectionAPI.countVerbLexUnits();
    	// Totals for units, synsets, ILI records and paraphrases are sums of the adjective, noun
    	// and verb figures, so a unit of any other category is not included.
    	this.numLexUnits = this.numAdjectiveLexUnits + this.numNounLexUnits + this.numVerbLexUnits;
   	
    	this.numAdjectiveSynsets = connectionAPI.countAdjectiveSynsets();
    	this.numNounSynsets = connectionAPI.countNounSynsets();
    	this.numVerbSynsets = connectionAPI.countVerbSynsets();
    	this.numSynsets = this.numAdjectiveSynsets + this.numNounSynsets + this.numVerbSynsets;
    	// The cast to double keeps the fraction: 300 units over 200 synsets gives 1.5, formatted
    	// as 1.50. A synset total of zero gives infinity or NaN rather than an exception.
    	this.lexUnitsPerSynset = (df.format((double)this.numLexUnits / this.numSynsets));
    	
    	this.numHolonymy = connectionAPI.countHolonymyRels();
    	this.numMeronymy = connectionAPI.countMeronymyRels();
    	this.numConRels = connectionAPI.countConRels();
    	// Synonymy is derived, not counted: it is the number of units beyond one per synset. For
    	// example, 300 units in 200 synsets give 100.
    	this.numSynonymy = this.numLexUnits - this.numSynsets;
    	this.numArg2 = connectionAPI.countArg2Rels();
    	this.numArg1 = connectionAPI.countArg1Rels();
    	this.numLexRels = connectionAPI.countLexRels();
    	
    	this.numAdjIliRecords = connectionAPI.countAdjectiveIliRecords();
    	this.numNounIliRecords = connectionAPI.countNounIliRecords();
    	this.numVerbIliRecords = connectionAPI.countVerbIliRecords();
    	this.numIliRecords = this.numAdjIliRecords + this.numVerbIliRecords + this.numNounIliRecords;
    	
    	this.numAdjWikiParaphrases = connectionAPI.countAdjectiveWikiParaphrases();
    	this.numNounWikiParaphrases = connectionAPI.countNounWikiParaphrases();
    	this.numVerbWikiParaphrases = connectionAPI.countVerbWikiParaphrases();
    	this.numWikiParaphrases = this.numAdjWikiParaphrases + this.numNounWikiParaphrases + this.numVerbWikiParaphrases;
    	
    	this.numCompoundLiterals = connectionAPI.countCompoundLiterals();
    	
    	// Must run after all fields are set. It also calls connectionAPI itself for the
    	// per-relation lines.
    	showStatistics();
    	    	
    	this.setCursor(Cursor.getDefaultCursor());

    }
    
    
    // refresh statistics

    private void refreshStatisticsFromConnection() throws SQLException {
        // Fills every count field from the SQL constants and then prints. statement is closed
        // before each reassignment, so only it and the current per-type count statement are open
        // at a time.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // literals considering word class
        
        statement = connection.prepareStatement(
                COUNT_LITERALS_QUERY_CONSIDERING_WORDCLASS_WITHOUT_BN_EXTENSION);
        // Pairs each spelling with its synset, with UNION removing repeated pairs, and counts
        // distinct spellings among synsets of the bound category. A spelling used by both a noun
        // and a verb counts in both classes but once in the total from the next query.
        // Re-executing the same prepared statement with a new parameter closes its previous
        // ResultSet.
        statement.setInt(1, 0); // adjective
        ResultSet results = statement.executeQuery();
        // Each count query returns one row, and the loop keeps the last value. If no row came
        // back, the field would keep its previous value.
        while (results.next()) {
            numAdjectiveLiterals = results.getInt("amount");
        }
        statement.setInt(1, 1); // noun
        results = statement.executeQuery();
        while (results.next()) {
            numNounLiterals = results.getInt("amount");
        }
        statement.setInt(1, 2); // verb
        results = statement.executeQuery();
        while (results.next()) {
            numVerbLiterals = results.getInt("amount");
        }

        // literals

        statement.close();
        statement = connection.prepareStatement(COUNT_LITERALS_QUERY_WITHOUT_BN_EXTENSION);
        results = statement.executeQuery();
        while (results.next()) {
            numLiterals = results.getInt("amount");
        }

        // lex. units

        statement.close();
        statement = connection.prepareStatement(COUNT_LEX_UNITS_QUERY_WITHOUT_BN_EXTENSION);
        statement.setInt(1, 0); // adjective
        results = statement.executeQuery();
        while (results.next()) {
            numAdjectiveLexUnits = results.getInt("amount");
        }
        statement.setInt(1, 1); // noun
        results = statement.executeQuery();
        while (results.next()) {
            numNounLexUnits = results.getInt("amount");
        }
        statement.setInt(1, 2); // verb
        results = statement.executeQuery();
        while (results.next()) {
            numVerbLexUnits = results.getInt("amount");
        }
        numLexUnits = numAdjectiveLexUnits + numNounLexUnits + numVerbLexUnits;

        // synsets

        statement.close();
        statement = connection.prepareStatement(COUNT_SYNSETS_QUERY_WITHOUT_BN_EXTENSION);
        statement.setInt(1, 0); // adjective
        results = statement.executeQuery();
        while (results.next()) {
            numAdjectiveSynsets = results.getInt("amount");
        }
        statement.setInt(1, 1); // noun
        results = statement.executeQuery();
        while (results.next()) {
            numNounSynsets = results.getInt("amount");
        }
        statement.setInt(1, 2); // verb
        results = statement.executeQuery();
        while (results.next()) {
            numVerbSynsets = results.getInt("amount");
        }
        numSynsets = numAdjectiveSynsets + numNounSynsets + numVerbSynsets;

        // lex. units per synset

        lexUnitsPerSynset = df.format((double) numLexUnits / numSynsets);

        // holo-/meronymy

        statement.close();
        statement = connection.prepareStatement(COUNT_CON_RELS_QUERY_WITHOUT_BN_EXTENSION);
        // Type ids 2 and 3 are counted on their own here and are excluded from numConRels below.
        statement.setInt(1, 2); // old holonymy
        results = statement.executeQuery();
        while (results.next()) {
            numHolonymy = results.getInt("amount");
        }
        statement.setInt(1, 3); // old meronymy
        results = statement.executeQuery();
        while (results.next()) {
            numMeronymy = results.getInt("amount");
        }

        // conceptual relations

        statement.close();
        statement = connection.prepareStatement(CON_REL_TYPE_COUNT);
        results = statement.executeQuery();
        while (results.next()) {
            conRelTypeCount = results.getInt("amount");
        }

        // Reset before summing, since it still holds the previous refresh's value or the starting
        // figure.
        numConRels = 0;
        statement.close();
        statement = connection.prepareStatement(CON_REL_TYPES);
        // A second statement is needed because statement's ResultSet is still being iterated, and
        // executing statement again would close it.
        PreparedStatement statementCountConRels = connection.prepareStatement(
                COUNT_CON_RELS_QUERY_WITHOUT_BN_EXTENSION);
        results = statement.executeQuery();
        while (results.next()) {
            // The first column of the type row is read as text and parsed. A non-numeric id throws
            // NumberFormatException and aborts the refresh.
            int id = Integer.parseInt(results.getString(1));
            // old holonymy and meronymy are counted separately
            if (id != 2 && id != 3) {
                statementCountConRels.setInt(1, id);
                ResultSet countResults = statementCountConRels.executeQuery();
                while (countResults.next()) {
                    // Sums the per-type counts. Example: types 1, 2, 3 and 4 with 10, 5, 6 and 7
                    // relations give 10 + 7 = 17, because types 2 and 3 are skipped.
                    numConRels += Integer.parseInt(countResults.getString(1));
                }
            }
        }
        // Closed once after the loop, not per type. statement itself is closed at its next
        // reassignment.
        statementCountConRels.close();

        // synonymy

        numSynonymy = numLexUnits - numSynsets;

        // lexical relations

        statement.close();
        statement = connection.prepareStatement(COUNT_LEX_RELS_QUERY_WITHOUT_BN_EXTENSION);
        // Lexical type ids 2 and 3 are counted on their own as arg2 and arg1, and are excluded
        // from numLexRels below in the same way as the conceptual types.
        statement.setInt(1, 2); // arg2
        results = statement.executeQuery();
        while (results.next()) {
            numArg2 = results.getInt("amount");
        }
        statement.setInt(1, 3); // arg1
        results = statement.executeQuery();
        while (results.next()) {
            numArg1 = results.getInt("amount");
        }

        // Reset before summing, for the same reason as numConRels.
        numLexRels = 0;
        statement.close();
        statement = connection.prepareStatement(LEX_REL_TYPES);
        PreparedStatement statementCountLexRels = connection.prepareStatement(
                COUNT_LEX_RELS_QUERY_WITHOUT_BN_EXTENSION);
        results = statement.executeQuery();
        while (results.next()) {
            int id = Integer.parseInt(results.getString(1));
            // arg1 and arg2 are counted separately
            if (id != 2 && id != 3) {
                statementCountLexRels.setInt(1, id);
                ResultSet countResults = statementCountLexRels.executeQuery();
                while (countResults.next()) {
                    numLexRels += Integer.parseInt(countResults.getString(1));
                }
            }
        }
        statementCountLexRels.close();

        // ILI records

        statement.close();
        statement = connection.prepareStatement(COUNT_ILI_RECORDS_WITHOUT_BN_EXTENSION);
        statement.setInt(1, 0); // adjective
        results = statement.executeQuery();
        while (results.next()) {
            numAdjIliRecords = results.getInt("amount");
        }
        statement.setInt(1, 1); // noun
        results = statement.executeQuery();
        while (results.next()) {
            numNounIliRecords = results.getInt("amount");
        }
        statement.setInt(1, 2); // verb
        results = statement.executeQuery();
        while (results.next()) {
            numVerbIliRecords = results.getInt("amount");
        }
        numIliRecords = numAdjIliRecords + numVerbIliRecords + numNounIliRecords;

        // Wiktionary paraphrases

        statement.close();
        statement = connection.prepareStatement(COUNT_WIKTIONARY_PARAPHRASES_WITHOUT_BN_EXTENSION);
        statement.setInt(1, 0); // adjective
        results = statement.executeQuery();
        while (results.next()) {
            numAdjWikiParaphrases = results.getInt("amount");
        }
        statement.setInt(1, 1); // noun
        results = statement.executeQuery();
        while (results.next()) {
            numNounWikiParaphrases = results.getInt("amount");
        }
        statement.setInt(1, 2); // verb
        results = statement.executeQuery();
        while (results.next()) {
            numVerbWikiParaphrases = results.getInt("amount");
        }
        numWikiParaphrases = numAdjWikiParaphrases + numNounWikiParaphrases + numVerbWikiParaphrases;
        
         // count distinct compound literals
        statement.close();
        statement = connection.prepareStatement(COUNT_COMPOUND_LITERALS_WITHOUT_BN_EXTENSION);
        results = statement.executeQuery();
        while (results.next()) {
            numCompoundLiterals = results.getInt("amount");
        }
        // Closed here because showStatisticsFromConnection prepares new statements into the same
        // field.
        statement.close();

        // Printing queries the database again for the per-type lines, so it can also throw
        // SQLException.
        showStatisticsFromConnection();

        setCursor(Cursor.getDefaultCursor());
    }

    private void showStatistics()
    {
    	// Clearing first makes a refresh replace the text rather than append to it.
    	this.statisticsTextArea.setText("");
    	this.statisticsTextArea.append("#### Synsets ########################\n");
    	this.statisticsTextArea.append("Number of synsets: " + this.numSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbSynsets + "\n\n");
    	
    	this.statisticsTextArea.append("#### Lexical Units ##################\n");
    	this.statisticsTextArea.append("Number of lexical units: " + this.numLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbLexUnits + "\n");
    	this.statisticsTextArea.append("Lexical units per synset: " + this.lexUnitsPerSynset + "\n\n");
    	
      	this.statisticsTextArea.append("#### Literals #######################\n");
    	this.statisticsTextArea.append("Number of literals: " + this.numLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbLiterals + "\n\n");
    	
    	this.statisticsTextArea.append("#### Conceptual Relations ###########\n");
    	this.statisticsTextArea.append("Number of conceptual relations: " + this.numConRels + " (hypernymy, component_meronymy, member_meronymy, substance_meronymy, portion_meronymy, entails, related_to, causes)\n");
    	
    	// Per-type counts come from the API as name-to-count text and are printed in the map's
    	// iteration order. The type list in the header line above is fixed text, independent of
    	// what the map holds.
    	LinkedHashMap<String, String> countMap = connectionAPI.countIndividualConRels();
    	Iterator<Map.Entry<String, String>> it = countMap.entrySet().iterator();
    	while(it.hasNext())
    	{
    		Map.Entry<String, String> pair = it.next();
    		this.statisticsTextArea.append("  - Of which " + pair.getKey() + ": " + pair.getValue() + "\n");
    		// Each entry is removed once printed, so the returned map is empty afterwards.
    		it.remove();
    	}
    	
    	this.statisticsTextArea.append("\n");
    	this.statisticsTextArea.append("  - Old holonymy: " + this.numHolonymy + "\n");
    	this.statisticsTextArea.append("  - Old meronymy: " + this.numMeronymy + "\n\n");
    	
    	this.statisticsTextArea.append("#### Lexical Relations ##############\n");
    	this.statisticsTextArea.append("Number of lexical relations: " + this.numLexRels + " (antonymy, pertonymy, participle, etc.)\n");
    	
    	LinkedHashMap<String, String> lexRelCountMap = connectionAPI.countIndividualLexRels();
    	Iterator<Map.Entry<String, String>> lexRelIt = lexRelCountMap.entrySet().iterator();
    	while(lexRelIt.hasNext())
    	{
    		Map.Entry<String, String> pair = lexRelIt.next();
    		this.statisticsTextArea.append("  - Of which " + pair.getKey() + ": " + pair.getValue() + "\n");
    		lexRelIt.remove();
    	}
    	
    	this.statisticsTextArea.append("\n");
    	this.statisticsTextArea.append("  - Synonymy: " + this.numSynonymy + "\n");
    	this.statisticsTextArea.append("  - Arg1/arg1_pred: " + this.numArg1 + "\n");
    	this.statisticsTextArea.append("  - Arg2/arg2_pred: " + this.numArg2 + "\n\n");
    	
    	this.statisticsTextArea.append("#### Interlingual Index ##############\n");
    	this.statisticsTextArea.append("Number of records: " + this.numIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbIliRecords + "\n\n");
    	
        this.statisticsTextArea.append("#### Wiktionary Paraphrases ##############\n");
    	this.statisticsTextArea.append("Number of paraphrases: " + this.numWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbWikiParaphrases + "\n\n");
    	
    	this.statisticsTextArea.append("#### Compounds ##############\n");
    	this.statisticsTextArea.append("Number of compound literals: " + this.numCompoundLiterals + "\n");
    }

    // show statistics

    private void showStatisticsFromConnection() throws SQLException {
        statisticsTextArea.setText("");

        statisticsTextArea.append("#### Synsets ########################\n");
        statisticsTextArea.append("Number of synsets: " + numSynsets + "\n");
        statisticsTextArea.append("  - Of which adjectives: " + numAdjectiveSynsets + "\n");
        statisticsTextArea.append("  - Of which nouns: " + numNounSynsets + "\n");
        statisticsTextArea.append("  - Of which verbs: " + numVerbSynsets + "\n\n");

        statisticsTextArea.append("#### Lexical Units ##################\n");
        statisticsTextArea.append("Number of lexical units: " + numLexUnits + "\n");
        statisticsTextArea.append("  - Of which adjectives: " + numAdjectiveLexUnits + "\n");
        statisticsTextArea.append("  - Of which nouns: " + numNounLexUnits + "\n");
        statisticsTextArea.append("  - Of which verbs: " + numVerbLexUnits + "\n");
        statisticsTextArea.append("Lexical units per synset: " + lexUnitsPerSynset + "\n\n");

        statisticsTextArea.append("#### Literals #######################\n");
        statisticsTextArea.append("Number of literals: " + numLiterals + "\n");
        statisticsTextArea.append("  - Of which adjectives: " + numAdjectiveLiterals + "\n");
        statisticsTextArea.append("  - Of which nouns: " + numNounLiterals + "\n");
        statisticsTextArea.append("  - Of which verbs: " + numVerbLiterals + "\n\n");

        statisticsTextArea.append("#### Conceptual Relations ###########\n");
        statisticsTextArea.append("Number of conceptual relations: " + numConRels
                + " (hypernymy, component_meronymy, member_meronymy, substance_meronymy,"
                + " portion_meronymy, entails, related_to, causes)\n");
        // The per-type counts are run again here rather than kept from the refresh. Each line
        // therefore shows the database at print time and can differ from the total if data changed
        // between the two passes.
        statement = connection.prepareStatement(CON_REL_TYPES);
        PreparedStatement statementCountConRels = connection.prepareStatement(
                COUNT_CON_RELS_QUERY_WITHOUT_BN_EXTENSION);
        ResultSet results = statement.executeQuery();
        while (results.next()) {
            // Column 2 of the type row is printed as the relation's name.
            String currentConRelation = results.getString(2);
            int id = Integer.parseInt(results.getString(1));
            if (id != 2 && id != 3) {
                statementCountConRels.setInt(1, id);
                ResultSet countResults = statementCountConRels.executeQuery();
                // Stays empty if the count query yields no row, so the line is printed with a
                // blank count.
                String count = "";
                while (countResults.next()) {
                    count = countResults.getString(1);
                }
                statisticsTextArea.append("  - Of which " + currentConRelation + ": " + count + "\n");
            }
        }
        // Both statements are closed after the loop, before statement is reassigned for the
        // lexical types.
        statement.close();
        statementCountConRels.close();
        statisticsTextArea.append("\n");

        statisticsTextArea.append("  - Old holonymy: " + numHolonymy + "\n");
        statisticsTextArea.append("  - Old meronymy: " + numMeronymy + "\n\n");

        statisticsTextArea.append("#### Lexical Relations ##############\n");
        statisticsTextArea.append("Number of lexical relations: " + numLexRels
                + " (antonymy, pertonymy, participle, etc.)\n");
        // Same pattern for lexical relation types. Ids 2 and 3 are skipped again, because they are
        // printed below as arg2 and arg1.
        statement = connection.prepareStatement(LEX_REL_TYPES);
        PreparedStatement statementCountLexRels = connection.prepareStatement(
                COUNT_LEX_RELS_QUERY_WITHOUT_BN_EXTENSION);
        results = statement.executeQuery();
        while (results.next()) {
            String currentLexRelation = results.getString(2);
            int id = Integer.parseInt(results.getString(1));
            if (id != 2 && id != 3) {
                statementCountLexRels.setInt(1, id);
                ResultSet countResults = statementCountLexRels.executeQuery();
                String count = "";
                while (countResults.next()) {
                    count = countResults.getString(1);
                }
                statisticsTextArea.append("  - Of which " + currentLexRelation + ": " + count + "\n");
            }
        }
        statement.close();
        statementCountLexRels.close();
        statisticsTextArea.append("\n");

        statisticsTextArea.append("  - Synonymy: " + numSynonymy + "\n");
        statisticsTextArea.append("  - Arg1/arg1_pred: " + numArg1 + "\n");
        statisticsTextArea.append("  - Arg2/arg2_pred: " + numArg2 + "\n\n");

        statisticsTextArea.append("#### Interlingual Index ##############\n");
        statisticsTextArea.append("Number of records: " + numIliRecords + "\n");
        statisticsTextArea.append("  - Of which adjectives: " + numAdjIliRecords + "\n");
        statisticsTextArea.append("  - Of which nouns: " + numNounIliRecords + "\n");
        statisticsTextArea.append("  - Of which verbs: " + numVerbIliRecords + "\n\n");

       
        statisticsTextArea.append("#### Wiktionary Paraphrases ##############\n");
        statisticsTextArea.append("Number of paraphrases: " + numWikiParaphrases + "\n");
        statisticsTextArea.append("  - Of which adjectives: " + numAdjWikiParaphrases + "\n");
        statisticsTextArea.append("  - Of which nouns: " + numNounWikiParaphrases + "\n");
        statisticsTextArea.append("  - Of which verbs: " + numVerbWikiParaphrases + "\n\n");
        
        statisticsTextArea.append("#### Compounds ##############\n");
        statisticsTextArea.append("Number of compound literals: " + numCompoundLiterals + "\n");
        
    }

    /**
     * Bound to the Close button through the action map. DISPOSE_ON_CLOSE gives the window's close
     * box the same effect.
     */
    @Action
    public void closeDialog() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        titleLabel = new javax.swing.JLabel();
        statisticsScrollPane = new javax.swing.JScrollPane();
        statisticsTextArea = new javax.swing.JTextArea();
        refreshButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title and button texts come from the resource map registered for this class under
        // GermaNetEditorApp.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(StatisticsDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        // The action map finds the @Action methods refreshStatistics and closeDialog on this
        // instance by name, so renaming either method detaches its button.
        org.jdesktop.application.ApplicationActionMap actionMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(StatisticsDialog.class, this);
        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        // Calling setText after setAction replaces the text taken from the action with the
        // resource text.
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | java.awt.Font.BOLD, titleLabel.getFont().getSize()+4));
        titleLabel.setText(resourceMap.getString("titleLabel.text")); // NOI18N
        titleLabel.setName("titleLabel"); // NOI18N

        statisticsScrollPane.setName("statisticsScrollPane"); // NOI18N

        statisticsTextArea.setColumns(20);
        // Read-only, because the area only shows output and is rewritten on each refresh.
        statisticsTextArea.setEditable(false);
        statisticsTextArea.setRows(5);
        statisticsTextArea.setName("statisticsTextArea"); // NOI18N
        statisticsScrollPane.setViewportView(statisticsTextArea);

        refreshButton.setAction(actionMap.get("refreshStatistics")); // NOI18N
        refreshButton.setText(resourceMap.getString("refreshButton.text")); // NOI18N
        refreshButton.setName("refreshButton"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addComponent(titleLabel))
                            .addComponent(statisticsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 66, Short.MAX_VALUE)
                        .addComponent(refreshButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton)
                        .addGap(12, 12, 12))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statisticsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(refreshButton)
                    .addComponent(closeButton))
                .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes in the layout, such as 684 by 563 for the
        // scroll pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton refreshButton;
    private javax.swing.JScrollPane statisticsScrollPane;
    private javax.swing.JTextArea statisticsTextArea;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}

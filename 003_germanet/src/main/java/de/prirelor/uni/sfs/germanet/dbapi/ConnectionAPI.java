package de.prirelor.uni.sfs.germanet.dbapi;

import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides an API for connections to Postgres databases.
 */
public class ConnectionAPI {
	
	private Connection connection;

	/**
	* Creates a new <code>ConnectionAPI</code>.
	*
	* @param connection the connection used in the <code>ConnectionAPI</code>.
	*/
    public ConnectionAPI(Connection connection) {
        this.connection = connection;
    }

	/**
	* Connects to the postgres database given by the <code>databaseUrl</code>, the <code>username</code> and the <code>password</code>.
	*
	* @param databaseUrl the URL to the database.
	* @param username the name of the user with which to log in to the database.
	* @param password the password of the user with which to log in to the database.
	* @throws Exception the exception which indicates the failure of the connection.
	*/
    public ConnectionAPI(String databaseUrl, String username, String password) throws Exception {
        try {
            connection = DriverManager.getConnection(databaseUrl, username, password);
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
            throw new Exception(ex);
        }
    }
	
	/**
	* Refreshes the shown relations for the selected synset table.
	*/
    public List<Object> refreshConRelTable(Synset selectedSynset) {

        // Prepare the list of objects to be returned.
        List<Object> conRels = new ArrayList<>();

        // Prepare the SQL statement.
        try (PreparedStatement findConRelsStatement = connection.prepareStatement(
                    "SELECT t.name as name, array_accum(l.orth_form) as orth_forms, c.to_synset_id as to_synset_id, c.id as con_rel_id "
                    + "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t "
                    + "WHERE c.from_synset_id = ? and c.to_synset_id = l.synset_id and c.rel_type_id = t.id group by t.name, c.from_synset_id, c.to_synset_id, c.id "
                    + "UNION "
                    + "SELECT t.inverse as name, array_accum(l.orth_form) as orth_forms, c.from_synset_id as to_synset_id, c.id as con_rel_id "
                    + "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t "
                    + "WHERE c.to_synset_id = ? and c.from_synset_id = l.synset_id and c.rel_type_id = t.id and t.inverse is not null "
                    + "group by t.inverse, c.from_synset_id, c.from_synset_id, c.id "
                    + "UNION "
                    + "SELECT 'inverse relation to ' || t.name as name, array_accum(l.orth_form) as orth_forms, c.from_synset_id as to_synset_id, c.id as con_rel_id "
                    + "FROM con_rel_table c, lex_unit_table l, con_rel_type_table t "
                    + "WHERE c.to_synset_id = ? and c.from_synset_id = l.synset_id and c.rel_type_id = t.id and t.inverse is null "
                    + "group by t.name, c.from_synset_id, c.from_synset_id, c.id")) {
            // Never prepare it on the server: its orth_forms array would come back in binary form and be quoted.
            findConRelsStatement.unwrap(org.postgresql.PGStatement.class).setPrepareThreshold(0);
            findConRelsStatement.setInt(1, selectedSynset.getId());
            findConRelsStatement.setInt(2, selectedSynset.getId());
            findConRelsStatement.setInt(3, selectedSynset.getId());

            // Execute the statement and get the results.
            ResultSet results = findConRelsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                // Prepare a result.
                Object[] result = new Object[4];
                // Put the relation name into the result.
                result[0] = results.getString("name");
                // Put the orth forms of the related synset into the result.
                result[1] = results.getString("orth_forms");
                // Put the collected synset id into the result for later backtracking.
                result[2] = results.getInt("to_synset_id");
                // Put the collected con rel id into the result.
                result[3] = results.getInt("con_rel_id");
                // Add the result to the results.
                conRels.add(result);
            }

            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(GermaNet.class.getName()).log(Level.SEVERE, null, ex);
        }

        return conRels;
    }
    
    /**
	* Updates a lex_unit with a new Id for a given old lex_unit Id.
	*
	* @param newId the new Id for lex_unit.
	* @param oldId the old Id for lex_unit which should be replaced.
	*/
    public void updateLexUnit(int newId, int oldId) {
        String update = "update lex_unit_table set id = ? where id = ?";
        PreparedStatement statement;
        try {
            statement = connection.prepareStatement(update);
            statement.setInt(1, newId);
            statement.setInt(2, oldId);
            statement.execute();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
	* Retrieves all (non BN extension) orth. forms, orth. variations, old orth. forms and old orth. 
	* variations from a lexical unit. Do not include duplicates.
	*/
    public Set<String> getLiteralsByExtension() {

        // Prepare the set of objects to be returned.
        Set<String> literals = new HashSet<String>();

        try (PreparedStatement statement = connection.prepareStatement("select l.orth_form as literal from lex_unit_table l where l.source != 'BN_extension'"
                    + " union select l.orth_var as literal from lex_unit_table l where l.source != 'BN_extension'"
                    + " union select l.old_orth_form as literal from lex_unit_table l where l.source != 'BN_extension'"
                    + " union select l.old_orth_var as literal from lex_unit_table l where l.source != 'BN_extension'")) {
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                String form = results.getString("literal");
                literals.add(form);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return literals;
    }  


    /**
	* Counts all distinct (non BN extension) orth. forms, orth. variations, old orth. forms and old orth. 
	* variations of adjectives.
	*/
    public int countAdjectiveLiterals() {

        // Prepare the count to be returned.
        int numAdjectiveLiterals = 0;

        try {
            PreparedStatement statement = connection.prepareStatement("select count(distinct literals.literal) as amount from ( "
                    + "select l.synset_id,l.orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_form is not null "
                    + "union select l.synset_id,l.orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_var is not null "
                    + "union select l.synset_id,l.old_orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_form is not null "
                    + "union select l.synset_id,l.old_orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_var is not null) literals "
                    + ", synset_table s where literals.synset_id = s.id and s.word_category_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAdjectiveLiterals = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return numAdjectiveLiterals;
    }

    /**
	* Counts all distinct (non BN extension) orth. forms, orth. variations, old orth. forms and old orth. 
	* variations of nouns.
	*/
    public int countNounLiterals() {

        // Prepare the count to be returned.
        int numNounLiterals = 0;

        try {
            PreparedStatement statement = connection.prepareStatement("select count(distinct literals.literal) as amount from ( "
                    + "select l.synset_id,l.orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_form is not null "
                    + "union select l.synset_id,l.orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_var is not null "
                    + "union select l.synset_id,l.old_orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_form is not null "
                    + "union select l.synset_id,l.old_orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_var is not null) literals "
                    + ", synset_table s where literals.synset_id = s.id and s.word_category_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numNounLiterals = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return numNounLiterals;
    }

     /**
	* Counts all distinct (non BN extension) orth. forms, orth. variations, old orth. forms and old orth. 
	* variations of verbs.
	*/
    public int countVerbLiterals() {

        // Prepare the count to be returned.
        int numVerbLiterals = 0;

        try {
            PreparedStatement statement = connection.prepareStatement("select count(distinct literals.literal) as amount from ( "
                    + "select l.synset_id,l.orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_form is not null "
                    + "union select l.synset_id,l.orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.orth_var is not null "
                    + "union select l.synset_id,l.old_orth_form as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_form is not null "
                    + "union select l.synset_id,l.old_orth_var as literal from lex_unit_table as l where l.source != 'BN_extension' and l.old_orth_var is not null) literals "
                    + ", synset_table s where literals.synset_id = s.id and s.word_category_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numVerbLiterals = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return numVerbLiterals;
    }  

	
	/**
	* Counts all (non BN extension) orth. forms, orth. variations, old orth. forms and old orth. 
	* variations of lexical units. Duplicates are not included.
	*/
    public int countLiterals() {

        // Prepare the count to be returned.
        int numLiterals = 0;

        try {
            PreparedStatement statement = connection.prepareStatement("select count(literals.literal) as amount from (select l.orth_form as literal "
                    + "from lex_unit_table l "
                    + "where l.source != 'BN_extension' "
                    + "union select coalesce(l.orth_var, l.orth_form) as literal "
                    + "from lex_unit_table l "
                    + "where l.source != 'BN_extension' "
                    + "union select coalesce(l.old_orth_form, l.orth_form) as literal "
                    + "from lex_unit_table l "
                    + "where l.source != 'BN_extension' "
                    + "union select coalesce(l.old_orth_var, l.orth_form) as literal "
                    + "from lex_unit_table l "
                    + "where l.source != 'BN_extension') literals");
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numLiterals = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        return numLiterals;
    }

    /**
	* Retrieves the number of (non-BN) lexical units for adjectives.
	*/
    public int countAdjectiveLexUnits() {
        int numAdjectiveLexUnits = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(lex.id) AS amount FROM lex_unit_table lex, synset_table syn WHERE "
                    + "syn.id = lex.synset_id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAdjectiveLexUnits = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAdjectiveLexUnits;
    }

    /**
	* Retrieves the number of (non-BN) lexical units for nouns.
	*/
    public int countNounLexUnits() {
        int numNounLexUnits = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(lex.id) AS amount FROM lex_unit_table lex, synset_table syn WHERE "
                    + "syn.id = lex.synset_id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numNounLexUnits = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numNounLexUnits;
    }

   /**
	* Retrieves the number of (non-BN) lexical units for verbs.
	*/
    public int countVerbLexUnits() {
        int numVerbLexUnits = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(lex.id) AS amount FROM lex_unit_table lex, synset_table syn WHERE "
                    + "syn.id = lex.synset_id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numVerbLexUnits = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numVerbLexUnits;
    }     

    /**
	* Retrieves the number of (non-BN) synsets for adjectives.
	*/
    public int countAdjectiveSynsets() {
        int numAdjectiveSynsets = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(synset_ids) AS amount FROM "
                    + "(SELECT DISTINCT lex.synset_id FROM lex_unit_table lex, synset_table syn "
                    + "WHERE lex.synset_id = syn.id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?) synset_ids");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAdjectiveSynsets = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAdjectiveSynsets;
    }

    /**
	* Retrieves the number of (non-BN) synsets for nouns.
	*/
    public int countNounSynsets() {
        int numNounSynsets = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(synset_ids) AS amount FROM "
                    + "(SELECT DISTINCT lex.synset_id FROM lex_unit_table lex, synset_table syn "
                    + "WHERE lex.synset_id = syn.id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?) synset_ids");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numNounSynsets = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numNounSynsets;
    }

    /**
	* Retrieves the number of (non-BN) synsets for verbs.
	*/
    public int countVerbSynsets() {
        int numVerbSynsets = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(synset_ids) AS amount FROM "
                    + "(SELECT DISTINCT lex.synset_id FROM lex_unit_table lex, synset_table syn "
                    + "WHERE lex.synset_id = syn.id "
                    + "AND lex.source != 'BN_extension' "
                    + "AND syn.word_category_id = ?) synset_ids");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numVerbSynsets = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numVerbSynsets;
    }

    /**
	* Retrieves the number of hyperonymy conceptual relations.
	*/
    public int countHyperonymyRels() {
        int numHyperonymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numHyperonymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numHyperonymy;
    }

    /**
	* Retrieves the number of association conceptual relations.
	*/
    public int countAssociationRels() {
        int numAssociation = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAssociation = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAssociation;
    }

    /**
	* Retrieves the number of holonymy conceptual relations.
	*/
    public int countHolonymyRels() {
        int numHolonymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numHolonymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numHolonymy;
    }

    /**
	* Retrieves the number of meronymy conceptual relations.
	*/
    public int countMeronymyRels() {
        int numMeronymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 3);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numMeronymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numMeronymy;
    }

    /**
	* Retrieves the total number of all conceptual relations.
	*/
    public int countConRels() {
        int numConRels = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM con_rel_type_table");
            PreparedStatement statementCountConRels = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                // Accumulate all relation types except holonymy (ID 2) and meronymy (ID 3).
                int id = Integer.parseInt(results.getString(1));
                if (id != 2 && id != 3) {
                    statementCountConRels.setInt(1, id);
                    ResultSet countResults = statementCountConRels.executeQuery();
                    while (countResults.next()) {
                        numConRels += Integer.parseInt(countResults.getString(1));
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numConRels;
    }

    /**
	* Retrieves the number of individual conceptual relations.
	*/
    public LinkedHashMap<String, String> countIndividualConRels() {
        LinkedHashMap<String, String> countMap = new LinkedHashMap<String, String>();
        try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM con_rel_type_table");
            PreparedStatement statementCountConRels = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?")) {
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                String currentConRelation = results.getString(2);
                // Count all relation types except holonymy (ID 2) and meronymy (ID 3).
                int id = Integer.parseInt(results.getString(1));
                if (id != 2 && id != 3) {
                    statementCountConRels.setInt(1, id);
                    ResultSet countResults = statementCountConRels.executeQuery();
                    String count = "";
                    while (countResults.next()) {
                        count = countResults.getString(1);
                        countMap.put(currentConRelation, count);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return countMap;
    }

    /**
	* Retrieves the total number of all lexical relations.
	*/
    public int countLexRels() {
        int numLexRels = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM lex_rel_type_table");
            PreparedStatement statementCountLexRels = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                // Accumulate all relation types except those with ID 2 and ID 3.
                int id = Integer.parseInt(results.getString(1));
                if (id != 2 && id != 3) {
                    statementCountLexRels.setInt(1, id);
                    ResultSet countResults = statementCountLexRels.executeQuery();
                    while (countResults.next()) {
                        numLexRels += Integer.parseInt(countResults.getString(1));
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numLexRels;
    }

    /**
	* Retrieves the number of individual lexical relations.
	*/
    public LinkedHashMap<String, String> countIndividualLexRels() {
        LinkedHashMap<String, String> countMap = new LinkedHashMap<String, String>();
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT * FROM lex_rel_type_table");
            PreparedStatement statementCountLexRels = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                String currentLexRelation = results.getString(2);
                // Count all relation types except those with ID 2 and ID 3.
                int id = Integer.parseInt(results.getString(1));
                if (id != 2 && id != 3) {
                    statementCountLexRels.setInt(1, id);
                    ResultSet countResults = statementCountLexRels.executeQuery();
                    String count = "";
                    while (countResults.next()) {
                        count = countResults.getString(1);
                        countMap.put(currentLexRelation, count);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return countMap;
    }

    /**
	* Retrieves the number of component meronymy conceptual relations.
	*/
    public int countComponentMeronymyRels() {
        int numComponentMeronymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 6);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numComponentMeronymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numComponentMeronymy;
    }

    /**
	* Retrieves the number of member meronymy conceptual relations.
	*/
    public int countMemberMeronymyRels() {
        int numMemberMeronymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 7);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numMemberMeronymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numMemberMeronymy;
    }

    /**
	* Retrieves the number of substance meronymy conceptual relations.
	*/
    public int countSubstanceMeronymyRels() {
        int numSubstanceMeronymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 9);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numSubstanceMeronymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numSubstanceMeronymy;
    }

    /**
	* Retrieves the number of portion meronymy conceptual relations.
	*/
    public int countPortionMeronymyRels() {
        int numPortionMeronymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 8);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numPortionMeronymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numPortionMeronymy;
    }

    /**
	* Retrieves the number of entailment conceptual relations.
	*/
    public int countEntailmentRels() {
        int numEntailment = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 4);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numEntailment = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numEntailment;
    }

    /**
	* Retrieves the number of causation conceptual relations.
	*/
    public int countCausationRels() {
        int numCausation = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM con_rel_table cr "
                    + "WHERE cr.from_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension') "
                    + "AND cr.to_synset_id IN (SELECT l.synset_id FROM lex_unit_table l WHERE l.source != 'BN_extension')"
                    + "AND cr.rel_type_id = ?");
            statement.setInt(1, 5);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numCausation = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numCausation;
    }

    /**
	* Retrieves the number of antonymy lexical relations.
	*/
    public int countAntonymyRels() {
        int numAntonymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAntonymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAntonymy;
    }

    /**
	* Retrieves the number of pertonymy lexical relations.
	*/
    public int countPertonymyRels() {
        int numPertonymy = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numPertonymy = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numPertonymy;
    }

    /**
	* Retrieves the number of arg2 lexical relations.
	*/
    public int countArg2Rels() {
        int numArg2 = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numArg2 = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numArg2;
    }

    /**
	* Retrieves the number of arg1 lexical relations.
	*/
    public int countArg1Rels() {
        int numArg1 = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            statement.setInt(1, 3);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numArg1 = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numArg1;
    }

    /**
	* Retrieves the number of participle lexical relations.
	*/
    public int countParticipleRels() {
        int numParticiple = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM lex_rel_table lr "
                    + "WHERE lr.from_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND lr.to_lex_unit_id IN (SELECT id FROM lex_unit_table WHERE source != 'BN_extension') "
                    + "AND rel_type_id = ?");
            statement.setInt(1, 4);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numParticiple = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numParticiple;
    }

    /**
	* Retrieves the number of ILI records linked to adjectives.
	*/
    public int countAdjectiveIliRecords() {
        int numAdjIliRecords = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(ili.*) AS amount FROM ili_table ili, lex_unit_table l, synset_table syn "
                    + "WHERE ili.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAdjIliRecords = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAdjIliRecords;
    }

    /**
	* Retrieves the number of ILI records linked to nouns.
	*/
    public int countNounIliRecords() {
        int numNounIliRecords = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(ili.*) AS amount FROM ili_table ili, lex_unit_table l, synset_table syn "
                    + "WHERE ili.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numNounIliRecords = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numNounIliRecords;
    }

    /**
	* Retrieves the number of ILI records linked to verbs.
	*/
    public int countVerbIliRecords() {
        int numVerbIliRecords = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(ili.*) AS amount FROM ili_table ili, lex_unit_table l, synset_table syn "
                    + "WHERE ili.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numVerbIliRecords = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numVerbIliRecords;
    }

    /**
	* Retrieves the number of wiki paraphrases for the adjectives of GN.
	*/
    public int countAdjectiveWikiParaphrases() {
        int numAdjWikiParaphrases = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(wiki.*) AS amount FROM wkn_sense_table wiki, lex_unit_table l, synset_table syn "
                    + "WHERE wiki.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 0);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numAdjWikiParaphrases = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numAdjWikiParaphrases;
    }

    /**
	* Retrieves the number of wiki paraphrases for the nouns of GN.
	*/
    public int countNounWikiParaphrases() {
        int numNounWikiParaphrases = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(wiki.*) AS amount FROM wkn_sense_table wiki, lex_unit_table l, synset_table syn "
                    + "WHERE wiki.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 1);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numNounWikiParaphrases = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numNounWikiParaphrases;
    }

    /**
	* Retrieves the number of wiki paraphrases for the verbs of GN.
	*/
    public int countVerbWikiParaphrases() {
        int numVerbWikiParaphrases = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(wiki.*) AS amount FROM wkn_sense_table wiki, lex_unit_table l, synset_table syn "
                    + "WHERE wiki.gn_lex_unit_id = l.id "
                    + "AND l.source != 'BN_extension' "
                    + "AND syn.id = l.synset_id "
                    + "AND syn.word_category_id = ?");
            statement.setInt(1, 2);
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numVerbWikiParaphrases = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numVerbWikiParaphrases;
    }

    /**
	* Counts the distinct compound lemmas in GN.
	*/
    public int countCompoundLiterals() {
        int numCompoundLiterals = 0;
        try {
            PreparedStatement statement = connection.prepareStatement("SELECT count(*) AS amount FROM ("
                    + "select distinct orth_form "
                    + "from compound_table c, lex_unit_table l "
                    + "where l.source <> 'BN_extension' "
                    + "and c.head is not null "
                    + "and c.comp_lex_unit_id = l.id) Dist");
            ResultSet results = statement.executeQuery();
            while (results.next()) {
                numCompoundLiterals = results.getInt("amount");
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return numCompoundLiterals;
    }

    public List<Map<String, Object>> findSynsetsPagination(ArrayList<String> sortOrder, ArrayList<Boolean> sortAscending,
                                                            boolean startFilter, String startText, boolean containsFilter, String containsText, boolean endFilter, String endText, boolean classFilter, String wordClass, int wordCategory, int startIndex, int endIndex) {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        // Transfer the sorting direction from booleans to Strings.
        ArrayList<String> sortDirection = new ArrayList<>();

        for (int i = 0; i < sortAscending.size(); i++) {
            if (sortAscending.get(i)) {
                sortDirection.add("ASC");
            } else {
                sortDirection.add("DESC");
            }
        }

        String statement = "select * "
                // The "paging" works with the ROW_NUMBER() statement. This number is provided in the WHERE clause.
                + "FROM (SELECT syn.id AS synset_id, orth_forms, cla.word_class AS word_class, syn.paraphrase AS paraphrase, "
                // These COL and DIR numbers get designated according to the specific sorting selected by the user.
                + "ROW_NUMBER () OVER (ORDER BY COL1 DIR1, COL2 DIR2, COL3 DIR3, COL4 DIR4) "
                + "FROM lex_unit_table lex "
                // The table is joined to synset and word class table to provide information.
                + "left join synset_table syn on syn.id = lex.synset_id "
                + "left join word_class_table cla on syn.word_class_id = cla.id "
                // As there is a one-to-many relationship between synset and lex table, the joined orth forms have to be summarized in one column to avoid multiple rows with the same synset id.
                + "left join (select synset_id, array_accum(distinct orth_form) as orth_forms from lex_unit_table group by synset_id) as f on lex.synset_id = f.synset_id "
                // Only synsets of the given word category are retrieved.
                + "WHERE syn.word_category_id = ? "
                // The filtering variables get inserted.
                // For the "classFilter" variable.
                + "and cla.word_class like ? "
                // The user chooses how the displayed lexical units should start.
                + "and array_to_string(f.orth_forms, ', ') like ? "
                // The user can select that the filter will ask for containment of an arbitrary string.
                + "and array_to_string(f.orth_forms, ', ') like ? "
                // The user chooses how the displayed lexical units should end.
                + "and array_to_string(f.orth_forms, ', ') like ? "
                // GROUP BY is necessary to get one row in the table per synset (to avoid double rows with same data).
                + "GROUP BY syn.id, cla.word_class, f.orth_forms) as s where ROW_NUMBER between ? and ?";

        // Replace the COL and DIR numbers with column names and direction.
        for (int i = 0; i < sortOrder.size(); i++) {
            statement = statement.replaceAll("COL" + Integer.toString(i + 1), sortOrder.get(i));
            statement = statement.replaceAll("DIR" + Integer.toString(i + 1), sortDirection.get(i));
        }

        // If the user has turned on the filter.
        if (startFilter) {
            // Add an SQL wildcard at the end of the given input.
            startText = startText + "%";
        } // Otherwise.
        else {
            // No filtering results.
            startText = "%";
        }

        // Same for containsText.
        if (containsFilter) {
            containsText = "%" + containsText + "%";
        } else {
            containsText = "%";
        }

        if (endFilter) {
            endText = "%" + endText;
        } else {
            endText = "%";
        }

        if (!classFilter) {
            wordClass = "%";
        }

        try {
            // Prepare the SQL statement.
            PreparedStatement findSynsetsStatement = connection.prepareStatement(statement);
            findSynsetsStatement.setInt(1, wordCategory);
            findSynsetsStatement.setString(2, wordClass);
            findSynsetsStatement.setString(3, startText);
            findSynsetsStatement.setString(4, containsText);
            findSynsetsStatement.setString(5, endText);
            findSynsetsStatement.setInt(6, startIndex);
            findSynsetsStatement.setInt(7, endIndex);

            // Execute the statement and get the results.
            ResultSet results = findSynsetsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the synset id for later backtracking.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Get the class of the lexical unit.
                gnRes.put("class", results.getString("word_class"));
                // Get the paraphrase of the synset.
                gnRes.put("paraphrase", results.getString("paraphrase"));
                // Get the orthForms.
                gnRes.put("orth_forms", results.getString("orth_forms"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();

        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Return the list of objects.
        return gnResults;
    }


    public List<Map<String, Object>> findLexUnitsWithWordClassPagination(ArrayList<String> sortOrder, ArrayList<Boolean> sortAscending, boolean startFilter, String startText, boolean containsFilter, String containsText, boolean endFilter, String endText, boolean classFilter, String wordClass, int wordCategory, int startIndex, int endIndex) {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        // Transfer the sorting direction from booleans to Strings.
        ArrayList<String> sortDirection = new ArrayList<>();

        for (int i = 0; i < sortAscending.size(); i++) {
            if (sortAscending.get(i)) {
                sortDirection.add("ASC");
            } else {
                sortDirection.add("DESC");
            }
        }

        String statement = "SELECT * FROM ("
                + "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, frames, "
                + "examples, array_accum(con.to_synset_id) AS hypernyms, array_accum(distinct wc.word_class) AS word_class, synonyms, "
                + "ROW_NUMBER () OVER (ORDER BY COL1 DIR1, COL2 DIR2, COL3 DIR3, COL4 DIR4, COL5 DIR5, COL6 DIR6, COL7 DIR7) "
                + "FROM lex_unit_table lex "
                + "left join synset_table syn on lex.synset_id = syn.id "
                + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                + "left join word_class_table wc on wc.id = syn.word_class_id "
                + "left join (select synset_id, array_accum(distinct orth_form) as synonyms, "
                + "array_accum(distinct ex.text) AS examples, "
                + "array_accum(distinct ft.frame) as frames "
                + "from lex_unit_table "
                + "left join example_table ex on ex.lex_unit_id = lex_unit_table.id "
                + "left join frame_table fra on fra.lex_unit_id = lex_unit_table.id "
                + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                + "group by synset_id) as f on lex.synset_id = f.synset_id "
                + "WHERE syn.word_category_id = ? "
                + "AND con.rel_type_id = 0 "
                + "AND orth_form LIKE ? "
                + "AND orth_form LIKE ? "
                + "AND orth_form LIKE ? "
                + "AND word_class LIKE ? "
                + "GROUP BY lex.id, lex.orth_form, lex.synset_id, f.synonyms, wc.word_class, f.examples, f.frames) x "
                + "where ROW_NUMBER between ? and ? ";

        // Replace the COL and DIR numbers with column names and direction.
        for (int i = 0; i < sortOrder.size(); i++) {
            statement = statement.replaceAll("COL" + Integer.toString(i + 1), sortOrder.get(i));
            statement = statement.replaceAll("DIR" + Integer.toString(i + 1), sortDirection.get(i));
        }

        // If the user has turned on the filter.
        if (startFilter) {
            // Add an SQL wildcard at the end of the given input.
            startText = startText + "%";
        } // Otherwise.
        else {
            // No filtering results.
            startText = "%";
        }

        // Same for containsText.
        if (containsFilter) {
            containsText = "%" + containsText + "%";
        } else {
            containsText = "%";
        }

        if (endFilter) {
            endText = "%" + endText;
        } else {
            endText = "%";
        }

        if (!classFilter) {
            wordClass = "%";
        }

        try {
            // Prepare the SQL statement.
            PreparedStatement findLexUnitsStatement = connection.prepareStatement(statement);
            findLexUnitsStatement.setInt(1, wordCategory);
            // The word class filter is the last LIKE condition of the statement.
            findLexUnitsStatement.setString(5, wordClass);
            findLexUnitsStatement.setString(2, startText);
            findLexUnitsStatement.setString(3, containsText);
            findLexUnitsStatement.setString(4, endText);
            findLexUnitsStatement.setInt(6, startIndex);
            findLexUnitsStatement.setInt(7, endIndex);

            // Execute the statement and get the results.
            ResultSet results = findLexUnitsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show the word class of the lexical unit.
                gnRes.put("word_class", results.getString("word_class"));
                // Show the synonyms of the lexical unit.
                gnRes.put("synonyms", results.getString("synonyms"));
                // Show the hypernyms of the lexical unit.
                gnRes.put("hypernyms", results.getString("hypernyms"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();

        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Return the list of objects.
        return gnResults;
    }

    /**
	* Retrieves all noun synsets from the Postgres database.
	*/
    public List<Map<String, Object>> findNounSynsets() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating nouns.
            int wordCategoryNumber = getNounCategoryNumber();

            // Prepare the SQL statement.
            PreparedStatement findNounsStatement = connection.prepareStatement(
                    "SELECT syn.id AS synset_id, lex.orth_form AS orth_form, cla.word_class AS class, syn.paraphrase AS paraphrase FROM lex_unit_table lex, synset_table syn, word_class_table cla "
                    + "WHERE syn.id = lex.synset_id "
                    + "AND syn.word_class_id = cla.id "
                    + "AND syn.word_category_id = ?");
            findNounsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findNounsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the synset id for later backtracking.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Get the class of the lexical unit.
                gnRes.put("class", results.getString("class"));
                // Get the paraphrase of the synset.
                gnRes.put("paraphrase", results.getString("paraphrase"));
                // Get the orth_form of the synset.
                gnRes.put("orth_form", results.getString("orth_form"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Determines the word category number that designates nouns.
	*/
    public int getNounCategoryNumber() {
        int wc = 0;
        try {
            // Prepare the SQL statement to find all possible word categories.
            PreparedStatement findWordCategoriesStatement = connection.prepareStatement("SELECT id FROM word_category_table WHERE word_category = ?");

            // The id of the noun category can either be filed with "nomen" or with "noun".
            // At first look for "nomen".
            findWordCategoriesStatement.setString(1, "nomen");
            // The resultSet contains one column with the id of the word category "nomen"
            ResultSet results = findWordCategoriesStatement.executeQuery();
            //If "nomen" does not exist in the db, the db could have also been filled with "noun".
            if (!results.next()) {
                findWordCategoriesStatement.setString(1, "noun");
                results = findWordCategoriesStatement.executeQuery();
                results.next();
            }

            // Get the id of the noun category.
            wc = results.getInt("id");
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return wc;
    }

    /**
	* Retrieves all verb synsets from the Postgres database.
	*/
    public List<Map<String, Object>> findVerbSynsets() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating verbs.
            int wordCategoryNumber = getVerbCategoryNumber();

            // Prepare the SQL statement.
            PreparedStatement findVerbsStatement = connection.prepareStatement(
                    "SELECT syn.id AS synset_id, lex.orth_form AS orth_form, cla.word_class AS class, syn.paraphrase AS paraphrase FROM lex_unit_table lex, synset_table syn, word_class_table cla "
                    + "WHERE syn.id = lex.synset_id "
                    + "AND syn.word_class_id = cla.id "
                    + "AND syn.word_category_id = ?");
            findVerbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findVerbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the synset id for later backtracking.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Get the class of the lexical unit.
                gnRes.put("class", results.getString("class"));
                // Get the paraphrase of the synset.
                gnRes.put("paraphrase", results.getString("paraphrase"));
                // Get the orth_form of the synset.
                gnRes.put("orth_form", results.getString("orth_form"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Determines the word category number that designates verbs.
	*/
    public int getVerbCategoryNumber() {
        int wc = 0;
        try {
            // Prepare the SQL statement to find all possible word categories.
            PreparedStatement findWordCategoriesStatement = connection.prepareStatement("SELECT id FROM word_category_table WHERE word_category = ?");

            // The id of the verb category can either be filled with "verben" or with "verb".
            // At first look for "verben".
            findWordCategoriesStatement.setString(1, "verben");
            // The resultSet contains one column with the id of the word category "verben"
            ResultSet results = findWordCategoriesStatement.executeQuery();
            //If "verben" does not exist in the db, the db could have also been filled with "verb".
            if (!results.next()) {
                findWordCategoriesStatement.setString(1, "verb");
                results = findWordCategoriesStatement.executeQuery();
                results.next();
            }

            // Get the id of the verb category.
            wc = results.getInt("id");
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return wc;
    }

    /**
	* Retrieves all adjective synsets from the Postgres database.
	*/
    public List<Map<String, Object>> findAdjectiveSynsets() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adjectives.
            int wordCategoryNumber = getAdjectiveCategoryNumber();

            // Prepare the SQL statement.
            PreparedStatement findAdjectivesStatement = connection.prepareStatement(
                    "SELECT syn.id AS synset_id, lex.orth_form AS orth_form, cla.word_class AS class, syn.paraphrase AS paraphrase FROM lex_unit_table lex, synset_table syn, word_class_table cla "
                    + "WHERE syn.id = lex.synset_id "
                    + "AND syn.word_class_id = cla.id "
                    + "AND syn.word_category_id = ?");
            findAdjectivesStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdjectivesStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the synset id for later backtracking.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Get the class of the lexical unit.
                gnRes.put("class", results.getString("class"));
                // Get the paraphrase of the synset.
                gnRes.put("paraphrase", results.getString("paraphrase"));
                // Get the orth_form of the synset.
                gnRes.put("orth_form", results.getString("orth_form"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Determines the word category number that designates adjectives.
	*/
    public int getAdjectiveCategoryNumber() {
        int wc = 0;
        try {
            // Prepare the SQL statement to find all possible word categories.
            PreparedStatement findWordCategoriesStatement = connection.prepareStatement("SELECT id FROM word_category_table WHERE word_category = ?");

            // The id of the adjective category can either be filled with "adj" or with "adjective".
            // At first look for "adj".
            findWordCategoriesStatement.setString(1, "adj");
            // The resultSet contains one column with the id of the word category "adj"
            ResultSet results = findWordCategoriesStatement.executeQuery();
            //If "adj" does not exist in the db, the db could have also been filled with "adjective".
            if (!results.next()) {
                findWordCategoriesStatement.setString(1, "adjective");
                results = findWordCategoriesStatement.executeQuery();
                results.next();
            }

            // Get the id of the adjective category.
            wc = results.getInt("id");
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return wc;
    }

    /**
	* Determines if word category adverbs are part of the database.
	*/
    public boolean isAdverbsAvailable() {
        try {
            // Prepare the SQL statement to find all possible word categories.
            PreparedStatement findWordCategoriesStatement = connection.prepareStatement("SELECT id FROM word_category_table WHERE word_category = ?");

            // Look for the word category "adverb".
            findWordCategoriesStatement.setString(1, "adverb");
            // The resultSet contains the word category "adverb" if this categorical term is part of the database.
            ResultSet results = findWordCategoriesStatement.executeQuery();
            // If "adverb" does not exist in the db, adverbs are not available.
            if (!results.next()) {
                return false;
            }
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
	* Retrieves all adverb synsets from the Postgres database.
	*/
    public List<Map<String, Object>> findAdverbSynsets() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adverbs.
            int wordCategoryNumber = getAdverbsCategoryNumber();

            // Prepare the SQL statement.
            PreparedStatement findAdverbsStatement = connection.prepareStatement(
                    "SELECT syn.id AS synset_id, lex.orth_form AS orth_form, cla.word_class AS class, syn.paraphrase AS paraphrase FROM lex_unit_table lex, synset_table syn, word_class_table cla "
                    + "WHERE syn.id = lex.synset_id "
                    + "AND syn.word_class_id = cla.id "
                    + "AND syn.word_category_id = ?");
            findAdverbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdverbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the synset id for later backtracking.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Get the class of the lexical unit.
                gnRes.put("class", results.getString("class"));
                // Get the paraphrase of the synset.
                gnRes.put("paraphrase", results.getString("paraphrase"));
                // Get the orth_form of the synset.
                gnRes.put("orth_form", results.getString("orth_form"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }
    
    /**
	* Maps each synset id to the ids of its lexical units.
	*/
    public HashMap<Integer,ArrayList<Integer>> getMapOfSynsetIdsToLexUnitIds(){
        HashMap<Integer,ArrayList<Integer>> synLexMap = new HashMap<Integer,ArrayList<Integer>>();
        try {
            PreparedStatement getSynsetIdsByLexIds = connection.prepareStatement("SELECT lex.id AS lex_id, lex.synset_id AS synset_id FROM lex_unit_table lex left join synset_table syn on lex.synset_id = syn.id GROUP BY lex.synset_id, lex.id");
            ResultSet results = getSynsetIdsByLexIds.executeQuery();
            while(results.next()){
                final int lexId = results.getInt("lex_id");
                final int synId = results.getInt("synset_id");
                if(synLexMap.get(synId) == null){
                    ArrayList<Integer> newList = new ArrayList<Integer>();
                    newList.add(lexId);
                    synLexMap.put(synId, newList);
                } else {
                    synLexMap.get(synId).add(lexId);
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return synLexMap;
    }
    
    /**
	* Maps each lexical unit id to the ids of its examples.
	*/
    public HashMap<Integer,ArrayList<Integer>> getMapOfLexUnitIdsToExampleIds(){
        HashMap<Integer,ArrayList<Integer>> lexExampleMap = new HashMap<Integer,ArrayList<Integer>>();
        try {
            PreparedStatement getExampleIdsByLexIds = connection.prepareStatement("SELECT example.id AS example_id, example.lex_unit_id AS lex_id FROM example_table example left join lex_unit_table lex on example.lex_unit_id = lex.id GROUP BY example.lex_unit_id, example.id order by lex_id, example.id");
            ResultSet results = getExampleIdsByLexIds.executeQuery();
            while(results.next()){
                final int lexId = results.getInt("lex_id");
                final int exampleId = results.getInt("example_id");
                if(lexExampleMap.get(lexId) == null){
                    ArrayList<Integer> newList = new ArrayList<Integer>();
                    newList.add(exampleId);
                    lexExampleMap.put(lexId, newList);
                } else {
                    lexExampleMap.get(lexId).add(exampleId);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lexExampleMap;
    }
    
    /**
	* Maps each lexical unit id to the ids of its frames.
	*/
    public HashMap<Integer,ArrayList<Integer>> getMapOfLexUnitIdsToFrameIds(){
        HashMap<Integer,ArrayList<Integer>> lexFrameMap = new HashMap<Integer,ArrayList<Integer>>();
        try {
            PreparedStatement getFrameIdsByLexIds = connection.prepareStatement("SELECT frame.id AS frame_id, frame.lex_unit_id AS lex_id FROM frame_table frame left join lex_unit_table lex on frame.lex_unit_id = lex.id GROUP BY frame.lex_unit_id, frame.id order by lex_id, frame.id");
            ResultSet results = getFrameIdsByLexIds.executeQuery();
            while(results.next()){
                final int lexId = results.getInt("lex_id");
                final int frameId = results.getInt("frame_id");
                if(lexFrameMap.get(lexId) == null){
                    ArrayList<Integer> newList = new ArrayList<Integer>();
                    newList.add(frameId);
                    lexFrameMap.put(lexId, newList);
                } else {
                    lexFrameMap.get(lexId).add(frameId);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lexFrameMap;
    }
    
    /**
	* Maps each lexical unit id to the ids of its compounds.
	*/
    public HashMap<Integer,ArrayList<Integer>> getMapOfLexUnitIdsToCompoundIds(){
        HashMap<Integer,ArrayList<Integer>> lexCompoundMap = new HashMap<Integer,ArrayList<Integer>>();
        try {
            PreparedStatement getCompoundIdsByLexIds = connection.prepareStatement("SELECT compound.id AS compound_id, compound.comp_lex_unit_id AS lex_id FROM compound_table compound left join lex_unit_table lex on compound.comp_lex_unit_id = lex.id GROUP BY compound.comp_lex_unit_id, compound.id order by lex_id, compound.id");
            ResultSet results = getCompoundIdsByLexIds.executeQuery();
            while(results.next()){
                final int lexId = results.getInt("lex_id");
                final int compoundId = results.getInt("compound_id");
                if(lexCompoundMap.get(lexId) == null){
                    ArrayList<Integer> newList = new ArrayList<Integer>();
                    newList.add(compoundId);
                    lexCompoundMap.put(lexId, newList);
                } else {
                    lexCompoundMap.get(lexId).add(compoundId);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lexCompoundMap;
    }

    /**
	* Determines the word category number that designates adverbs.
	*/
    public int getAdverbsCategoryNumber() {
        int wc = 0;
        try {
            // Prepare the SQL statement to find all possible word categories.
            PreparedStatement findWordCategoriesStatement = connection.prepareStatement("SELECT id FROM word_category_table WHERE word_category = ?");

            // Look for the word category "adverb".
            findWordCategoriesStatement.setString(1, "adverb");
            // The resultSet contains the word category "adverb" if this categorical term is part of the database.
            ResultSet results = findWordCategoriesStatement.executeQuery();
            results.next();

            // Get the id of the category "adverb".
            wc = results.getInt("id");
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }
        return wc;
    }

    /**
	* Requests all word classes from the database.
	*/
    public List<String> findWordClasses() {
        // Prepare the list of objects to be returned.
        List<String> wordClasses = new ArrayList<String>();

        try {
            // Prepare the SQL statement.
            PreparedStatement findWordClassesStatement = connection.prepareStatement(
                    "SELECT cla.word_class AS word_class FROM word_class_table cla");

            // Execute the statement and get the results.
            ResultSet results = findWordClassesStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                // Add the result to the list of objects.
                wordClasses.add(results.getString("word_class"));
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return wordClasses;
    }

    /**
	* Retrieves all noun lexical units from the Postgres database.
	*/
    public List<Map<String, Object>> findNounLexUnits() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating nouns.
            int wordCategoryNumber = getNounCategoryNumber();
            // Prepare the SQL statement.
            PreparedStatement findNounsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the noun will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each noun will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each noun will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example and con_rel_table to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    // Only the nouns will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findNounsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findNounsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    public List<Map<String, Object>> findNounLexUnitsWithWordClass() {

        // Prepare the list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating nouns.
            int wordCategoryNumber = getNounCategoryNumber();
            // Prepare the SQL statement.
            PreparedStatement findNounsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the noun will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each noun will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each noun will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms, "
                    // The word class of each lexical unit will be provided as a list.
                    + "array_accum(wc.word_class) AS word_class FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example, con_rel and word_class tables to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    + "left join word_class_table wc on wc.id = syn.word_class_id "
                    // Only the nouns will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findNounsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findNounsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show the word class of the lexical unit.
                gnRes.put("word_class", results.getString("word_class"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Retrieves the verb lexical units from the Postgres database.
	*/
    public List<Map<String, Object>> findVerbLexUnits() {

        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating verbs.
            int wordCategoryNumber = getVerbCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findVerbsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the verb will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each verb will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each verb will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example and con_rel_table to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    // Only the verbs will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findVerbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findVerbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show all possible hypernyms.
                gnRes.put("hypernyms", results.getString("hypernyms"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    public List<Map<String, Object>> findVerbLexUnitsWithWordClass() {

        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating verbs.
            int wordCategoryNumber = getVerbCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findVerbsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the verb will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each verb will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each verb will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms, "
                    // The word class of each lexical unit will be provided as a list.
                    + "array_accum(wc.word_class) AS word_class FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example, con_rel and word_class tables to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    + "left join word_class_table wc on wc.id = syn.word_class_id "
                    // Only the verbs will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findVerbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findVerbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show all possible hypernyms.
                gnRes.put("hypernyms", results.getString("hypernyms"));
                // Show the word class of the lexical unit.
                gnRes.put("word_class", results.getString("word_class"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Retrieves the adjective lexical units from the Postgres database.
	*/
    public List<Map<String, Object>> findAdjectiveLexUnits() {

        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adjectives.
            int wordCategoryNumber = getAdjectiveCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findAdjectivesStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the adjective will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each adjective will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each adjective will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example and con_rel_table to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    // Only the adjectives will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findAdjectivesStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdjectivesStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    public List<Map<String, Object>> findAdjectiveLexUnitsWithWordClass() {

        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adjectives.
            int wordCategoryNumber = getAdjectiveCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findAdjectivesStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the adjective will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each adjective will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each adjective will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms, "
                    // The word class of each lexical unit will be provided as a list.
                    + "array_accum(wc.word_class) AS word_class FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example, con_rel and word_class tables to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    + "left join word_class_table wc on wc.id = syn.word_class_id "
                    // Only the adjectives will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findAdjectivesStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdjectivesStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show the word class of the lexical unit.
                gnRes.put("word_class", results.getString("word_class"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Retrieves the adverb lexical units from the Postgres database.
	*/
    public List<Map<String, Object>> findAdverbLexUnits() {

        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adverbs.
            int wordCategoryNumber = getAdverbsCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findAdverbsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the adverb will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each adverb will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each adverb will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example and con_rel_table to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    // Only the adverbs will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findAdverbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdverbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    public List<Map<String, Object>> findAdverbLexUnitsWithWordClass() {
        // Prepare a list of objects to be returned.
        List<Map<String, Object>> gnResults = new ArrayList<>();

        try {
            // Get the right word category number for designating adverbs.
            int wordCategoryNumber = getAdverbsCategoryNumber();
            // Prepare the sql statement.
            PreparedStatement findAdverbsStatement = connection.prepareStatement(
                    // A later table sort should not result in grouping the lexical units according to their belonging to the same synset; therefore, the detail "synset_id" is only retrieved.
                    "SELECT lex.id AS id, lex.orth_form AS orth_form, lex.synset_id AS synset_id, "
                    // All possible frames for the adverb will be provided as a list.
                    + "array_accum(distinct ft.frame) AS frames, "
                    // All possible examples for each adverb will be provided as a list.
                    + "array_accum(ex.text) AS examples, "
                    // All possible hypernyms for each adverb will be provided as a list.
                    + "array_accum(con.to_synset_id) AS hypernyms, "
                    // The word class of each lexical unit will be provided as a list.
                    + "array_accum(wc.word_class) AS word_class FROM lex_unit_table lex "
                    // The table is joined to synset, frame, frame_type, example, con_rel and word_class tables to provide statistical information.
                    + "left join synset_table syn on lex.synset_id = syn.id "
                    + "left join frame_table fra on fra.lex_unit_id = lex.id "
                    + "left join frame_type_table ft on ft.id = fra.frame_type_id "
                    + "left join example_table ex on ex.lex_unit_id = lex.id "
                    + "left join con_rel_table con on lex.synset_id = con.from_synset_id "
                    + "left join word_class_table wc on wc.id = syn.word_class_id "
                    // Only the adverbs will be retrieved.
                    + "WHERE syn.word_category_id = ? "
                    // The hypernyms get retrieved only here.
                    + "AND con.rel_type_id = 0 "
                    // One row is provided per lexical unit (i.e. no grouping of the lexical units according to their belonging to the same synset).
                    + "GROUP BY lex.id, lex.orth_form, lex.synset_id");
            findAdverbsStatement.setInt(1, wordCategoryNumber);

            // Execute the statement and get the results.
            ResultSet results = findAdverbsStatement.executeQuery();

            // Step through the results.
            while (results.next()) {
                Map<String, Object> gnRes = new HashMap<String, Object>();
                // Get the lexical unit id.
                gnRes.put("id", results.getInt("id"));
                gnRes.put("orth_form", results.getString("orth_form"));
                // Provide the id of the synset, to which the lexical unit belongs to.
                gnRes.put("synset_id", results.getInt("synset_id"));
                // Show all possible frames.
                gnRes.put("frames", results.getString("frames"));
                // Show all possible examples.
                gnRes.put("examples", results.getString("examples"));
                // Show the word class of the lexical unit.
                gnRes.put("word_class", results.getString("word_class"));
                // Add the result to the list of objects.
                gnResults.add(gnRes);
            }

            // Close the result set.
            results.close();
        } catch (SQLException ex) {
            Logger.getLogger(ConnectionAPI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Return the list of objects.
        return gnResults;
    }

    /**
	* Shuts down the database connection.
	*/
    public void shutDown() throws SQLException {
        connection.close();
        connection = null;
    }

    /**
	* Returns whether the database connection is closed.
	*
	* @return <ul>
	* <li><code>true</code> if the Postgres database is already shut down.
	* <li><code>false</code> otherwise.
	* </ul>
	*/
    public boolean isClosed() throws SQLException {
        if (connection == null) {
            return (true);
        }
        return (connection.isClosed());
    }
}

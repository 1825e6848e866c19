package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 *  The table model class wraps LexRel objects for display in a table view.
 */
public class LexRelTableModel extends AbstractTableModel {

    // column names
    private String[] columnNames = {"Type",
        "To/From Lexical Unit"};

    // list of lexical relations displayed in the table view
    private List<LexRel> lexRelList = new ArrayList<LexRel>();
    // list of synonymy relations displayed in the table view
    private List<LexUnit> synonymList = new ArrayList<LexUnit>();
    // the lexical unit whose relations are displayed
    private LexUnit lexUnit = new LexUnit();
    // used for data access
    private GermaNet germaNet;

    /**
     * Sets the wrapped lists of LexRel and LexUnit objects to empty lists. 
     */
    protected void clear() {
        // lexUnit is kept, so only the rows are emptied.
        lexRelList = new ArrayList<LexRel>();
        synonymList = new ArrayList<LexUnit>();
        fireTableDataChanged();
    }

    /**
     * Assigns a GermaNet instance to the table model. 
     * This is used for data access.
     * @param germaNet Reference to the GermaNet instance used.
     */
    public void setGermaNet(GermaNet germaNet) {
        this.germaNet = germaNet;
    }

    /**
     * Replaces the wrapped lexical relations and synonyms with those
     * of a given lexical unit.
     * @param lexUnit The lexical unit whose relations are displayed.
     */
    protected void update(LexUnit lexUnit) {
        // germaNet must be set first, because it supplies the relations.
        this.lexUnit = lexUnit;
        // find all lexical relations this lexUnit belongs to
        lexRelList = new ArrayList<LexRel>();
        for (LexRel lexRel : germaNet.getRelations(lexUnit)) {
            lexRelList.add(lexRel);
        }
        // store all synonyms
        synonymList = new ArrayList<LexUnit>();
        for (LexUnit synonym : lexUnit.getSynonyms()) {
            synonymList.add(synonym);
        }
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return lexRelList.size() + synonymList.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    /**
     * Extracts data to be shown in the table from a given index.
     * @param row The row number.
     * @param col The column number.
     * @return Data in the given row and column.
     */
    public Object getValueAt(int row, int col) {
        String type = "";
        String relatedLexUnit = "";
        // Synonyms fill the first rows and relations follow. For example, with 2 synonyms and 3
        // relations, row 3 shows relation index 1.
        if (row < synonymList.size()) {
            type = "has_synonym";
            LexUnit synonym = synonymList.get(row);
            relatedLexUnit = synonym.getOrthForm() + " " + synonym.getId();
        } else { // printing a lexical relation
            LexRel lexRel = lexRelList.get(row - synonymList.size());
            // Compares identity with the unit given to update. Outgoing relations show their type
            // and target. Incoming ones show the inverse name, or the direction with the name if
            // there is no inverse. If neither end matches, both cells stay empty.
            if (lexRel.getFromLexUnit() == lexUnit) {
                type = lexRel.getRelType().getName();
                relatedLexUnit = lexRel.getToLexUnit().getOrthForm() + " " + lexRel.getToLexUnit().getId();
            } else if (lexRel.getToLexUnit() == lexUnit) {
                String inv = lexRel.getRelType().getInverse();
                if (inv == null) {
                    type = lexRel.getRelType().getDirection() + "(" + lexRel.getRelType().getName() + ")";
                } else {
                    type = inv;
                }
                relatedLexUnit = lexRel.getFromLexUnit().getOrthForm() + " " + lexRel.getFromLexUnit().getId();
            }
        }
        switch (col) {
            case 0:
                return type;

            case 1:
                return relatedLexUnit;
            default:
                return null;
        }
    }

    /**
     * Extracts the id of the related lexical unit from a given row.
     * @param row The number of the relevant row.
     * @return The id of the related lexical unit.
     */
    protected int getToLexUnitId(int row) {
        if (row < synonymList.size()) {
            return synonymList.get(row).getId();
        } else {
            LexRel lexRel = lexRelList.get(row - synonymList.size());
            // Unlike getValueAt, any relation that does not start at lexUnit is read as incoming
            // and yields its source.
            if (lexRel.getFromLexUnit() == lexUnit) {
                return lexRel.getToLexUnit().getId();
            } else {
                return lexRel.getFromLexUnit().getId();
            }
        }
    }

    /**
     * Extracts a lexical relation from a given row.
     * @param row The number of the relevant row.
     * @return The lexical relation.
     */
    protected LexRel getLexRel(int row) {
        // Synonym rows hold no LexRel, so asking for one throws an Error.
        if (row - synonymList.size() >= 0) {
            return lexRelList.get(row - synonymList.size());
        } else {
            throw new Error("The selected row is no real lexical relation, but a synonymy relation.");
        }
    }

}

package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.IliPwn20Synonym;
import de.prirelor.uni.sfs.germanet.dbapi.objects.InterlingualIndex;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 *  The table model class wraps InterlingualIndex objects for display in a table view.
 */
public class IliRecordsTableModel extends AbstractTableModel {

    // column names
    private String[] columnNames = {
        "ILI id",
        "LexUnit id",
        "Relation",
        "English equivalent",
        "PWN 2.0 id",
        "PWN 3.0 id",
        "PWN 2.0 synonyms",
        "PWN 2.0 paraphrase",
        "Source"
    };

    // list of InterlingualIndex objects displayed in the table view
    private List<InterlingualIndex> iliList = new ArrayList<InterlingualIndex>();
    // reference to the GermaNet instance where the visualized ILI database dump is loaded
    private GermaNet germaNet;

    /** 
     * Assigns a GermaNet instance to the table model. 
     * This is needed to log changes made to the displayed ILI database.
     * @param germanet GermaNet instance which is loaded with the corresponding ILI database dump. 
     */
    public void setGermanet(GermaNet germanet) {
        // Must be set before any edit, because setValueAt uses it for lookups, logging and
        // updates.
        this.germaNet = germanet;
    }

    /**
     * Sets the wrapped list of InterlingualIndex objects to an empty list. 
     */
    protected void clear() {
        iliList = new ArrayList<InterlingualIndex>();
        fireTableDataChanged();
    }

    /**
     * Replaces the wrapped list of InterlingualIndex objects with a given list of 
     * different InterlingualIndex objects.
     * @param iliList The new list of InterlingualIndex objects to wrap.
     */
    protected void update(List<InterlingualIndex> iliList) {
        // Keeps the given list itself, so later changes by the caller reach the table without a
        // change event.
        this.iliList = iliList;
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return iliList.size();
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
        InterlingualIndex iliRecord = iliList.get(row);
        switch (col) {
            case 0:
                return iliRecord.getId();
            case 1:
                // Each record is expected to carry a lexical unit and, for column 2, a relation.
                return iliRecord.getLexUnit().getId();
            case 2:
                return iliRecord.getEuroWordNetRel().getName();
            case 3:
                return iliRecord.getPwnWord();
            case 4:
                return iliRecord.getPwn20Id();
            case 5:
                return iliRecord.getPwn30Id();
            case 6:
                String out = "";
                for (IliPwn20Synonym syn : iliRecord.getPwn20Synonyms()) {
                    out = out + syn.getPwn20Synonym() + "; ";
                }
                if (out.length() > 1) {
                    // Drops the trailing "; ". For example, synonyms a and b build "a; b; " and
                    // are cut to "a; b". With no synonyms the string stays empty.
                    out = out.substring(0, out.length() - 2);
                }
                return out;
            case 7:
                return iliRecord.getPwn20Paraphrase();
            case 8:
                return iliRecord.getSource();
            default:
                return null;
        }
    }

    /**
     * Sets the value of the cell at a given row and column to a new value and updates the ILI entry in the database dump.
     * @param newValue The new value of the cell.
     * @param row The cell's row.
     * @param col The cell's column.
     */
    @Override
    public void setValueAt(Object newValue, int row, int col) {
        // Compares against the displayed value, so re-entering the current text, such as the
        // joined synonym string, changes nothing and writes no log entry.
        if (!newValue.equals(getValueAt(row, col))) {
            InterlingualIndex ili = iliList.get(row);
            String oldContent = null;
            String newValueString = newValue.toString().trim();
            switch (col) {
                case 1:
                    // Accepts only digit strings within int range naming an existing lexical unit.
                    // Any other input is ignored and the cell keeps its value.
                    if (GermaNetUtil.isIdNumber(newValueString) && germaNet.getLexUnitByID(Integer.valueOf(newValueString)) != null) {
                        // Every edit follows the same order: snapshot the log string, change the
                        // record, log old against new, then persist.
                        oldContent = ili.toLogString();
                        ili.setLexUnit(germaNet.getLexUnitByID(Integer.valueOf(newValueString)));
                        germaNet.log(ili.getId(), "ili_table", "gn_lex_unit_id", oldContent, ili.toLogString());
                        germaNet.updateObject(ili);
                    }
                    break;
                case 2:
                    // Only relation names known to GermaNet are accepted.
                    if (germaNet.getEwnRelationStrings().contains(newValueString)) {
                        oldContent = ili.toLogString();
                        ili.setEuroWordNetRel(germaNet.getEwnRelationByName(newValueString));
                        germaNet.log(ili.getId(), "ili_table", "ewn_relation", oldContent, ili.toLogString());
                        germaNet.updateObject(ili);
                    }
                    break;
                case 3:
                    oldContent = ili.toLogString();
                    // Empty input clears the English equivalent only if that word also appears
                    // among the PWN 2.0 synonyms. Otherwise the break leaves the record unchanged
                    // and unlogged.
                    if (newValueString.length() == 0) {
                        if (ili.getPwn20SynonymStrings().contains(ili.getPwnWord())) {
                            ili.setPwnWord(null);
                        } else {
                            break;
                        }
                    } else {
                        ili.setPwnWord(newValueString);
                    }
                    germaNet.log(ili.getId(), "ili_table", "pwn_word", oldContent, ili.toLogString());
                    germaNet.updateObject(ili);
                    break;
                case 4:
                    // Accepts exactly 16 characters starting with "ENG20-", which is the prefix
                    // plus ten more characters.
                    if (newValueString.length() == 16 && newValueString.startsWith("ENG20-")) { //TODO: regex
                        oldContent = ili.toLogString();
                        ili.setPwn20Id(newValueString);
                        germaNet.log(ili.getId(), "ili_table", "pwn20_id", oldContent, ili.toLogString());
                        germaNet.updateObject(ili);
                    }
                    break;
                case 5:
                    // Accepts exactly 16 characters starting with "ENG30-".
                    if (newValueString.length() == 16 && newValueString.startsWith("ENG30-")) { //TODO: regex
                        oldContent = ili.toLogString();
                        ili.setPwn30Id(newValueString);
                        germaNet.log(ili.getId(), "ili_table", "pwn30_id", oldContent, ili.toLogString());
                        germaNet.updateObject(ili);
                    }
                    break;
                case 6:
                    if (newValueString.length() == 0 && ili.getPwnWord() == null) {
                        break;
                    } else {
                        // add new synonyms
                        String[] syns = newValueString.split("\\s*[;,]\\s*");
                        for (String syn : syns) {
                            // Neither an empty string, the English equivalent itself nor an
                            // existing synonym is added.
                            if (syn.length() > 0 && !syn.equals(ili.getPwnWord()) && !ili.getPwn20SynonymStrings().contains(syn)) {
                                germaNet.addPwn20Synonym(syn, ili);
                            }
                        }
                        // check whether synonyms need to be deleted
                        List<String> toDelete = new ArrayList<String>(ili.getPwn20SynonymStrings());
                        toDelete.removeAll(Arrays.asList(syns));
                        for (String synToDelete : toDelete) {
                            germaNet.deleteIliPwn20Synonym(germaNet.getIliPwn20SynonymByNameAndIliId(synToDelete, ili));
                        }
                    }
                    break;
                case 8:
                    oldContent = ili.toLogString();
                    // An empty source is ignored and the record stays unchanged.
                    if (newValueString.length() == 0) {
                        break;
                    }
                    ili.setSource(newValueString);
                    germaNet.log(ili.getId(), "ili_table", "source", oldContent, ili.toLogString());
                    germaNet.updateObject(ili);
                    break;
            }
        }
    }

    /**
     * Extracts a complete InterlingualIndex object from a given row.
     * @param row The number of the relevant row.
     * @return An InterlingualIndex object whose main attributes are displayed in the row.
     */
    protected InterlingualIndex getIli(int row) {
        return iliList.get(row);
    }

    /**
     * Sets the cells of the 'id' and 'paraphrase' column as non-editable.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        // Columns 0 and 7 are read-only. setValueAt has no case for column 7 either.
        return (col != 0 && col != 7);
    }

}

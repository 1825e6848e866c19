/*
 * Table model that shows a list of synsets, one row per synset across seven columns. When switched
 * to editable, it writes cell edits back through GermaNet. Rows come from the list passed to
 * update, which replaces the current list and tells the table to reload. Edits to word category,
 * word class, paraphrase or comment change the synset in memory, log before and after strings with
 * germaNet.log, and then persist the synset with updateObject.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class SynsetTableModel extends AbstractTableModel {
    
    /**
     * This order fixes the column indexes that the switches in getValueAt, setValueAt and
     * isCellEditable rely on.
     */
    private String[] columnNames = {"Synset Id", "Word Category", "Word Class",
                                "All Orth Forms", "Paraphrase", "Wiktionary Paraphrases",
                                "Comment"};
    /**
     * Starts empty, so the table shows no rows before the first update.
     */
    private List<Synset> synsetList = new ArrayList<Synset>();
    private GermaNet germaNet;
    private boolean isEditable = false;

    /**
     * Creates a new table model holding synset data.
     * 
     * @param germaNet
     */
    public SynsetTableModel(GermaNet germaNet) {
        this.germaNet = germaNet;
        
    }
    /**
     * Updates table model with the given synsets.
     *
     * @param synsetList
     */
    protected void update(List<Synset> synsetList) {
        // Stores the caller's list reference. fireTableDataChanged makes the table query the row
        // count and every cell again.
        this.synsetList = synsetList;
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return synsetList.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        Synset synset = synsetList.get(row);
        // returns the right column value according to the current synset
        switch(col) {
            case 0:
                return synset.getId();
            case 1:
                return synset.getWordCategory().getWordCategory();
            case 2:
                return synset.getWordClass().getWordClass();
            case 3:
                return synset.getAllOrthForms();
            case 4:
                // A missing paraphrase is shown as an empty string, which setValueAt maps back to
                // null.
                if(synset.getParaphrase() != null) {
                    return synset.getParaphrase();
                } else {
                    return "";
                }
            case 5:
                // wiktionary paraphrases
                List<String> glosses = synset.getWiktionaryGlosses();

                // Glosses are joined with "; " and the trailing separator is removed: ["a", "b"]
                // gives "a; b; " and then "a; b". With no glosses the cell is empty.
                String paraphrases = "";
                if(!glosses.isEmpty()) {
                    for(String s : glosses) {
                        paraphrases += s + "; ";
                    }
                    paraphrases = paraphrases.substring(0, paraphrases.length()-2);
                }
                // if all wiktionary paraphrases together have more than 50 chars, cut off long string
                if(paraphrases.length() > 50) {
                    // Example: a 70-character join of 4 glosses shows its first 50 characters
                    // followed by "... (4 total).".
                    paraphrases = paraphrases.substring(0, 50) + "... (" + glosses.size() + " total)"  + ".";
                }
                return paraphrases;
            case 6:
                if(synset.getComment() != null) {
                    return synset.getComment();
                } else {
                    return "";
                }

            default: return null;
                
                
        }

    }

    @Override
    public void setValueAt(Object newValue, int row, int col) {
        if(isEditable) {
            // Compares against the displayed value. Re-entering the current value, or an empty
            // string for a null paraphrase or comment, therefore writes and logs nothing.
            if(newValue.equals(getValueAt(row, col))) return;

            Synset synset = synsetList.get(row);
            String oldContent = null;
            String newContent = null;

            switch(col) {
                case 1:
                    // synset is updated in db and logged
                    oldContent = germaNet.toSynsetLogString(synset);
                    // The old log text is captured before the setter and the new text after it;
                    // the database update comes last.
                    synset.setWordCategory(germaNet.getWordCategoryByName(newValue.toString()));
                    germaNet.log(synset.getId(), "synset_table", "word_category_id", oldContent, germaNet.toSynsetLogString(synset));
                    germaNet.updateObject(synset);
                    break;
                case 2:
                    // synset is updated in db and logged
                    oldContent = germaNet.toSynsetLogString(synset);
                    synset.setWordClass(germaNet.getWordClassByName(newValue.toString()));
                    germaNet.log(synset.getId(), "synset_table", "word_class_id", oldContent, germaNet.toSynsetLogString(synset));
                    germaNet.updateObject(synset);
                    break;
                case 4:
                    // synset is updated in db and logged
                    oldContent = germaNet.toSynsetLogString(synset) + ", "
                                + "paraphrase: " + synset.getParaphrase();
                    // An empty entry clears the paraphrase to null, matching how getValueAt shows
                    // null as an empty string.
                    if(newValue.equals("")) {
                        synset.setParaphrase(null);
                        newContent = germaNet.toSynsetLogString(synset) + ", "
                                + "paraphrase:";
                    } else {
                        synset.setParaphrase(newValue.toString());
                        newContent = germaNet.toSynsetLogString(synset) + ", "
                                + "paraphrase: " + synset.getParaphrase();
                    }
                    germaNet.log(synset.getId(), "synset_table", "paraphrase", oldContent, newContent);
                    germaNet.updateObject(synset);
                    break;
                case 6:
                    // synset is updated in db and logged
                    oldContent = germaNet.toSynsetLogString(synset) + ", "
                                + "comment: " + synset.getComment();
                    if(newValue.equals("")) {
                        synset.setComment(null);
                        newContent = germaNet.toSynsetLogString(synset) + ", "
                                + "comment:";
                    } else {
                        synset.setComment(newValue.toString());
                        newContent = germaNet.toSynsetLogString(synset) + ", "
                                + "comment: " + synset.getComment();
                    }
                    germaNet.log(synset.getId(), "synset_table", "comment", oldContent, newContent);
                    germaNet.updateObject(synset);
                    break;
                default:
                    break;
            }
        }
    }

    protected Synset getSynset(int row) {
        return synsetList.get(row);
    }

    /**
     * Gates both isCellEditable and setValueAt. While false, edits are refused and any direct
     * setValueAt call is ignored.
     */
    protected void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if(!isEditable) return false;
        // Id, all orth forms and Wiktionary paraphrases are read-only. Only columns 1, 2, 4 and 6
        // can be edited, and only after setEditable(true).
        if(col == 0 || col == 3 || col == 5) {
            return false;
        }
        return true;
    }
}

package de.prirelor.uni.sfs.germanet.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the list of all lexical units of one part of speech. Each row is an Object[] of
 * lex unit id, orth form, synset id, frames and examples, and for verbs also the hypernym ids, all
 * as text such as "{NN,NN.AN}". The model inserts the synonyms of the lex unit as column 3 and
 * gives the hypernyms as a set of ids in column 6.
 */
public class AllLexUnitsTableModel extends AbstractTableModel {

    private String[] columnNames = {"Lex. Unit ID", "Lex. Unit", "Synset ID", "Synonyms", "Frames", "Examples", "Hypernyms"};
    private List<Object> data;
    private HashMap<Integer, ArrayList<String>> synonyms;
    private int columnCount;

    /**
     * @param data rows {lexUnitId, orthForm, synsetId, frames, examples[, hypernyms]}
     * @param synonyms orth forms per synset id
     */
    public AllLexUnitsTableModel(List<Object> data, HashMap<Integer, ArrayList<String>> synonyms) {
        this.data = data;
        this.synonyms = synonyms;
        // only the verb rows carry hypernyms
        columnCount = !data.isEmpty() && ((Object[]) data.get(0)).length > 5 ? 7 : 6;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return data.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // the ids sort as numbers
        return col == 0 || col == 2 ? Integer.class : Object.class;
    }

    public Object getValueAt(int row, int col) {
        Object[] entry = (Object[]) data.get(row);
        switch (col) {
            case 3: {
                // the other orth forms of the synset
                ArrayList<String> others = new ArrayList<String>(synonyms.get(entry[2]));
                others.remove(entry[1]);
                return others;
            }
            case 6: {
                HashSet<String> hypernyms = new HashSet<String>();
                for (String id : ((String) entry[5]).replaceAll("[{}]", "").split(",")) {
                    if (!id.isEmpty() && !id.equals("NULL")) {
                        hypernyms.add(id);
                    }
                }
                return hypernyms;
            }
        }
        return entry[col < 3 ? col : col - 1];
    }
}

package de.prirelor.uni.sfs.germanet.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the list of all synsets of one part of speech. Each row is an Object[] of synset
 * id, word class and paraphrase; the orth forms of a synset are looked up in the synonyms map.
 */
public class AllSynsetsTableModel extends AbstractTableModel {

    private String[] columnNames = {"Synset ID", "Synonyms", "Word Class", "Paraphrase"};
    private List<Object> data;
    private HashMap<Integer, ArrayList<String>> synonyms;

    /**
     * @param data rows {synsetId, wordClass, paraphrase}
     * @param synonyms orth forms per synset id
     */
    public AllSynsetsTableModel(List<Object> data, HashMap<Integer, ArrayList<String>> synonyms) {
        this.data = data;
        this.synonyms = synonyms;
    }

    public int getColumnCount() {
        return columnNames.length;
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
        // the synset ids sort as numbers
        return col == 0 ? Integer.class : Object.class;
    }

    /**
     * Column 1 is the list of orth forms, whose text is "[a, b]".
     */
    public Object getValueAt(int row, int col) {
        Object[] entry = (Object[]) data.get(row);
        switch (col) {
            case 0: {
                return entry[0];
            }
            case 1: {
                return synonyms.get(entry[0]);
            }
        }
        return entry[col - 1];
    }
}

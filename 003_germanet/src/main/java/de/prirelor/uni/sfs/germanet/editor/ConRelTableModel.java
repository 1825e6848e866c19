package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.ConRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of conRels
 */
public class ConRelTableModel extends AbstractTableModel {

    private String[] columnNames = {"Type", "To/From Synset", "Number of hyponyms"};
    private List<Object> data = new ArrayList<Object>();
    private GermaNet germaNet;

    /**
     * Updates the ConRels
     * @param data List of ConRels
     * @param germaNet the GermaNet object
     */
    protected void update(List<Object> data, GermaNet germaNet) {
        // The list is stored as passed, so later changes to it show up in the table.
        this.data = data;
        this.germaNet = germaNet;
        this.fireTableDataChanged();
    }

    /**
     * Clears conRels
     */
    protected void clear() {
        // clear() keeps the previous germaNet reference.
        data = new ArrayList<Object>();
        this.fireTableDataChanged();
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

    public Object getValueAt(int row, int col) {
        // Each row is an Object[]: index 0 is the type, index 1 a label string, and index 2 the
        // target synset id as an Integer.
        Object[] entry = (Object[]) data.get(row);
        switch (col) {
            case 0: {
                return entry[col];
            }
            case 1: {
                return ((String) entry[col]) + " " + entry[col + 1];
            }
            case 2: {
                // This is looked up again on every call, so update() must have supplied germaNet
                // first.
                return germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, getToSynset(row)).size();
            }
        }
        // Any column beyond 2 yields null.
        return null;
    }

    /**
     * Returns the toSynsetId of a row containing for column a ConRel
     * @param row Int, row of table
     * @return int
     */
    protected int getToSynsetId(int row) {
        Object[] relationInfo = (Object[]) data.get(row);
        return ((Integer) relationInfo[2]).intValue();
    }

    /**
     * Returns the toSynset of a row containing for column a ConRel
     * @param row Int, row of table
     * @return Synset
     */
    protected Synset getToSynset(int row) {
        return germaNet.getSynsetByID(getToSynsetId(row));
    }

    /**
     * Returns a conRel stored in the row'th datum in data
     * @param row Int, row of stored ConRels
     * @return ConRel or null
     */
    protected ConRel getConRel(int row) {
        return germaNet.getConRelById(row, data);
    }
}

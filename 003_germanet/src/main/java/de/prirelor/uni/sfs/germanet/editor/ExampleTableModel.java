/*
 * A Swing table model that shows a list of Example objects in three columns (id, text and frame
 * type) and writes cell edits back through GermaNet. The list is replaced wholesale by update or
 * clear, and each of these fires a full data-changed event. Edits to text or frame type are logged
 * with before and after toLogString snapshots and then persisted with updateObject, while the id
 * column stays read-only.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ExampleTableModel extends AbstractTableModel {

    /**
     * The trailing spaces are part of the header strings that getColumnName returns.
     */
    private String[] columnNames = {"Example Id",
        "Text                                                                                                                     ",
        "Frame Type                                                   "};
    private List<Example> exampleList = new ArrayList<Example>();
    private GermaNet germaNet;

    public ExampleTableModel(GermaNet germaNet) {
        this.germaNet = germaNet;
    }

    protected void clear() {
        exampleList = new ArrayList<Example>();
        this.fireTableDataChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so row indexes refer directly into it.
     */
    protected void update(List<Example> exampleList) {
        this.exampleList = exampleList;
        this.fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return exampleList.size();
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Column 2 yields an empty string for an example without a frame type, the same value that
        // setValueAt accepts to clear it.
        Example example = exampleList.get(row);
        switch(col) {
            case 0:
                return example.getId();
            case 1:
                return example.getText();
            case 2:
                if (example.getFrameType() != null) {
                    return example.getFrameType().getFrame();
                } else {
                    return "";
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object newValue, int row, int col) {
        // Nothing happens when the new value equals the shown one, so committing an unchanged cell
        // writes no log entry.
        Object oldValue = getValueAt(row, col);
        if (!oldValue.equals(newValue)) {
            // Empty text is refused; a frame string is accepted only if the database knows it, or
            // as an empty string that clears the frame.
            if (col == 1 && !newValue.equals("")) {
                Example example = exampleList.get(row);
                String oldContent = example.toLogString();
                example.setText(newValue.toString());
                germaNet.log(example.getId(),
                        "example_table",
                        "text",
                        oldContent,
                        example.toLogString());
                germaNet.updateObject(example);
            } else if (col == 2 && germaNet.getFrameTypeStrings().contains(newValue)) {
                Example example = exampleList.get(row);
                String oldContent = example.toLogString();
                example.setFrameType(germaNet.getFrameTypeByFrame((String) newValue));
                germaNet.log(example.getId(),
                        "example_table",
                        "frame_type_id",
                        oldContent,
                        example.toLogString());
                germaNet.updateObject(example);
            } else if (col == 2 && newValue.equals("")) {
                Example example = exampleList.get(row);
                String oldContent = example.toLogString();
                example.setFrameType(null);
                germaNet.log(example.getId(),
                        "example_table",
                        "frame_type_id",
                        oldContent,
                        example.toLogString());
                germaNet.updateObject(example);
            } else {
                // Other input, such as empty text or an unknown frame string, leaves the example
                // and the database untouched.
                newValue = getValueAt(row, col);
            }
        }
    }

    protected Example getExample(int row) {
        return exampleList.get(row);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the id column is read-only.
        if (col == 0) {
            return false;
        }
        return true;
    }

}

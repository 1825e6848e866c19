package de.prirelor.uni.sfs.germanet.editor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sets the preferred width of chosen columns of a table to the widest of their header and cells.
 */
public class TableColumnsAdjuster {

    private JTable table;
    private List<Integer> columnsToAdjust = new ArrayList<Integer>();

    public TableColumnsAdjuster(JTable table) {
        this.table = table;
    }

    /**
     * Sets the view indices of the columns that adjustColumns sizes
     * @param columnsToAdjust list of column indices
     */
    public void setColumnsToAdjust(List<Integer> columnsToAdjust) {
        this.columnsToAdjust = columnsToAdjust;
    }

    /**
     * Sizes each chosen column to its widest rendered header or cell.
     */
    public void adjustColumns() {
        for (int col : columnsToAdjust) {
            TableColumn column = table.getColumnModel().getColumn(col);
            TableCellRenderer headerRenderer = column.getHeaderRenderer();
            if (headerRenderer == null) {
                headerRenderer = table.getTableHeader().getDefaultRenderer();
            }
            int width = headerRenderer.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col).getPreferredSize().width;
            for (int row = 0; row < table.getRowCount(); row++) {
                Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, cell.getPreferredSize().width + table.getIntercellSpacing().width);
            }
            column.setPreferredWidth(width);
        }
    }
}

package de.prirelor.uni.sfs.germanet.editor;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * List model of the editor's combo boxes. The first element is selected from the start, because
 * callers read index 0 as the "all" entry or the placeholder.
 */
public class ComboBoxListModel extends AbstractListModel<String> implements ComboBoxModel<String> {

    private List<String> items;
    private Object selectedItem;

    /**
     * Creates the model on the given strings and selects the first one
     * @param items the entries of the combo box
     */
    public ComboBoxListModel(List<String> items) {
        this.items = items;
        if (!items.isEmpty()) {
            selectedItem = items.get(0);
        }
    }

    public int getSize() {
        return items.size();
    }

    public String getElementAt(int index) {
        return items.get(index);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Selects an item and tells the combo box, which then fires its ActionEvent
     * @param item the new selection
     */
    public void setSelectedItem(Object item) {
        selectedItem = item;
        fireContentsChanged(this, -1, -1);
    }
}

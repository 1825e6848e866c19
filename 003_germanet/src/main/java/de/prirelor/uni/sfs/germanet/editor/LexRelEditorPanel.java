package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;

import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The panel for creating a new lexical relation by choosing the involved lexical units and a relation type from a combo box.
 */
public class LexRelEditorPanel extends JPanel {

    // stores the lexical unit on the 'from' side of the new relation
    private LexUnit fromLexUnit = null;
    // stores the lexical unit on the 'to' side of the new relation
    private LexUnit toLexUnit = null;
    // true, iff all data of a relation is set
    private boolean lexRelSaveable = false;
    // true, iff some data of a relation is set
    private boolean lexRelModified = false;
    // stores possible types of the new relation
    private ComboBoxListModel lexRelTypesListModel;
    // reference to GermaNet instance used for data access
    private GermaNet germaNet;

    /**
     * Creates new form LexRelEditorPanel
     */
    public LexRelEditorPanel() {
        initComponents();
    }

    /**
     * Sets the reference to the GermaNet.
     * @param germaNet reference to the GermaNet instance used
     */
    public void setGermaNet(GermaNet germaNet) {
        this.germaNet = germaNet;
    }

    /**
     * Replaces the combo box's list model. List items represent possible relation types for the new relation.
     * @param lexRelTypes list of possible relation types
     */
    protected void setLexRelTypes(List<String> lexRelTypes) {
        // A new model replaces the old one on each call, so the combo box only offers the given
        // types.
        lexRelTypesListModel = new ComboBoxListModel(lexRelTypes);
        lexRelTypesComboBox.setModel(lexRelTypesListModel);
    }

    /**
     * Sets the source lexical unit of the new relation.
     * @param newFromLexUnit new source lexical unit of the new relation
     */
    protected void setFromLexUnit(LexUnit newFromLexUnit) {
        // The unit already set as target is refused, so the panel never relates a unit to itself.
        // The argument must not be null, since its id and form are shown at once.
        if (newFromLexUnit != toLexUnit) {
            fromLexUnit = newFromLexUnit;
            fromLexUnitTextField.setText(fromLexUnit.getId() + ", " + fromLexUnit.getOrthForm());
            lexRelChanged();
        }
    }

    /**
     * Sets the target lexical unit of the new relation.
     * @param newToLexUnit new target lexical unit of the new relation
     */
    protected void setToLexUnit(LexUnit newToLexUnit) {
        // The unit already set as source is refused. The argument must not be null.
        if (newToLexUnit != fromLexUnit) {
            toLexUnit = newToLexUnit;
            toLexUnitTextField.setText(toLexUnit.getId() + ", " + toLexUnit.getOrthForm());
            lexRelChanged();
        }
    }
    
    /**
     * Interchanges source and target lexical unit of the new relation.
     */
    @Action(enabledProperty = "lexRelSaveable")
    public void reverseDir() {
        // Reversing is enabled only while both units are set, so neither side is null here.
        LexUnit oldfromLexUnit = fromLexUnit;
        fromLexUnit = toLexUnit;
        fromLexUnitTextField.setText(fromLexUnit.getId() + ", " + fromLexUnit.getOrthForm());
        toLexUnit = oldfromLexUnit;
        toLexUnitTextField.setText(toLexUnit.getId() + ", " + toLexUnit.getOrthForm());
        lexRelChanged();
    }

    /**
     * Saves the new relation to the database
     */
    @Action(enabledProperty = "lexRelSaveable")
    public void saveNewLexRel() {
        // The selected combo item is passed as the relation type name. Clearing first resets the
        // panel and disables saving before the main view refreshes. The main view must be a
        // GermaNetEditorView.
        germaNet.addRelation((String) lexRelTypesComboBox.getSelectedItem(), fromLexUnit, toLexUnit);
        clearRelation();
        ((GermaNetEditorView) Application.getInstance(GermaNetEditorApp.class).getMainView()).refreshLexUnitTable(true);
    }

    /**
     * Clears all data concerning a new, not saved lexical relation from this editor panel
     */
    @Action(enabledProperty = "lexRelModified")
    public void clearRelation() {
        // Restores the placeholder texts from the same resource keys initComponents uses.
        // lexRelChanged then disables saving, reversing and clearing.
        fromLexUnit = null;
        toLexUnit = null;

        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(LexRelEditorPanel.class);
        fromLexUnitTextField.setText(resourceMap.getString("fromLexUnitTextField.text"));
        toLexUnitTextField.setText(resourceMap.getString("toLexUnitTextField.text"));

        lexRelChanged();
    }

    /**
     * Indicates whether all data of a new relation has been set in this editor panel.
     * @return true, iff all data of a new relation has been set in this editor panel.
     */
    public boolean isLexRelSaveable() {
        // The framework reads this getter for the "lexRelSaveable" enabled property, so its name
        // and visibility must match.
        return lexRelSaveable;
    }

    /**
     * Indicates whether data of a new relation has been set at all in this editor panel.
     * @return true, iff data of a new relation has been set at all in this editor panel.
     */
    public boolean isLexRelModified() {
        // The framework reads this getter for the "lexRelModified" enabled property.
        return lexRelModified;
    }

    /**
     * Notifies this editor panel if some data of a new lexical relation has changed
     */
    private void lexRelChanged() {
        // The @Action annotations bind the save, reverse and clear actions to these property
        // names. Only the change events fired here enable or disable them, so every change to
        // either unit must end in this method.
        boolean oldValue = lexRelSaveable;
        // Saving needs both units, while clearing needs only one of them.
        lexRelSaveable = fromLexUnit != null && toLexUnit != null;
        firePropertyChange("lexRelSaveable", oldValue, lexRelSaveable);
        oldValue = lexRelModified;
        lexRelModified = fromLexUnit != null || toLexUnit != null;
        firePropertyChange("lexRelModified", oldValue, lexRelModified);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        fromLexUnitTextField = new JTextField();
        toLexUnitTextField = new JTextField();
        reverseDirectionButton = new JButton();
        lexRelTypesComboBox = new JComboBox<String>();
        saveButton = new JButton();
        clearButton = new JButton();
        fromLabel = new JLabel();
        toLabel = new JLabel();

        // Border title and component texts come from this class's resource map, under keys built
        // from the component names.
        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(LexRelEditorPanel.class);
        setBorder(BorderFactory.createTitledBorder(resourceMap.getString("Form.border.title"))); // NOI18N
        setName("Form"); // NOI18N

        // The unit fields only display choices made through setFromLexUnit and setToLexUnit.
        fromLexUnitTextField.setEditable(false);
        fromLexUnitTextField.setText(resourceMap.getString("fromLexUnitTextField.text")); // NOI18N
        fromLexUnitTextField.setName("fromLexUnitTextField"); // NOI18N

        toLexUnitTextField.setEditable(false);
        toLexUnitTextField.setText(resourceMap.getString("toLexUnitTextField.text")); // NOI18N
        toLexUnitTextField.setName("toLexUnitTextField"); // NOI18N

        // Actions are looked up by method name in the map bound to this panel, so the keys must
        // match the @Action method names.
        ActionMap actionMap = Application.getInstance(GermaNetEditorApp.class).getContext().getActionMap(LexRelEditorPanel.class, this);
        reverseDirectionButton.setAction(actionMap.get("reverseDir")); // NOI18N
        reverseDirectionButton.setText(resourceMap.getString("reverseDirectionButton.text")); // NOI18N
        reverseDirectionButton.setName("reverseDirectionButton"); // NOI18N

        lexRelTypesComboBox.setAction(actionMap.get("setLexRelType")); // NOI18N
        lexRelTypesComboBox.setName("lexRelTypesComboBox"); // NOI18N

        saveButton.setAction(actionMap.get("saveNewLexRel")); // NOI18N
        saveButton.setText(resourceMap.getString("saveButton.text")); // NOI18N
        saveButton.setName("saveButton"); // NOI18N

        clearButton.setAction(actionMap.get("clearRelation")); // NOI18N
        clearButton.setText(resourceMap.getString("clearButton.text")); // NOI18N
        clearButton.setName("clearButton"); // NOI18N

        fromLabel.setText(resourceMap.getString("fromLabel.text")); // NOI18N
        fromLabel.setName("fromLabel"); // NOI18N

        toLabel.setText(resourceMap.getString("toLabel.text")); // NOI18N
        toLabel.setName("toLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(fromLabel)
                    .addComponent(toLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(toLexUnitTextField)
                    .addComponent(fromLexUnitTextField, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                    .addComponent(lexRelTypesComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(clearButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton))
                    .addComponent(reverseDirectionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(41, 41, 41))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fromLabel)
                            .addComponent(fromLexUnitTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(toLabel)
                            .addComponent(toLexUnitTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(reverseDirectionButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lexRelTypesComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(saveButton)
                    .addComponent(clearButton))
                .addContainerGap(177, Short.MAX_VALUE))
        );
        setLayout(layout);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton clearButton;
    private JLabel fromLabel;
    private JTextField fromLexUnitTextField;
    private JComboBox lexRelTypesComboBox;
    private JButton reverseDirectionButton;
    private JButton saveButton;
    private JLabel toLabel;
    private JTextField toLexUnitTextField;
    // End of variables declaration//GEN-END:variables

}

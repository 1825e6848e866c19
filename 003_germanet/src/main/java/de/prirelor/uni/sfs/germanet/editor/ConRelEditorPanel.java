/*
 * A Swing panel for building one new relation between two synsets and saving it through the
 * GermaNet object. Synsets come in through setFromSynset and setToSynset; each change, and each
 * swap or clear, goes through conRelChanged, which recomputes the two boolean flags and fires
 * property changes. The @Action annotations name these flags as enabledProperty, so the buttons
 * wired up in initComponents enable and disable themselves from the flags. setGermaNet and
 * setConRelTypes must be called before saving, because saveNewConRel reads both the GermaNet
 * object and the combo box selection.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.awt.Dimension;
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
 * Panel to add conRels
 *
 */
public class ConRelEditorPanel extends JPanel {

    //from and to Synset
    private Synset fromSynset = null;
    /**
     * Null means that end is not chosen yet; conRelChanged reads the two nulls to decide both
     * flags.
     */
    private Synset toSynset = null;
    //possible confirmation
    private boolean conRelSaveable = false;
    /**
     * True while at least one end is set. It drives the enabled state of clearRelation.
     */
    private boolean conRelModified = false;
    private ComboBoxListModel conRelTypeListModel;
    //the GermaNet object
    private GermaNet germaNet;

    /**
    * Creates the panel and its components
    */
    public ConRelEditorPanel() {
        // Builds the widgets first, because every setter and action below writes into the text
        // fields created there.
        initComponents();
    }

    /**
     * Setter for GermaNet object
     * @param germaNet
     */
    public void setGermaNet(GermaNet germaNet) {
        // The constructor does not set this, so saveNewConRel would fail until this has been
        // called.
        this.germaNet = germaNet;
    }

    /**
     * Function to set all conRel types
     * @param conRelTypes
     */
    protected void setConRelTypes(List<String> conRelTypes) {
        // Each call replaces the whole type list. saveNewConRel later casts the selected item of
        // this model to String.
        conRelTypeListModel = new ComboBoxListModel(conRelTypes);
        conRelTypesComboBox.setModel(conRelTypeListModel);
    }

    /**
    *Sets conRel first synset
    * @param newFromSynset 
    */
    protected void setFromSynset(Synset newFromSynset) {
        // This is a reference comparison, so passing the object already held as the target is
        // silently ignored and the source stays unchanged. An equal but distinct Synset object
        // still passes.
        if (newFromSynset != toSynset) {
            fromSynset = newFromSynset;
            // Shows the id, a comma and a space, then the string form of getAllOrthForms. For id
            // 1234 the text starts with "1234, ".
            fromSynsetTextField.setText(Integer.toString(fromSynset.getId()) + ", " + fromSynset.getAllOrthForms());
            conRelChanged();
        }
    }

    /**
     * Mirrors setFromSynset for the target end, with the same guard against the object already
     * held as the source.
     */
    protected void setToSynset(Synset newToSynset) {
        if (newToSynset != fromSynset) {
            toSynset = newToSynset;
            toSynsetTextField.setText(Integer.toString(toSynset.getId()) + ", " + toSynset.getAllOrthForms());
            conRelChanged();
        }
    }

    /**
     * Action to reverse direction of conRel
     */
    @Action(enabledProperty="conRelSaveable")
    public void reverseDir() {
        //synsets are exchanged in view
        Synset oldfromSynset = fromSynset;
        // The action is enabled only while conRelSaveable is true, so both ends are non-null here.
        // The old source is kept in a temporary variable because it is overwritten here.
        fromSynset = toSynset;
        fromSynsetTextField.setText(Integer.toString(fromSynset.getId()) + ", " + fromSynset.getAllOrthForms());
        toSynset = oldfromSynset;
        toSynsetTextField.setText(Integer.toString(toSynset.getId()) + ", " + toSynset.getAllOrthForms());
        //check if this has changed anything in the state of the app
        conRelChanged();
    }

    /**
     * Action to clear relation
     */
    @Action(enabledProperty="conRelModified")
    public void clearRelation() {
        //set the fields to null, cleaning the panel
        fromSynset = null;
        // With both ends null, conRelChanged turns both flags false. That disables save, reverse
        // and clear together.
        toSynset = null;
        // Restores the placeholder texts from the same resource keys that initComponents uses.
        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(ConRelEditorPanel.class);
        fromSynsetTextField.setText(resourceMap.getString("fromSynsetTextField.text"));
        toSynsetTextField.setText(resourceMap.getString("toSynsetTextField.text"));
        //check if this has changed anything about the application's state
        conRelChanged();
    }

    /**
     * The application framework finds this getter through the enabledProperty name
     * "conRelSaveable", so the name and the property string must stay in step.
     */
    public boolean isConRelSaveable() {
        return conRelSaveable;
    }

    public boolean isConRelModified() {
        return conRelModified;
    }

    /**
     * Is called whenever the pair of Synsets changes
     */
    private void conRelChanged() {
        //set the flag, if the relation can be saved
        boolean oldValue = conRelSaveable;
        // Saving needs both ends, while clearing needs only one. For example, with only a source
        // set, saveable is false and modified is true, so only the clear button is enabled.
        conRelSaveable = (fromSynset != null && toSynset != null);
        // firePropertyChange notifies listeners only when the old and new values differ, which is
        // why the old value is captured first.
        firePropertyChange("conRelSaveable", oldValue, conRelSaveable);
        //set the flag, if the relation was modified
        oldValue = conRelModified;
        conRelModified = (fromSynset != null || toSynset != null);
        firePropertyChange("conRelModified", oldValue, conRelModified);
    }

    /**
     * Take synsets and conRelType to create a new ConRel via GermaNet api.
     * Reset panel
     */
    @Action(enabledProperty="conRelSaveable")
    public void saveNewConRel() {
        // The argument order fixes the direction: source first, then target. reverseDir is the
        // only way to flip it before saving.
        germaNet.addRelation((String) conRelTypesComboBox.getSelectedItem(), fromSynset, toSynset);
        // Resets the panel and its flags before the main view's synset table is refreshed, so the
        // saved relation cannot be submitted twice from the same state.
        clearRelation();                
        //refresh synsetTable
        ((GermaNetEditorView) Application.getInstance(GermaNetEditorApp.class).getMainView()).refreshSynsetTable(true);
    }


    
    // Variables declaration - do not modify
    private JButton clearButton;
    private JComboBox conRelTypesComboBox;
    private JLabel fromLabel;
    private JTextField fromSynsetTextField;
    private JButton reverseDirectionButton;
    private JButton saveButton;
    private JLabel toLabel;
    private JTextField toSynsetTextField;
    // End of variables declaration

    private void initComponents() {

        toSynsetTextField = new JTextField();
        toLabel = new JLabel();
        fromLabel = new JLabel();
        fromSynsetTextField = new JTextField();
        clearButton = new JButton();
        saveButton = new JButton();
        reverseDirectionButton = new JButton();
        conRelTypesComboBox = new JComboBox();

        // Keys in this resource map are the component names set below plus a property suffix.
        ResourceMap resourceMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(ConRelEditorPanel.class);
        setBorder(BorderFactory.createTitledBorder(resourceMap.getString("Form.border.title"))); // NOI18N
        setName("Form"); // NOI18N
        // Preferred size of 485 by 125 pixels, which the layout below fills.
        setPreferredSize(new Dimension(485, 125));

        // Not editable, so a synset can enter only through the setters and never through typing.
        toSynsetTextField.setEditable(false);
        toSynsetTextField.setText(resourceMap.getString("toSynsetTextField.text")); // NOI18N
        toSynsetTextField.setName("toSynsetTextField"); // NOI18N

        toLabel.setText(resourceMap.getString("toLabel.text")); // NOI18N
        toLabel.setName("toLabel"); // NOI18N

        fromLabel.setText(resourceMap.getString("fromLabel.text")); // NOI18N
        fromLabel.setName("fromLabel"); // NOI18N

        fromSynsetTextField.setEditable(false);
        fromSynsetTextField.setText(resourceMap.getString("fromSynsetTextField.text")); // NOI18N
        fromSynsetTextField.setName("fromSynsetTextField"); // NOI18N

        // The ActionMap looks up the annotated methods of this instance by name, so the strings
        // below must match the method names exactly.
        ActionMap actionMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(ConRelEditorPanel.class, this);
        clearButton.setAction(actionMap.get("clearRelation")); // NOI18N
        // Called after setAction, so the resource text replaces whatever text the action supplies.
        clearButton.setText(resourceMap.getString("clearButton.text")); // NOI18N
        clearButton.setName("clearButton"); // NOI18N

        saveButton.setAction(actionMap.get("saveNewConRel")); // NOI18N
        saveButton.setText(resourceMap.getString("saveButton.text")); // NOI18N
        saveButton.setName("saveButton"); // NOI18N

        reverseDirectionButton.setAction(actionMap.get("reverseDir")); // NOI18N
        reverseDirectionButton.setText(resourceMap.getString("reverseDirectionButton.text")); // NOI18N
        reverseDirectionButton.setName("reverseDirectionButton"); // NOI18N

        conRelTypesComboBox.setName("conRelTypesComboBox"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there are three columns: the right-aligned labels, then the text fields and
        // combo box, then the buttons. Clear and save sit side by side above a stretched reverse
        // button, with a fixed 46-pixel gap at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(toLabel)
                        .addComponent(fromLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(conRelTypesComboBox, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE)
                        .addComponent(toSynsetTextField)
                        .addComponent(fromSynsetTextField, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(clearButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(saveButton))
                        .addComponent(reverseDirectionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(46, 46, 46))
        );
        // Vertically the source and target rows stack, with the reverse button offset 17 pixels to
        // sit beside them. The combo box shares the bottom row with the clear and save buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fromLabel)
                                .addComponent(fromSynsetTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(toSynsetTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(toLabel)))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(17, 17, 17)
                            .addComponent(reverseDirectionButton)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(conRelTypesComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(clearButton)
                        .addComponent(saveButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }



}

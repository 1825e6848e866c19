package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.awt.Toolkit;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

/**
 * Modal dialog in which the first lexical unit of a new synset is entered. Saving creates the
 * synset prepared in the SynsetDialog together with this lexical unit, as hyponym of the given
 * synset.
 */
public class LexUnitDialog extends JDialog {

    private GermaNet germaNet;
    private int hyperonymId;
    // the dummy synset with id -1, replaced by the created synset on saving
    private Synset synset;

    /**
     * @param parent parent frame
     * @param hyperonymId id of the synset the new synset becomes a hyponym of
     * @param newSynset dummy synset holding word category, word class, paraphrase and comment
     * @param germaNet the GermaNet object
     */
    public LexUnitDialog(java.awt.Frame parent, int hyperonymId, Synset newSynset, GermaNet germaNet) {
        super(parent, true);
        this.hyperonymId = hyperonymId;
        this.synset = newSynset;
        this.germaNet = germaNet;
        initComponents();
        getRootPane().setDefaultButton(saveButton);
    }

    /**
     * Returns the created synset, or the dummy synset with id -1 if nothing was created
     * @return Synset
     */
    public Synset getSynset() {
        return synset;
    }

    /**
     * Creates the synset with this lexical unit; an orth form is required.
     */
    @Action
    public void saveLexUnit() {
        String orthForm = orthFormTextField.getText().trim();
        if (orthForm.length() == 0) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // addSynset stores empty strings as null and needs them non-null
        int synsetId = germaNet.addSynset(hyperonymId, synset.getWordCategory(), synset.getWordClass(),
                synset.getParaphrase(), synset.getComment(), orthForm,
                orthVarTextField.getText().trim(), oldOrthFormTextField.getText().trim(),
                oldOrthVarTextField.getText().trim(), sourceTextField.getText().trim(),
                styleMarkingCheckBox.isSelected(), artificialCheckBox.isSelected(), namedEntityCheckBox.isSelected());
        synset = germaNet.getSynsetByID(synsetId);
        closeDialog();
    }

    @Action
    public void closeDialog() {
        dispose();
    }

    private void initComponents() {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(LexUnitDialog.class);
        ActionMap actionMap = Application.getInstance(GermaNetEditorApp.class).getContext().getActionMap(LexUnitDialog.class, this);
        setTitle(resourceMap.getString("Form.title")); // NOI18N

        saveButton.setAction(actionMap.get("saveLexUnit")); // NOI18N
        saveButton.setText(resourceMap.getString("saveButton.text")); // NOI18N
        saveButton.setName("saveButton"); // NOI18N
        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        // one labelled row per text field, named like the fields
        JTextField[] fields = {orthFormTextField, orthVarTextField, oldOrthFormTextField, oldOrthVarTextField, sourceTextField};
        String[] names = {"orthForm", "orthVar", "oldOrthForm", "oldOrthVar", "source"};
        for (int i = 0; i < fields.length; i++) {
            JLabel label = new JLabel(resourceMap.getString(names[i] + "Label.text")); // NOI18N
            fields[i].setName(names[i] + "TextField"); // NOI18N
            labelColumn.add(label);
            fieldColumn.add(fields[i], GroupLayout.PREFERRED_SIZE, 250, Short.MAX_VALUE);
            rows.add(layout.createParallelGroup(GroupLayout.BASELINE).add(label).add(fields[i]));
        }
        JCheckBox[] checkBoxes = {styleMarkingCheckBox, artificialCheckBox, namedEntityCheckBox};
        names = new String[]{"styleMarking", "artificial", "namedEntity"};
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setText(resourceMap.getString(names[i] + "CheckBox.text")); // NOI18N
            checkBoxes[i].setName(names[i] + "CheckBox"); // NOI18N
            fieldColumn.add(checkBoxes[i]);
            rows.add(checkBoxes[i]);
        }
        fieldColumn.add(GroupLayout.TRAILING, layout.createSequentialGroup().add(closeButton).add(saveButton));
        rows.add(layout.createParallelGroup(GroupLayout.BASELINE).add(closeButton).add(saveButton));
        layout.setHorizontalGroup(layout.createSequentialGroup().add(labelColumn).add(fieldColumn));
        layout.setVerticalGroup(rows);

        // the caller packs only after the modal dialog is closed
        pack();
    }

    private JTextField orthFormTextField = new JTextField();
    private JTextField orthVarTextField = new JTextField();
    private JTextField oldOrthFormTextField = new JTextField();
    private JTextField oldOrthVarTextField = new JTextField();
    private JTextField sourceTextField = new JTextField();
    private JCheckBox styleMarkingCheckBox = new JCheckBox();
    private JCheckBox artificialCheckBox = new JCheckBox();
    private JCheckBox namedEntityCheckBox = new JCheckBox();
    private JButton saveButton = new JButton();
    private JButton closeButton = new JButton();
}

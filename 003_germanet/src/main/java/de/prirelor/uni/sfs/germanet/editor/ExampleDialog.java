/*
 * A modal dialog that either edits an existing Example or creates a new one for a LexUnit,
 * depending on which constructor is used; a null example field marks creation mode. Each
 * constructor builds the frame-type list, fills the components and only then registers listeners,
 * so that only later edits in the text area or combo box run exampleChanged. That method compares
 * the current input with the stored example, or with an empty form, and sets the bound properties
 * exampleModified and exampleSaveable. Those properties enable or disable the reset and save
 * actions through their @Action annotations. saveChanges logs and persists each changed field, or
 * adds the new example, and then disposes the dialog.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.application.Action;

public class ExampleDialog extends javax.swing.JDialog {

    /**
     * Holds the placeholder entry at index 0 followed by frame strings; it must be built before
     * initComponents, which installs it as the model of frameTypeComboBox.
     */
    private ComboBoxListModel frameTypeListModel;
    private GermaNet germaNet;
    /**
     * The example being edited; null means the dialog creates a new example for lexUnit, and most
     * branches below test this.
     */
    private Example example;
    /**
     * Target lexical unit for a new example; only set and used in creation mode.
     */
    private LexUnit lexUnit;
    /**
     * Bound property that is true only when some field differs from the starting state and the
     * text is not empty; it drives the enabled state of saveChanges.
     */
    private boolean exampleSaveable = false;
    private boolean exampleModified = false;
    /**
     * Per-field change flags recomputed by exampleChanged; saveChanges reads them to decide which
     * fields to log and update.
     */
    private boolean exampleTextModified = false;
    private boolean frameTypeModified = false;

    public ExampleDialog(java.awt.Frame parent, Example example, GermaNet germaNet) {
        super(parent, true);
        this.germaNet = germaNet;
        this.example = example;
        List<String> frameTypeStrings = this.germaNet.getFrameTypeStrings();
        List<String> mostFrequentFrames = new ArrayList<String>();
        mostFrequentFrames.add("NN");
        mostFrequentFrames.add("NN.AN");
        mostFrequentFrames.add("NN.Pp");
        mostFrequentFrames.add("NN.PP");
        mostFrequentFrames.add("NN.Bt");
        mostFrequentFrames.add("NN.BT");
        mostFrequentFrames.add("NN.Bl");
        mostFrequentFrames.add("NN.BL");
        mostFrequentFrames.add("NN.Bm");
        mostFrequentFrames.add("NN.BM");
        // Order: placeholder first, then those frequent frames that the database knows, in the
        // fixed order above, then every other known frame once; for example, known frames [NN.AN,
        // XY, NN] give [placeholder, NN, NN.AN, XY].
        List<String> frameTypes = new ArrayList<String>();
        frameTypes.add("<Please choose frame type>");
        for (String frequentFrame : mostFrequentFrames) {
            if (frameTypeStrings.contains(frequentFrame)) {
                frameTypes.add(frequentFrame);
            }
        }
        for (String frameString : frameTypeStrings) {
            if (!frameTypes.contains(frameString)) {
                frameTypes.add(frameString);
            }
        }
        this.frameTypeListModel = new ComboBoxListModel(frameTypes);
        initComponents();
        // Selecting the stored frame must come after initComponents, which creates the combo box,
        // and before addListeners, so filling the form does not count as a change.
        if (example.getFrameType() != null) {
            frameTypeComboBox.setSelectedItem(example.getFrameType().getFrame());
        }
        idContentLabel.setText(Integer.toString(example.getId()));
        exampleTextArea.setText(example.getText());
        // Registered last so that the setText and selection calls above do not trigger
        // exampleChanged.
        addListeners();
    }

    public ExampleDialog(java.awt.Frame parent, LexUnit lexUnit, GermaNet germaNet) {
        super(parent, true);
        this.germaNet = germaNet;
        this.lexUnit = lexUnit;
        this.example = null;
        // Unlike the editing constructor, the ten frequent frames are listed here whether or not
        // the database contains them, followed by any further known frames.
        List<String> frameTypes = new ArrayList<String>();
        frameTypes.add("<Please choose frame type>");
        frameTypes.add("NN");
        frameTypes.add("NN.AN");
        frameTypes.add("NN.Pp");
        frameTypes.add("NN.PP");
        frameTypes.add("NN.Bt");
        frameTypes.add("NN.BT");
        frameTypes.add("NN.Bl");
        frameTypes.add("NN.BL");
        frameTypes.add("NN.Bm");
        frameTypes.add("NN.BM");
        for (String frameString : this.germaNet.getFrameTypeStrings()) {
            if (!frameTypes.contains(frameString)) {
                frameTypes.add(frameString);
            }
        }
        this.frameTypeListModel = new ComboBoxListModel(frameTypes);
        initComponents();
        idContentLabel.setText("<automatically assigned>");
        exampleTextArea.setText("");
        // Replaces the resource text that initComponents just applied, so the same button reads as
        // a create action in this mode.
        saveChangesButton.setText("Create Example");
        saveChangesButton.setToolTipText("Create this example and add it to the specified lexical unit");
        addListeners();
    }

    /**
     * Both a combo box selection and every insert, removal or attribute change in the text
     * document recompute the change state.
     */
    private void addListeners() {
        frameTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                exampleChanged();
            }
        });
        exampleTextArea.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                exampleChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                exampleChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                exampleChanged();
            }
        });
    }

    /**
     * Recomputes frameTypeModified, exampleTextModified and both bound properties from the current
     * input. The frame counts as unchanged when the placeholder is selected and there is no stored
     * frame or no example, or when the selected string equals the stored frame. The text counts as
     * unchanged when it equals the stored text, or is empty in creation mode.
     */
    private void exampleChanged() {
        if (example == null && frameTypeComboBox.getSelectedIndex() == 0 || (example != null && (((example.getFrameType() == null && frameTypeComboBox.getSelectedIndex() == 0) || (example.getFrameType() != null && ((String) frameTypeListModel.getSelectedItem()).equals(example.getFrameType().getFrame())))))) {
            frameTypeModified = false;
        } else {
            frameTypeModified = true;
        }
        if ((example == null && exampleTextArea.getText().equals("")) || (example != null && exampleTextArea.getText().equals(example.getText()))) {
            exampleTextModified = false;
        } else {
            exampleTextModified = true;
        }
        // Example: if the text is unchanged but the frame goes from NN to NN.AN, frameTypeModified
        // is true, so the dialog is modified and, with non-empty text, saveable; clearing the text
        // instead leaves it modified but not saveable, so only reset is enabled.
        if (frameTypeModified || exampleTextModified) {
            setExampleModified(true);
            if (!exampleTextArea.getText().equals("")) {
                setExampleSaveable(true);
            } else {
                setExampleSaveable(false);
            }
        } else {
            setExampleSaveable(false);
            setExampleModified(false);
        }
    }

    /**
     * Gets the value of the property exampleSaveable
     * @return The value of the exampleSaveable property
     */
    public boolean isExampleSaveable() {
        return exampleSaveable;
    }

    /**
     * Sets the exampleSaveable property to the given value
     * @param exampleSaveable The new value of the property
     */
    private void setExampleSaveable(boolean exampleSaveable) {
        // The old value lets firePropertyChange notify listeners, such as the action bound through
        // enabledProperty, only when the value actually changes.
        boolean oldValue = this.exampleSaveable;
        this.exampleSaveable = exampleSaveable;
        firePropertyChange("exampleSaveable", oldValue, exampleSaveable);
    }

    /**
     * Gets the value of the property exampleModified
     * @return The value of the exampleModified property
     */
    public boolean isExampleModified() {
        return exampleModified;
    }

    /**
     * Sets the exampleModified property to the given value
     * @param exampleModified The new value of the property
     */
    private void setExampleModified(boolean exampleModified) {
        // Same pattern as setExampleSaveable; this property drives the enabled state of
        // resetChanges.
        boolean oldValue = this.exampleModified;
        this.exampleModified = exampleModified;
        firePropertyChange("exampleModified", oldValue, exampleModified);
    }

    /**
     * Enabled only while exampleSaveable is true, so the text is not empty when this runs. In
     * creation mode frameTypeModified is true exactly when a frame other than the placeholder is
     * chosen, which decides whether addExample receives a frame type or null.
     */
    @Action(enabledProperty = "exampleSaveable")
    public void saveChanges() {
        // In edit mode each changed field gets its own log entry, with toLogString captured before
        // and after the setter, and the example is persisted once by updateObject; choosing the
        // placeholder at index 0 clears the frame type.
        if (example != null) {
            if (frameTypeModified && frameTypeComboBox.getSelectedIndex() == 0) {
                String oldContent = example.toLogString();
                example.setFrameType(null);
                germaNet.log(example.getId(),
                        "example_table",
                        "frame_type_id",
                        oldContent,
                        example.toLogString());
            } else if (frameTypeModified) {
                String oldContent = example.toLogString();
                example.setFrameType(germaNet.getFrameTypeByFrame((String) frameTypeComboBox.getSelectedItem()));
                germaNet.log(example.getId(),
                        "example_table",
                        "frame_type_id",
                        oldContent,
                        example.toLogString());
            }
            if (exampleTextModified) {
                String oldContent = example.toLogString();
                example.setText(exampleTextArea.getText());
                germaNet.log(example.getId(),
                        "example_table",
                        "text",
                        oldContent,
                        example.toLogString());
            }
            germaNet.updateObject(example);
        } else {
            // A new example is created with the entered text and the chosen frame type, if any.
            germaNet.addExample(exampleTextArea.getText(), frameTypeModified ? germaNet.getFrameTypeByFrame((String) frameTypeComboBox.getSelectedItem()) : null, lexUnit);
        }
        // Closing after saving means the dialog never has to reset its baseline to the saved
        // state.
        closeDialog();
    }

    /**
     * Enabled only while exampleModified is true; restores the text and frame selection from the
     * example, or an empty form in creation mode.
     */
    @Action(enabledProperty = "exampleModified")
    public void resetChanges() {
        if (example != null) {
            exampleTextArea.setText(example.getText());
            if (example.getFrameType() != null) {
                frameTypeListModel.setSelectedItem(example.getFrameType().getFrame());
            } else {
                frameTypeComboBox.setSelectedIndex(0);
            }
            // Redraws the combo box, since the frame above may have been selected through the
            // model rather than the component.
            frameTypeComboBox.repaint();
        } else {
            exampleTextArea.setText("");
            frameTypeComboBox.setSelectedIndex(0);
            frameTypeComboBox.repaint();
        }
        // The restore steps above may fire listeners while only one field is restored; this final
        // call recomputes the flags from the fully restored form.
        exampleChanged();
    }

    @Action
    public void closeDialog() {
        // Disposes the window, matching the DISPOSE_ON_CLOSE behaviour of the window's close
        // button.
        super.dispose();
    }

    /**
     * Creates the components, takes their texts from the application resource map for this class
     * and lays them out; it reads frameTypeListModel, so the constructors build that first.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        idLabel = new javax.swing.JLabel();
        idContentLabel = new javax.swing.JLabel();
        exampleTextLabel = new javax.swing.JLabel();
        frameTypeLabel = new javax.swing.JLabel();
        frameTypeComboBox = new javax.swing.JComboBox();
        exampleTextScrollPane = new javax.swing.JScrollPane();
        exampleTextArea = new javax.swing.JTextArea();
        closeButton = new javax.swing.JButton();
        resetButton = new javax.swing.JButton();
        saveChangesButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(ExampleDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setModal(true);
        setName("Form"); // NOI18N

        idLabel.setText(resourceMap.getString("idLabel.text")); // NOI18N
        idLabel.setName("idLabel"); // NOI18N

        idContentLabel.setText(resourceMap.getString("idContentLabel.text")); // NOI18N
        idContentLabel.setName("idContentLabel"); // NOI18N

        exampleTextLabel.setText(resourceMap.getString("exampleTextLabel.text")); // NOI18N
        exampleTextLabel.setName("exampleTextLabel"); // NOI18N

        frameTypeLabel.setText(resourceMap.getString("frameTypeLabel.text")); // NOI18N
        frameTypeLabel.setName("frameTypeLabel"); // NOI18N

        frameTypeComboBox.setModel(frameTypeListModel);
        frameTypeComboBox.setName("frameTypeComboBox"); // NOI18N

        exampleTextScrollPane.setName("exampleTextScrollPane"); // NOI18N

        exampleTextArea.setColumns(20);
        exampleTextArea.setLineWrap(true);
        exampleTextArea.setRows(5);
        exampleTextArea.setName("exampleTextArea"); // NOI18N
        exampleTextScrollPane.setViewportView(exampleTextArea);

        // Buttons are bound by name to the @Action methods of this instance, so renaming
        // closeDialog, resetChanges or saveChanges requires changing these strings too.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(ExampleDialog.class, this);
        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        // Setting the text after setAction replaces the label that the action supplied.
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setToolTipText(resourceMap.getString("closeButton.toolTipText")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        resetButton.setAction(actionMap.get("resetChanges")); // NOI18N
        resetButton.setText(resourceMap.getString("resetButton.text")); // NOI18N
        resetButton.setToolTipText(resourceMap.getString("resetButton.toolTipText")); // NOI18N
        resetButton.setName("resetButton"); // NOI18N

        saveChangesButton.setAction(actionMap.get("saveChanges")); // NOI18N
        saveChangesButton.setText(resourceMap.getString("saveChangesButton.text")); // NOI18N
        saveChangesButton.setToolTipText(resourceMap.getString("saveChangesButton.toolTipText")); // NOI18N
        saveChangesButton.setName("saveChangesButton"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the labels form a right-aligned column beside a left-aligned column of
        // fields with a preferred width of 289 that may grow, and the three buttons sit in a row
        // below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(idLabel)
                            .addComponent(exampleTextLabel)
                            .addComponent(frameTypeLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(idContentLabel)
                            .addComponent(exampleTextScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                            .addComponent(frameTypeComboBox, 0, 289, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(closeButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(resetButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveChangesButton)))
                .addContainerGap())
        );
        // Vertically the rows stack the id, text, frame and button rows, with each label aligned
        // to its field.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(idLabel)
                    .addComponent(idContentLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(exampleTextLabel)
                    .addComponent(exampleTextScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(14, 14, 14)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(frameTypeLabel)
                    .addComponent(frameTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(closeButton)
                    .addComponent(resetButton)
                    .addComponent(saveChangesButton))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred size of the layout.
        pack();
    }// </editor-fold>
    // Variables declaration - do not modify
    private javax.swing.JButton closeButton;
    private javax.swing.JTextArea exampleTextArea;
    private javax.swing.JLabel exampleTextLabel;
    private javax.swing.JScrollPane exampleTextScrollPane;
    /**
     * Its model is frameTypeListModel, so the selection is read or set through either object.
     */
    private javax.swing.JComboBox frameTypeComboBox;
    private javax.swing.JLabel frameTypeLabel;
    private javax.swing.JLabel idContentLabel;
    private javax.swing.JLabel idLabel;
    private javax.swing.JButton resetButton;
    private javax.swing.JButton saveChangesButton;
    // End of variables declaration
}

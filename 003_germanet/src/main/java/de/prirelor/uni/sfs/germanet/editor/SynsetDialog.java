/*
 * Modal dialog for defining a new synset beneath a given hyperonym. The constructor fills both
 * combo boxes from GermaNet's word category and word class strings and preselects the hyperonym's
 * values. Only then does it attach listeners, so this setup triggers no change tracking. Each
 * combo selection or text edit then runs synsetChanged, which compares the form with the created
 * synset, or while none exists with the first list entries and empty text, and publishes the bound
 * properties synsetModified and synsetSaveable. saveChanges packs the form into a synset with id
 * -1 and hands it to a LexUnitDialog; only a returned synset with another id is kept, after which
 * the dialog closes.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.application.Action;

/**
 * This class opens a synset editor where a new synset can be defined for a
 * parent synset.
 */
public class SynsetDialog extends javax.swing.JDialog {

    // list model for the word class combobox
    private ComboBoxListModel wordClassListModel;
    // list model for the word category combobox
    private ComboBoxListModel wordCategoryListModel;
    // synset to be edited
    private Synset synset;
    // synset to which the edited synset is a hyponym
    private Synset hyperonym = null;
    /**
     * Supplies the word category and word class lists and turns the chosen combo strings back into
     * objects by name.
     */
    private GermaNet germaNet;
    /**
     * Holds the result of the last synsetChanged run and is published as the bound property
     * "synsetSaveable". It stays false until the first edit event, because the constructor never
     * calls synsetChanged.
     */
    private boolean synsetSaveable = false;
    /**
     * Published as "synsetModified", the property the framework reads to enable the resetChanges
     * action. It is true as soon as any of the four per-field flags below is set.
     */
    private boolean synsetModified = false;
    /**
     * Each per-field flag is recomputed from scratch on every synsetChanged call rather than
     * accumulated, so undoing an edit clears its flag again.
     */
    private boolean wordCategoryModified = false;
    private boolean wordClassModified = false;
    private boolean paraphraseModified = false;
    private boolean commentModified = false;
    /**
     * Set to true once a LexUnitDialog hands back a synset with an assigned id; no path here sets
     * it back to false.
     */
    private boolean synsetExistent = false;

    /**
     * Creates new form Form with all the components for a straight-forward
     * editing of a synset.
     */
    public SynsetDialog(java.awt.Frame parent, Synset hyperonym, GermaNet germaNet) {
        // Passing true makes the dialog modal, so the caller of setVisible(true) waits until the
        // dialog is disposed.
        super(parent, true);
        this.germaNet = germaNet;
        
        // synset to which the edited synset is a hyponym
        this.hyperonym = hyperonym;
        // list models
        wordClassListModel = new ComboBoxListModel(this.germaNet.getWordClassStrings());
        wordCategoryListModel = new ComboBoxListModel(this.germaNet.getWordCategoryStrings());
        
        initComponents();
        
        // set word category and word class to the values of the parenting synset
        wordCategoryComboBox.setSelectedItem(this.hyperonym.getWordCategory().getWordCategory());
        wordClassComboBox.setSelectedItem(this.hyperonym.getWordClass().getWordClass());
        
        // Overrides the resource-map texts set in initComponents, so the dialog always opens in
        // create mode.
        synsetIdContentLabel.setText("<automatically assigned>");
        paraphraseTextArea.setText("");
        commentTextArea.setText("");
        saveChangesButton.setText("Create Synset");
        saveChangesButton.setToolTipText("This synset can only be created in one go with a lexical unit. If you click this button, a lexical unit editor opens.");
        // add listeners for each component to check if modifications have been done
        addListeners();
        // Pressing Enter in the dialog triggers the save button and with it the saveChanges
        // action.
        getRootPane().setDefaultButton(saveChangesButton);
    }

    /**
     * Routes every user edit to synsetChanged: an action event for each combo selection, and each
     * insert, removal or attribute change in either text area's document. The flags are therefore
     * recomputed on every keystroke.
     */
    private void addListeners() {
        wordCategoryComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                synsetChanged();
            }
        });
        wordClassComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                synsetChanged();
            }
        });
        paraphraseTextArea.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent event) {
                synsetChanged();
            }

            public void removeUpdate(DocumentEvent event) {
                synsetChanged();
            }

            public void changedUpdate(DocumentEvent event) {
                synsetChanged();
            }
        });
        commentTextArea.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent event) {
                synsetChanged();
            }

            public void removeUpdate(DocumentEvent event) {
                synsetChanged();
            }

            public void changedUpdate(DocumentEvent event) {
                synsetChanged();
            }
        });


    }

    /**
     * Opens a LexUnitDialog in which a first lexical unit for the new synset is
     * created.
     */
    @Action
    public void saveChanges() {
        
        // make dummy synset to get the synset properties from the edit window
        Synset newSynset = new Synset(-1);
        // The combos hold plain strings, so each selection is looked up by name through GermaNet
        // to get the word category or word class object.
        newSynset.setWordCategory(germaNet.getWordCategoryByName((String) wordCategoryComboBox.getSelectedItem()));
        newSynset.setWordClass(germaNet.getWordClassByName((String) wordClassComboBox.getSelectedItem()));
        newSynset.setParaphrase(paraphraseTextArea.getText());
        newSynset.setComment(commentTextArea.getText());

        // open lexical unit editor to enter a new lexical unit and assign the dummy synset
        JFrame mainFrame = GermaNetEditorApp.getApplication().getMainFrame();
        // The form's values reach LexUnitDialog only inside this id -1 synset, together with the
        // hyperonym's id; this dialog does not write the synset anywhere itself.
        LexUnitDialog lexDialog = new LexUnitDialog(mainFrame, hyperonym.getId(), newSynset, germaNet);
        lexDialog.setVisible(true);
        lexDialog.setSize(lexDialog.getPreferredSize());
        lexDialog.pack();

        // retrieve assigned synset id of the lexdialog, -1 means that no lexical unit was created
        if (lexDialog.getSynset().getId() != -1) {
            // synset must be assigned before setSynsetExistent runs. That method dereferences
            // synset, and its combo selections fire listeners that call synsetChanged against it.
            synset = lexDialog.getSynset();
            setSynsetExistent(true);
            synsetIdContentLabel.setText(Integer.toString(synset.getId()));
            // Disposing the modal dialog ends the wait of the caller that showed it.
            closeDialog();
        }

        // Runs in both outcomes. If no lexical unit was created, synset is still null and the
        // flags are recomputed under the create-mode rules.
        synsetChanged();
    }

    /**
     * Resets changes made to the synset.
     */
    @Action(enabledProperty = "synsetModified")
    public void resetChanges() {
        // Clearing the text areas fires document events that already call synsetChanged, possibly
        // several times. The explicit call at the end makes the flags reflect the fully restored
        // form.
        paraphraseTextArea.setText("");
        commentTextArea.setText("");
        
        // Restores the hyperonym's values, not the created synset's, even after a synset exists.
        wordCategoryComboBox.setSelectedItem(hyperonym.getWordCategory().getWordCategory());
        wordCategoryComboBox.repaint();
        
        wordClassComboBox.setSelectedItem(hyperonym.getWordClass().getWordClass());
        wordClassComboBox.repaint();

        synsetChanged();
    }

    /**
     * Used for accessing the property whether the synset has been modified.
     * 
     * @return True if yes, False if no.
     */
    public boolean isSynsetModified() {
        // The Application Framework reads this getter for the enabledProperty of resetChanges, and
        // tracks changes through the event fired in setSynsetModified.
        return synsetModified;
    }

    /**
     * In existing-synset mode the combo models are rebuilt from fresh GermaNet lists and set to
     * the created synset's values. These selections fire the combo listeners, so synsetChanged
     * already compares the form against the new synset.
     */
    private void setSynsetExistent(boolean synsetExistent) {
        this.synsetExistent = synsetExistent;
        firePropertyChange("synsetExistent", !synsetExistent, synsetExistent);
        // when synset exists, the button title is changed to "Save Changes" and its tool tip
        // text also changes
        if (synsetExistent) {
            saveChangesButton.setText("Save Changes");
            saveChangesButton.setToolTipText("Save all changes");
            // get combo box list model of word classes given the synset
            wordClassListModel = new ComboBoxListModel(germaNet.getWordClassStrings());
            wordClassComboBox.setModel(wordClassListModel);
            wordClassComboBox.setSelectedItem(synset.getWordClass().getWordClass());
            // get combo box list model of word categories given the synset
            wordCategoryListModel = new ComboBoxListModel(germaNet.getWordCategoryStrings());
            wordCategoryComboBox.setModel(wordCategoryListModel);
            wordCategoryComboBox.setSelectedItem(synset.getWordCategory().getWordCategory());
        }
    }

    private void setSynsetSaveable(boolean synsetSaveable) {
        // The old value is captured before the assignment so that firePropertyChange can compare
        // the two. PropertyChangeSupport sends nothing when old and new are equal, so repeated
        // calls with the same value notify no listener.
        boolean oldValue = this.synsetSaveable;
        this.synsetSaveable = synsetSaveable;
        firePropertyChange("synsetSaveable", oldValue, synsetSaveable);
    }

    private void setSynsetModified(boolean synsetModified) {
        boolean oldValue = this.synsetModified;
        this.synsetModified = synsetModified;
        firePropertyChange("synsetModified", oldValue, synsetModified);
    }

    /**
     * Works in two modes. When a synset exists, each field is compared with its stored value. When
     * none exists, a combo counts as changed only if its selected index is above 0, and a text
     * area only if it is non-empty. Example with no synset: the hyperonym's category is at index 3
     * and its class at index 1, and the user types one letter into the paraphrase. All three flags
     * become true, so the synset is both saveable and modified.
     */
    private void synsetChanged() {
        // check if word category has been changed
        if (synset != null
                && !wordCategoryComboBox.getSelectedItem().equals(synset.getWordCategory().getWordCategory())
                || (synset == null && wordCategoryComboBox.getSelectedIndex() > 0)) {
            // Reached when a synset exists and its stored category differs, or when no synset
            // exists and an entry other than the first is selected. && binds tighter than ||,
            // which yields exactly these two cases.
            wordCategoryModified = true;
        } else {
            wordCategoryModified = false;
        }
        
        // check if word class has been changed
        if (synset != null
                && !wordClassComboBox.getSelectedItem().equals(synset.getWordClass().getWordClass())
                || (synset == null && wordClassComboBox.getSelectedIndex() > 0)) {
            wordClassModified = true;
        } else {
            wordClassModified = false;
        }
        
        // check if paraphrase has been changed
        if (synset != null
                && (paraphraseTextArea.getText().equals(synset.getParaphrase())
                || paraphraseTextArea.getText().equals("") && synset.getParaphrase() == null)
                || (synset == null && paraphraseTextArea.getText().equals(""))) {
            // A stored null and an empty text area count as equal. Example: with a stored null
            // paraphrase, the text "" gives false here and the text "x" gives true.
            paraphraseModified = false;
        } else {
            paraphraseModified = true;
        }
        
        // check if comment has been changed
        if (synset != null
                && (commentTextArea.getText().equals(synset.getComment())
                || commentTextArea.getText().equals("") && synset.getComment() == null)
                || (synset == null && commentTextArea.getText().equals(""))) {
            commentModified = false;
        } else {
            commentModified = true;
        }

        // With an existing synset, any single change makes it saveable. A new synset needs both
        // combos moved off their first entry, while paraphrase and comment stay optional.
        if (synset != null && (wordCategoryModified || wordClassModified
                        || paraphraseModified || commentModified)
                // if the synset is empty, the user has to choose wordCategory and wordClass.
                || (synset == null && wordCategoryModified && wordClassModified)) {
            
            setSynsetSaveable(true);
        } else {
            setSynsetSaveable(false);
        }
        
        // if at least one property has been changed the synset itself is modified
        if (!wordCategoryModified && !wordClassModified
                && !paraphraseModified && !commentModified) {
            setSynsetModified(false);
        } else {
            setSynsetModified(true);
            
        }
    }

    @Action
    public void closeDialog() {
        // Bound to the close button's action and also called from saveChanges after a successful
        // creation.
        super.dispose();
    }

    /**
     * Builds every widget and takes its texts and tool tips from the Application Framework
     * resource map for this class. It binds the three buttons to the saveChanges, resetChanges and
     * closeDialog actions and arranges the components with GroupLayout.
     */
    private void initComponents() {
        propertiesPanel = new javax.swing.JPanel();
        synsetIdLabel = new javax.swing.JLabel();
        synsetIdContentLabel = new javax.swing.JLabel();
        wordCategoryComboBox = new javax.swing.JComboBox<String>();
        wordCategoryLabel = new javax.swing.JLabel();
        wordClassLabel = new javax.swing.JLabel();
        paraphraseLabel = new javax.swing.JLabel();
        wordClassComboBox = new javax.swing.JComboBox<String>();
        paraphraseScrollPane = new javax.swing.JScrollPane();
        paraphraseTextArea = new javax.swing.JTextArea();
        saveChangesButton = new javax.swing.JButton();
        resetButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        commentScrollPane = new javax.swing.JScrollPane();
        commentTextArea = new javax.swing.JTextArea();
        commentLabel = new javax.swing.JLabel();

        // Closing through the window frame disposes the dialog, the same end state as closeDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(SynsetDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        propertiesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("propertiesPanel.border.title"))); // NOI18N
        propertiesPanel.setName("propertiesPanel"); // NOI18N

        synsetIdLabel.setText(resourceMap.getString("synsetIdLabel.text")); // NOI18N
        synsetIdLabel.setToolTipText(resourceMap.getString("synsetIdLabel.toolTipText")); // NOI18N
        synsetIdLabel.setName("synsetIdLabel"); // NOI18N

        synsetIdContentLabel.setText(resourceMap.getString("synsetIdContentLabel.text")); // NOI18N
        synsetIdContentLabel.setToolTipText(resourceMap.getString("synsetIdContentLabel.toolTipText")); // NOI18N
        synsetIdContentLabel.setName("synsetIdContentLabel"); // NOI18N

        // Uses the model the constructor built, which is why the constructor creates both models
        // before calling this method.
        wordCategoryComboBox.setModel(wordCategoryListModel);
        wordCategoryComboBox.setToolTipText(resourceMap.getString("wordCategoryComboBox.toolTipText")); // NOI18N
        wordCategoryComboBox.setName("wordCategoryComboBox"); // NOI18N

        wordCategoryLabel.setText(resourceMap.getString("wordCategoryLabel.text")); // NOI18N
        wordCategoryLabel.setToolTipText(resourceMap.getString("wordCategoryLabel.toolTipText")); // NOI18N
        wordCategoryLabel.setName("wordCategoryLabel"); // NOI18N

        wordClassLabel.setText(resourceMap.getString("wordClassLabel.text")); // NOI18N
        wordClassLabel.setToolTipText(resourceMap.getString("wordClassLabel.toolTipText")); // NOI18N
        wordClassLabel.setName("wordClassLabel"); // NOI18N

        paraphraseLabel.setText(resourceMap.getString("paraphraseLabel.text")); // NOI18N
        paraphraseLabel.setToolTipText(resourceMap.getString("paraphraseLabel.toolTipText")); // NOI18N
        paraphraseLabel.setName("paraphraseLabel"); // NOI18N

        wordClassComboBox.setModel(wordClassListModel);
        wordClassComboBox.setToolTipText(resourceMap.getString("wordClassComboBox.toolTipText")); // NOI18N
        wordClassComboBox.setName("wordClassComboBox"); // NOI18N

        paraphraseScrollPane.setName("paraphraseScrollPane"); // NOI18N

        paraphraseTextArea.setColumns(20);
        paraphraseTextArea.setLineWrap(true);
        paraphraseTextArea.setRows(3);
        paraphraseTextArea.setToolTipText(resourceMap.getString("paraphraseTextArea.toolTipText")); // NOI18N
        paraphraseTextArea.setName("paraphraseTextArea"); // NOI18N
        paraphraseScrollPane.setViewportView(paraphraseTextArea);

        // The action map is looked up for this instance, so the @Action methods run on this dialog
        // and resetChanges follows this object's synsetModified property.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(SynsetDialog.class, this);
        // setAction copies the action's text and tool tip onto the button, so the resource-map
        // values are set after it to take precedence. The constructor later overrides the save
        // button's text once more.
        saveChangesButton.setAction(actionMap.get("saveChanges")); // NOI18N
        saveChangesButton.setText(resourceMap.getString("saveChangesButton.text")); // NOI18N
        saveChangesButton.setToolTipText(resourceMap.getString("saveChangesButton.toolTipText")); // NOI18N
        saveChangesButton.setName("saveChangesButton"); // NOI18N

        resetButton.setAction(actionMap.get("resetChanges")); // NOI18N
        resetButton.setText(resourceMap.getString("resetButton.text")); // NOI18N
        resetButton.setToolTipText(resourceMap.getString("resetButton.toolTipText")); // NOI18N
        resetButton.setName("resetButton"); // NOI18N

        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setToolTipText(resourceMap.getString("closeButton.toolTipText")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        commentScrollPane.setName("commentScrollPane"); // NOI18N

        commentTextArea.setColumns(20);
        commentTextArea.setLineWrap(true);
        commentTextArea.setRows(3);
        commentTextArea.setToolTipText(resourceMap.getString("commentTextArea.toolTipText")); // NOI18N
        commentTextArea.setName("commentTextArea"); // NOI18N
        commentScrollPane.setViewportView(commentTextArea);

        commentLabel.setText(resourceMap.getString("commentLabel.text")); // NOI18N
        commentLabel.setToolTipText(resourceMap.getString("commentLabel.toolTipText")); // NOI18N
        commentLabel.setName("commentLabel"); // NOI18N

        javax.swing.GroupLayout propertiesPanelLayout = new javax.swing.GroupLayout(propertiesPanel);
        propertiesPanel.setLayout(propertiesPanelLayout);
        // Horizontally: the id row; then the three labels aligned right against the combos and the
        // paraphrase area, with both combos sharing one width; then the comment label beside the
        // buttons and the comment area.
        propertiesPanelLayout.setHorizontalGroup(
            propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(propertiesPanelLayout.createSequentialGroup()
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(propertiesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(propertiesPanelLayout.createSequentialGroup()
                                .addGap(35, 35, 35)
                                .addComponent(synsetIdLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(synsetIdContentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 307, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(propertiesPanelLayout.createSequentialGroup()
                                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(paraphraseLabel)
                                    .addComponent(wordClassLabel)
                                    .addComponent(wordCategoryLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(paraphraseScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
                                    .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(wordClassComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(wordCategoryComboBox, javax.swing.GroupLayout.Alignment.LEADING, 0, 218, Short.MAX_VALUE))))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, propertiesPanelLayout.createSequentialGroup()
                        .addGap(37, 37, 37)
                        .addComponent(commentLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(propertiesPanelLayout.createSequentialGroup()
                                .addComponent(closeButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 100, Short.MAX_VALUE)
                                .addComponent(resetButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(saveChangesButton))
                            .addComponent(commentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 491, Short.MAX_VALUE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Stacks the rows top to bottom and places the three buttons on one baseline below the
        // comment area.
        propertiesPanelLayout.setVerticalGroup(
            propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(propertiesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(synsetIdContentLabel)
                    .addComponent(synsetIdLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(wordCategoryComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(wordCategoryLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(wordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(wordClassLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paraphraseLabel)
                    .addComponent(paraphraseScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(propertiesPanelLayout.createSequentialGroup()
                        .addComponent(commentScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                        .addGroup(propertiesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(resetButton)
                            .addComponent(closeButton)
                            .addComponent(saveChangesButton)))
                    .addComponent(commentLabel))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(propertiesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(propertiesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        getAccessibleContext().setAccessibleName(resourceMap.getString("Form.AccessibleContext.accessibleName")); // NOI18N

        // Sizes the dialog to its components' preferred sizes.
        pack();
    }
    /**
     * These widget fields are created in initComponents and stay null until it runs, so the
     * constructor must not touch them before that call.
     */
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel commentLabel;
    private javax.swing.JScrollPane commentScrollPane;
    private javax.swing.JTextArea commentTextArea;
    private javax.swing.JLabel paraphraseLabel;
    private javax.swing.JScrollPane paraphraseScrollPane;
    private javax.swing.JTextArea paraphraseTextArea;
    private javax.swing.JPanel propertiesPanel;
    private javax.swing.JButton resetButton;
    private javax.swing.JButton saveChangesButton;
    private javax.swing.JLabel synsetIdContentLabel;
    private javax.swing.JLabel synsetIdLabel;
    private javax.swing.JComboBox<String> wordCategoryComboBox;
    private javax.swing.JLabel wordCategoryLabel;
    private javax.swing.JComboBox<String> wordClassComboBox;
    private javax.swing.JLabel wordClassLabel;
    
}

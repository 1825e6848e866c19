/*
 * A modal dialog that shows a lexical unit's orthographic form and current synset id, reads a new
 * synset id from a text area, and moves the unit when Continue is pressed. If the checkbox is
 * ticked, a new synset is created from the unit's and synset's attributes, and the old unit or
 * synset is deleted. Otherwise the unit is reassigned to an existing synset with that id, after a
 * confirmation dialog when needed. Rejected input opens CannotChangeSynsetIdDialog, and this
 * dialog stays open.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordClass;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog for moving a lexical unit to another synset.
 *
 */
public class ChangeSynsetIdDialog extends JDialog {

    /**
     * initComponents must run before the two labels are filled, because it creates them; the
     * dialog is modal because true is passed to the superclass.
     */
    public ChangeSynsetIdDialog(java.awt.Frame parent, LexUnit lexUnit, GermaNet gnet, ConnectionAPI connectionAPI) {
        super(parent, true);
        this.lexUnit = lexUnit;
        this.gNet = gnet;
        this.connectionAPI=connectionAPI;
        initComponents();
        this.parent=parent;
        orthForm.setText(lexUnit.getOrthForm());
        synsetID.setText(String.valueOf(lexUnit.getSynset().getId()));
    }
    private final LexUnit lexUnit;
    private final GermaNet gNet;
    private final ConnectionAPI connectionAPI;
    private final java.awt.Frame parent;

    /**
     * Bound by name through the action map to the cancel button; changeSynsetId also calls it
     * after a successful change.
     */
    @Action
    public void closeDialog() {

        super.dispose();

    }

    /**
     * Rejects the empty string and any character outside '0'–'9', so "-5" and "12a" fail before
     * the range check; "42" passes both loops and is then checked by isIdNumber.
     */
    private static boolean validInput(String s) {
        if (s.length() < 1) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }

        }
        // a synset id must fit in an int
        return GermaNetUtil.isIdNumber(s);
    }

    /**
     * True when no synset has the id or it has at least one lex unit; false only for an existing
     * synset with an empty lex unit list.
     */
    private boolean consistencySynset(int id) {

        // retrive list of lex units for the given synset
        Synset s = gNet.getSynsetByID(id);
        if (s == null || s.getLexUnits().size() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used before reassigning, where the id is already known to exist: a target with exactly one
     * lex unit triggers the confirmation dialog.
     */
    private boolean hasOneLexUnit(int id) {

        // retrive list of lex units for the given synset
        Synset s = gNet.getSynsetByID(id);
        if (s == null || s.getLexUnits().size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Action
    public void changeSynsetId() {

        // The old synset and word category ids are read before any deletion below, since
        // lexUnit.getSynset() refers to the old synset afterwards.
        String input = inputArea.getText();
        int oldSynsetId = lexUnit.getSynset().getId();
        int oldWordCatId = lexUnit.getSynset().getWordCategory().getId();
        int newSynsetId = 0;
        try {
            // On bad input newSynsetId stays 0. Both change branches also require validInput, so
            // text such as "abc" still ends in the error dialog.
            newSynsetId = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            System.err.println("Error while parsing input");
        }



        // permit becomes false if any relation type id of the current synset is 0. For example,
        // types {0, 3} give false.
        Set<Integer> relTypeIDs = gNet.getRelTypeIDs(lexUnit.getSynset().getId());
        boolean permit = true;
        for (Iterator<Integer> it = relTypeIDs.iterator(); it.hasNext();) {
            Integer rel_type_id = it.next();
            if (rel_type_id.intValue() == 0) {
                permit = false;

            }
            
        }
        
        // A synset with more than one lex unit overrides the relation check, so only a sole lex
        // unit in a synset with relation type 0 is refused.
        if (lexUnit.getSynset().getLexUnits().size()>1)
                permit=true;
          
        
        if (permit && validInput(input)&& addToHypernymCheck.isSelected()) {
            WordCategory wordCat = lexUnit.getSynset().getWordCategory();
            WordClass wordClass = lexUnit.getSynset().getWordClass();
            // Null attributes are passed as empty strings, so addSynset never receives null for
            // these text fields.
            String paraphrase=lexUnit.getSynset().getParaphrase() == null ?"":lexUnit.getSynset().getParaphrase();
            String comment=lexUnit.getSynset().getComment() == null ?"":lexUnit.getSynset().getComment();
            String orthForm=lexUnit.getOrthForm();
            String orthVar=lexUnit.getOrthVar() == null ?"":lexUnit.getOrthVar();
            String oldOrthForm=lexUnit.getOldOrthForm() == null ?"":lexUnit.getOldOrthForm();
            String oldOrthVar=lexUnit.getOldOrthVar() == null ?"":lexUnit.getOldOrthVar();
            String source=lexUnit.getSource() == null ?"":lexUnit.getSource();
            boolean style=lexUnit.isStyleMarking();
            boolean artificial=lexUnit.isArtificial();
            boolean isNamed=lexUnit.isNamedEntity();
            
            // The id is saved before deletion, because updateLexUnit below needs the old unit's id
            // after it is removed.
            int id=lexUnit.getId();
            
            // addSynset gets the requested id and copies of the unit's orthographic and marking
            // fields; synId is the id of the synset it creates.
            int synId= gNet.addSynset(newSynsetId, wordCat, wordClass, paraphrase, comment, orthForm, orthVar, oldOrthForm, oldOrthVar,source, style, artificial, isNamed);
            // the only lex unit of a synset is deleted with its synset
            if (lexUnit.getSynset().getLexUnits().size() > 1) {
                gNet.deleteLexUnit(lexUnit);
            } else {
                gNet.deleteSynset(lexUnit.getSynset());
            }
            // The first lex unit of the new synset is taken as the copy; an empty list would throw
            // IndexOutOfBoundsException here.
            List<LexUnit> lus =gNet.getSynsetByID(synId).getLexUnits();
            LexUnit l= lus.get(0);
            // Passes the old unit's id with the new unit's id to the connection layer.
            connectionAPI.updateLexUnit(id, l.getId());

            // Called with the id captured before the deletions, since lexUnit.getSynset() no
            // longer gives it reliably.
            gNet.deleteSingleSynset(oldSynsetId);
                    
            
            this.closeDialog();
        } else if (permit && validInput(input) && gNet.getSynsetByID(newSynsetId)!=null) {

            assert gNet.getSynsetByID(newSynsetId)!=null ;
            
            // A confirmation is needed when the target has another word category or holds exactly
            // one lex unit. For example, moving a unit from category 1 into a category 2 synset
            // asks first.
            int newWordCatId = gNet.getSynsetByID(newSynsetId).getWordCategory().getId();

            //check if wordcat has changed
             if (oldWordCatId!=newWordCatId || hasOneLexUnit(newSynsetId) ) {
                lexUnit.getSynset().getWordCategory().getWordCategory();
                gNet.getSynsetByID(newSynsetId).getWordCategory().getWordCategory();
                ChangeSynsetIDVerificationDialog change = new ChangeSynsetIDVerificationDialog(parent);
                change.setVisible(true);
                change.setSize(change.getPreferredSize());
                change.pack();
                change.setResizable(false);
                // When getConfirm() returns false, nothing is changed and this dialog stays open.
                if(!change.getConfirm())
                    return;
            }

            
            // The in-memory unit is updated first, then updateSynsetId stores the new synset id
            // for this unit's id.
            lexUnit.setSynset(gNet.getSynsetByID(newSynsetId));
         

            gNet.updateSynsetId(newSynsetId, this.lexUnit.getId());
            this.closeDialog();
        } else {
            
            // Gets the raw input text, so the message can show what was entered; this dialog is
            // not closed.
            CannotChangeSynsetIdDialog cd = new CannotChangeSynsetIdDialog(parent, input);
            cd.setVisible(true);
            cd.setSize(cd.getPreferredSize());
            cd.pack();
            cd.setResizable(false);
            

        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        infoLabel = new JLabel();
        synsetIDlabel = new JLabel();
        orthFormLabel = new JLabel();
        cancelButton = new JButton();
        continueButton = new JButton();
        synsetID = new JLabel();
        orthForm = new JLabel();
        inputLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        inputArea = new JTextArea();
        addToHypernymCheck = new JCheckBox();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        // Texts come from the resource map under the key "<componentName>.text".
        ResourceMap resourceMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(ChangeSynsetIdDialog.class);
        infoLabel.setText(resourceMap.getString("infoLabel.text")); // NOI18N
        infoLabel.setName("infoLabel"); // NOI18N

        synsetIDlabel.setText(resourceMap.getString("synsetIDlabel.text")); // NOI18N
        synsetIDlabel.setName("synsetIDlabel"); // NOI18N

        orthFormLabel.setText(resourceMap.getString("orthFormLabel.text")); // NOI18N
        orthFormLabel.setName("orthFormLabel"); // NOI18N

        // The action map links buttons to the @Action methods of this instance by method name.
        ActionMap actionMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(ChangeSynsetIdDialog.class, this);
        cancelButton.setAction(actionMap.get("closeDialog")); // NOI18N
        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // Pressing Continue runs changeSynsetId.
        continueButton.setAction(actionMap.get("changeSynsetId")); // NOI18N
        continueButton.setText(resourceMap.getString("continueButton.text")); // NOI18N
        continueButton.setName("continueButton"); // NOI18N

        synsetID.setName("synsetID"); // NOI18N

        orthForm.setText(resourceMap.getString("orthForm.text")); // NOI18N
        orthForm.setName("orthForm"); // NOI18N

        inputLabel.setText(resourceMap.getString("inputLabel.text")); // NOI18N
        inputLabel.setName("inputLabel"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // A one-row, ten-column area in a scroll pane; changeSynsetId reads its whole text as the
        // new id.
        inputArea.setColumns(10);
        inputArea.setRows(1);
        inputArea.setName("inputArea"); // NOI18N
        jScrollPane1.setViewportView(inputArea);

        addToHypernymCheck.setText(resourceMap.getString("addToHypernymCheck.text")); // NOI18N
        addToHypernymCheck.setName("addToHypernymCheck"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(cancelButton)
                                .addPreferredGap(LayoutStyle.RELATED, 190, Short.MAX_VALUE)
                                .add(continueButton))
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(synsetIDlabel)
                                    .add(orthFormLabel))
                                .add(188, 188, 188)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(orthForm)
                                    .add(synsetID)))
                            .add(infoLabel)
                            .add(layout.createSequentialGroup()
                                .add(inputLabel)
                                .add(18, 18, 18)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))))
                    .add(layout.createSequentialGroup()
                        .add(122, 122, 122)
                        .add(addToHypernymCheck)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(infoLabel)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(synsetIDlabel)
                    .add(synsetID))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(orthFormLabel)
                    .add(orthForm))
                .add(43, 43, 43)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(inputLabel)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(addToHypernymCheck)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(continueButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty; closing on cancel comes from the closeDialog action set on the button.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox addToHypernymCheck;
    private JButton cancelButton;
    private JButton continueButton;
    private JLabel infoLabel;
    /**
     * The only input: the new synset id as typed, read once per Continue press.
     */
    private JTextArea inputArea;
    private JLabel inputLabel;
    private JScrollPane jScrollPane1;
    private JLabel orthForm;
    private JLabel orthFormLabel;
    /**
     * Filled by the constructor with the unit's current synset id.
     */
    private JLabel synsetID;
    private JLabel synsetIDlabel;
    // End of variables declaration//GEN-END:variables
}

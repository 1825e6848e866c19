package de.prirelor.uni.sfs.germanet.editor;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

/**
 * Modal dialog asking whether a lexical unit is moved although the word category of the target
 * synset differs or the target synset has only one lexical unit.
 */
public class ChangeSynsetIDVerificationDialog extends JDialog {

    private boolean confirm = false;

    public ChangeSynsetIDVerificationDialog(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        getRootPane().setDefaultButton(cancelButton);
    }

    /**
     * @return true if the move was confirmed
     */
    public boolean getConfirm() {
        return confirm;
    }

    @Action
    public void confirmChange() {
        confirm = true;
        dispose();
    }

    @Action
    public void closeDialog() {
        dispose();
    }

    private void initComponents() {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(ChangeSynsetIDVerificationDialog.class);
        ActionMap actionMap = Application.getInstance(GermaNetEditorApp.class).getContext().getActionMap(ChangeSynsetIDVerificationDialog.class, this);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        messageLabel.setText(resourceMap.getString("messageLabel.text")); // NOI18N
        cancelButton.setAction(actionMap.get("closeDialog")); // NOI18N
        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        okButton.setAction(actionMap.get("confirmChange")); // NOI18N
        okButton.setText(resourceMap.getString("okButton.text")); // NOI18N
        okButton.setName("okButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING)
            .add(messageLabel)
            .add(layout.createSequentialGroup().add(cancelButton).add(okButton)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .add(messageLabel)
            .add(layout.createParallelGroup(GroupLayout.BASELINE).add(cancelButton).add(okButton)));

        // the caller packs only after the modal dialog is closed
        pack();
    }

    private JLabel messageLabel = new JLabel();
    private JButton cancelButton = new JButton();
    private JButton okButton = new JButton();
}

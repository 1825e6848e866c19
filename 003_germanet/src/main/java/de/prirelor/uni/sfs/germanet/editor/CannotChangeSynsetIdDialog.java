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
 * Modal dialog telling that a lexical unit cannot be moved to the entered synset id.
 */
public class CannotChangeSynsetIdDialog extends JDialog {

    /**
     * @param parent parent frame
     * @param input the synset id as entered
     */
    public CannotChangeSynsetIdDialog(java.awt.Frame parent, String input) {
        super(parent, true);
        initComponents(input);
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeDialog() {
        dispose();
    }

    private void initComponents(String input) {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(CannotChangeSynsetIdDialog.class);
        ActionMap actionMap = Application.getInstance(GermaNetEditorApp.class).getContext().getActionMap(CannotChangeSynsetIdDialog.class, this);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        // the message names the entered id
        messageLabel.setText(resourceMap.getString("messageLabel.text", input)); // NOI18N
        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING).add(messageLabel).add(closeButton));
        layout.setVerticalGroup(layout.createSequentialGroup().add(messageLabel).add(closeButton));

        // the caller packs only after the modal dialog is closed
        pack();
    }

    private JLabel messageLabel = new JLabel();
    private JButton closeButton = new JButton();
}

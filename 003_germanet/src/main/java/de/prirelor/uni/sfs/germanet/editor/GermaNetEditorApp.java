package de.prirelor.uni.sfs.germanet.editor;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the editor. It asks for the database to work on and shows the main view.
 */
public class GermaNetEditorApp extends SingleFrameApplication {

    /**
     * Asks for database URL, user and password until the view connects, or exits when the prompt
     * is cancelled. The fields start with GERMANET_DB_URL, GERMANET_DB_USER and
     * GERMANET_DB_PASSWORD when these are set.
     */
    @Override
    protected void startup() {
        ResourceMap resourceMap = getContext().getResourceMap();
        JTextField urlTextField = new JTextField(System.getenv().getOrDefault("GERMANET_DB_URL", resourceMap.getString("urlTextField.text")), 30);
        JTextField userTextField = new JTextField(System.getenv().getOrDefault("GERMANET_DB_USER", ""));
        JPasswordField passwordField = new JPasswordField(System.getenv().getOrDefault("GERMANET_DB_PASSWORD", ""));
        Object[] message = {resourceMap.getString("urlLabel.text"), urlTextField,
            resourceMap.getString("userLabel.text"), userTextField,
            resourceMap.getString("passwordLabel.text"), passwordField};
        while (JOptionPane.showConfirmDialog(null, message, resourceMap.getString("login.title"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            try {
                // The view must be shown through show(View): getMainView() called any earlier
                // would hand out a plain FrameView, which the editor panels cannot cast.
                show(new GermaNetEditorView(this, urlTextField.getText(), userTextField.getText(), new String(passwordField.getPassword())));
                return;
            } catch (Throwable t) {
                // GermaNet throws the exception of its persistence unit when it cannot start, or an Error.
                JOptionPane.showMessageDialog(null, t.toString(), resourceMap.getString("loginFailed.title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        exit();
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of GermaNetEditorApp
     */
    public static GermaNetEditorApp getApplication() {
        return Application.getInstance(GermaNetEditorApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(GermaNetEditorApp.class, args);
    }
}

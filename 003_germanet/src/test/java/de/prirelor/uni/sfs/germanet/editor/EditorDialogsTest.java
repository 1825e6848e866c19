/*
 * Drives the editor's frames and dialogs against one shared fresh database. Each test runs its
 * work on the Swing event thread through onEdt. It makes its own data with the synset helper,
 * opens a frame or dialog and finds its components by component name with find. It then fills them
 * in and calls the dialog's action method directly. Results are checked in the on-screen tables
 * and text, or with query on a separate JDBC connection, so what gets checked is what reached the
 * database. Data from other tests stays in the database, so the assertions filter or count only
 * what the test itself added.
 */
package de.prirelor.uni.sfs.germanet.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.prirelor.uni.sfs.germanet.TestDatabase;
import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.InterlingualIndex;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's dialogs and frames on a fresh database, driven through their actions (needs a
 * display, e.g. xvfb-run).
 */
public class EditorDialogsTest {

    private static String url;
    private static GermaNet germaNet;
    private static ConnectionAPI connectionAPI;

    @BeforeClass
    public static void connect() throws Exception {
        url = TestDatabase.create("germanet_editor_test");
        germaNet = new GermaNet(TestDatabase.USER, TestDatabase.PASSWORD, url);
        connectionAPI = new ConnectionAPI(url, TestDatabase.USER, TestDatabase.PASSWORD);
    }

    // A new synset of the given category under the root, with one lex unit per orth form.
    private static Synset synset(String category, String... orthForms) {
        // The new synset reuses the root's word class; only the category is chosen by name.
        Synset root = germaNet.getSynsetByID(0);
        WordCategory wordCategory = germaNet.getWordCategoryByName(category);
        // Every synset is made under the root (id 0), and the first orth form becomes its first
        // lex unit.
        Synset synset = germaNet.getSynsetByID(germaNet.addSynset(0, wordCategory, root.getWordClass(), "", "",
                orthForms[0], "", "", "", "core", false, false, false));
        for (int i = 1; i < orthForms.length; i++) {
            germaNet.addLexUnit(synset, orthForms[i], "", "", "", "core", false, false, false);
        }
        // The synset is refreshed so that getLexUnits includes the units added after it was
        // created.
        germaNet.refresh(synset);
        return synset;
    }

    /**
     * Opens a new connection for each call and binds `parameter` to the single '?'. Returns the
     * first column of the first row, or -1 when there is no row.
     */
    private static int query(String sql, int parameter) throws Exception {
        try (Connection connection = DriverManager.getConnection(url, TestDatabase.USER, TestDatabase.PASSWORD);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, parameter);
            ResultSet result = statement.executeQuery();
            // A count query always gives a row, so -1 only comes from lookups that find no row.
            return result.next() ? result.getInt(1) : -1;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Component> T find(Container parent, String name) {
        for (Component component : parent.getComponents()) {
            T found = name.equals(component.getName()) ? (T) component
                    : component instanceof Container ? find((Container) component, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike Runnable, Body may throw checked exceptions, which the test code and query need.
     */
    private interface Body {
        void run() throws Exception;
    }

    // Runs a test's work on the event dispatch thread, as the editor runs it.
    private static void onEdt(Body body) throws Throwable {
        try {
            // invokeAndWait blocks until the body has finished on the event thread, so the test
            // ends only after its assertions have run.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // Any Throwable from the body arrives wrapped in InvocationTargetException. Unwrapping
            // it gives JUnit the AssertionError itself, while checked exceptions arrive inside the
            // RuntimeException from above.
            throw e.getCause();
        }
    }

    private static void filter(Container frame, String field, String text) {
        JTextField textField = find(frame, field);
        textField.setText(text);
        // postActionEvent fires the field's action listeners as if Enter had been pressed, which
        // applies the filter.
        textField.postActionEvent();
    }

    @Test
    public void allSynsetsAndAllLexUnitsAreListedAndFiltered() throws Throwable {
        onEdt(() -> {
            synset("nomen", "Apfelbaum", "Apfelgehölz");
            synset("nomen", "Birnbaum");
            Synset laufen = synset("verben", "laufen");
            // Gehen gets laufen as a second hypernym, next to the root from the synset helper.
            germaNet.addRelation(GermaNet.HAS_HYPERNYM, synset("verben", "gehen"), laufen);

            AllSynsetsFrame synsets = new AllSynsetsFrame(connectionAPI);
            JTable nouns = find(synsets, "nounsTable");
            // More than two rows, since the table lists every noun synset in the database and not
            // only the two made here.
            assertTrue(nouns.getRowCount() > 2);
            filter(synsets, "nounsContainsTextField", "apfel");
            // "apfel" matches Apfelbaum in either case, so only the first synset stays; Birnbaum
            // drops out.
            assertEquals(1, nouns.getRowCount());
            assertEquals("[Apfelbaum, Apfelgehölz]", nouns.getValueAt(0, 1).toString());
            synsets.dispose();

            AllLexUnitsFrame lexUnits = new AllLexUnitsFrame(null, connectionAPI);
            nouns = find(lexUnits, "nounsTable");
            // "apfelb" matches only the lex unit Apfelbaum, whose row shows the synset's other
            // orth form, Apfelgehölz, in column 3.
            filter(lexUnits, "nounsBeginsTextField", "apfelb");
            assertEquals(1, nouns.getRowCount());
            assertEquals("[Apfelgehölz]", nouns.getValueAt(0, 3).toString());
            // "gehen" has two hypernyms: the root and "laufen"
            ((JComboBox<?>) find(lexUnits, "verbsNumberOfHypernyms")).setSelectedIndex(2);
            JTable verbs = find(lexUnits, "verbsTable");
            assertEquals(1, verbs.getRowCount());
            assertEquals("gehen", verbs.getValueAt(0, 1));
            lexUnits.dispose();
        });
    }

    @Test
    public void statisticsShowTheCountsOnBothConnections() throws Throwable {
        onEdt(() -> {
            synset("adj", "grün", "grünlich");
            // Counts the synsets of categories 0, 1 and 2 as the expected value; the query takes
            // one parameter, so -1 fills its '?'.
            int synsets = query("SELECT count(*) FROM synset_table WHERE word_category_id IN (0, 1, 2) AND id <> ?", -1);
            StatisticsDialog dialog = new StatisticsDialog(null, connectionAPI);
            // The dialog built on ConnectionAPI shows its text right after construction, with no
            // refresh call.
            String shown = ((JTextArea) find(dialog, "statisticsTextArea")).getText();
            assertTrue(shown, shown.contains("Number of synsets: " + synsets + "\n"));
            dialog.dispose();
            try (Connection connection = DriverManager.getConnection(url, TestDatabase.USER, TestDatabase.PASSWORD)) {
                dialog = new StatisticsDialog(null, connection);
                // The dialog built on a plain Connection is filled only by refreshStatistics.
                dialog.refreshStatistics();
                JTextArea text = find(dialog, "statisticsTextArea");
                assertTrue(text.getText().contains("Number of synsets: " + synsets + "\n"));
                assertTrue(text.getText().contains("Lexical units per synset: "));
                dialog.dispose();
            }
        });
    }

    /**
     * The timeout ends the test if the modal lex unit dialog is never saved and so blocks the
     * event thread.
     */
    @Test(timeout = 60000)
    public void newSynsetIsCreatedWithItsFirstLexUnit() throws Throwable {
        onEdt(() -> {
            Synset hyperonym = synset("nomen", "Obst");
            // fills in and saves the modal lex unit dialog that the synset dialog opens
            AWTEventListener lexUnitDialogFiller = event -> {
                if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof LexUnitDialog) {
                    LexUnitDialog lexUnitDialog = (LexUnitDialog) event.getSource();
                    ((JTextField) find(lexUnitDialog, "orthFormTextField")).setText("Kirsche");
                    lexUnitDialog.saveLexUnit();
                }
            };
            // The listener is registered for the whole toolkit, so the finally below removes it
            // before any later test opens a dialog.
            Toolkit.getDefaultToolkit().addAWTEventListener(lexUnitDialogFiller, AWTEvent.WINDOW_EVENT_MASK);
            try {
                SynsetDialog dialog = new SynsetDialog(null, hyperonym, germaNet);
                ((JTextArea) find(dialog, "paraphraseTextArea")).setText("Steinfrucht");
                dialog.saveChanges();
            } finally {
                Toolkit.getDefaultToolkit().removeAWTEventListener(lexUnitDialogFiller);
            }
            // Obst is new, so the only hyponym it can have is the synset the dialog just saved.
            List<Synset> hyponyms = germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, hyperonym);
            assertEquals(1, hyponyms.size());
            assertEquals("[Kirsche]", hyponyms.get(0).getAllOrthForms().toString());
            assertEquals("Steinfrucht", hyponyms.get(0).getParaphrase());
        });
    }

    private static void changeSynsetId(LexUnit lexUnit, int synsetId, boolean addToHypernym) {
        // Sets the target synset id in the input area and ticks or clears the hypernym box, then
        // runs the move as the dialog's button would.
        ChangeSynsetIdDialog dialog = new ChangeSynsetIdDialog(null, lexUnit, germaNet, connectionAPI);
        ((JTextArea) find(dialog, "inputArea")).setText(Integer.toString(synsetId));
        ((JCheckBox) find(dialog, "addToHypernymCheck")).setSelected(addToHypernym);
        dialog.changeSynsetId();
    }

    @Test
    public void lexUnitMovesToAnotherSynset() throws Throwable {
        onEdt(() -> {
            LexUnit boot = synset("nomen", "Kahn", "Boot").getLexUnits().get(1);
            Synset schiff = synset("nomen", "Schiff", "Dampfer");
            // Without the box ticked, Boot joins Schiff as one more lex unit, and Kahn keeps its
            // original synset.
            changeSynsetId(boot, schiff.getId(), false);
            assertEquals(schiff.getId(), query("SELECT synset_id FROM lex_unit_table WHERE id = ?", boot.getId()));
        });
    }

    @Test
    public void loneLexUnitMovesToANewHyponym() throws Throwable {
        onEdt(() -> {
            Synset fahrzeug = synset("nomen", "Fahrzeug");
            Synset lone = synset("nomen", "Floß");
            LexUnit floss = lone.getLexUnits().get(0);
            // With the box ticked, the lone Floß gets a new synset under Fahrzeug instead of
            // joining Fahrzeug itself.
            changeSynsetId(floss, fahrzeug.getId(), true);
            int newSynsetId = query("SELECT synset_id FROM lex_unit_table WHERE id = ?", floss.getId());
            // The new synset has a larger id than the one it came from, and the emptied old synset
            // must be gone.
            assertTrue(newSynsetId > lone.getId());
            assertEquals(0, query("SELECT count(*) FROM synset_table WHERE id = ?", lone.getId()));
            // The new synset's hypernymy (type 0) must point to Fahrzeug.
            assertEquals(fahrzeug.getId(), query("SELECT to_synset_id FROM con_rel_table WHERE rel_type_id = 0 AND from_synset_id = ?", newSynsetId));
        });
    }

    @Test
    public void newExampleGetsTheChosenFrameType() throws Throwable {
        onEdt(() -> {
            LexUnit lexUnit = synset("verben", "schwimmen").getLexUnits().get(0);
            ExampleDialog dialog = new ExampleDialog(null, lexUnit, germaNet);
            ((JTextArea) find(dialog, "exampleTextArea")).setText("Er schwimmt.");
            ((JComboBox<?>) find(dialog, "frameTypeComboBox")).setSelectedItem("NN.PP");
            dialog.saveChanges();
            assertEquals(1, query("SELECT count(*) FROM example_table e JOIN frame_type_table f ON f.id = e.frame_type_id"
                    + " WHERE f.frame = 'NN.PP' AND e.text = 'Er schwimmt.' AND e.lex_unit_id = ?", lexUnit.getId()));
        });
    }

    @Test
    public void clearedPwn20SynonymsLeaveNoEmptySynonym() throws Throwable {
        onEdt(() -> {
            LexUnit hund = synset("nomen", "Hund").getLexUnits().get(0);
            germaNet.addIliRecord(hund, "dog", "synonym", "n", "1740", "2084", "test");
            germaNet.refresh(hund);
            InterlingualIndex ili = hund.getIliRecords().get(0);
            germaNet.addPwn20Synonym("domestic dog", ili);
            germaNet.refresh(ili);
            IliRecordsTableModel model = new IliRecordsTableModel();
            // The model writes edits through this GermaNet object, so it is set before any cell is
            // changed.
            model.setGermanet(germaNet);
            model.update(hund.getIliRecords());
            // Clearing the synonyms cell of the first record removes "domestic dog", and the check
            // below requires that no row, not even an empty synonym, is left for the record.
            model.setValueAt("", 0, 6);
            assertEquals(0, query("SELECT count(*) FROM ili_pwn20_synonym_table WHERE ili_id = ?", ili.getId()));
        });
    }
}

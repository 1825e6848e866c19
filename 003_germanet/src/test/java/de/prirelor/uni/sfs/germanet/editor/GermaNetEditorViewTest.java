/*
 * Builds a fresh database with Tier as a hyponym of synset 0 and Hund and Katze under Tier, opens
 * the main editor view on it, and checks search, the detail tables, going to related entries,
 * deletion and the editing switch. The database, the view and the three synsets are static and set
 * up once in open(), so every test works on the same view and data. Each test drives the view
 * inside onEdt, while direct database changes and final checks run on the test thread. The
 * deletion test removes the synset it adds, and the editing test switches editing on and then off
 * again.
 */
package de.prirelor.uni.sfs.germanet.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.prirelor.uni.sfs.germanet.TestDatabase;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main view on a fresh database, driven on the event thread (needs a display, e.g. xvfb-run).
 */
public class GermaNetEditorViewTest {

    private static GermaNet germaNet;
    private static GermaNetEditorView view;
    private static Synset tier;
    private static Synset hund;
    private static Synset katze;

    /**
     * Like Runnable, but the body may throw checked exceptions, so test code can call view methods
     * that declare them.
     */
    private interface EdtTask {
        void run() throws Exception;
    }

    private static void onEdt(EdtTask task) throws Exception {
        // A one-element array because the lambda may only capture effectively final locals; it is
        // written on the event thread and read after invokeAndWait has returned. Errors such as
        // failed assertions are not caught here; invokeAndWait rethrows them wrapped in an
        // InvocationTargetException.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                task.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    // A new synset under the given hypernym, with one lex unit per orth form.
    private static Synset synset(Synset hypernym, String... orthForms) {
        // addSynset returns the new id, which is looked up again to get the Synset object; the new
        // synset takes its word category and word class from the hypernym, and its first lex unit
        // from orthForms[0].
        Synset synset = germaNet.getSynsetByID(germaNet.addSynset(hypernym.getId(), hypernym.getWordCategory(), hypernym.getWordClass(),
                "", "", orthForms[0], "", "", "", "core", false, false, false));
        // Starts at 1 because orthForms[0] already went into addSynset; every further form gets
        // its own lex unit in the same synset.
        for (int i = 1; i < orthForms.length; i++) {
            germaNet.addLexUnit(synset, orthForms[i], "", "", "", "core", false, false, false);
        }
        // Refreshed only once, after the last lex unit is added; the tests later read lex units
        // through getLexUnits on the returned object.
        germaNet.refresh(synset);
        return synset;
    }

    @BeforeClass
    public static void open() throws Exception {
        // The same URL is used both by the test's own GermaNet and by the view, so both work on
        // one database.
        String url = TestDatabase.create("germanet_editor_view_test");
        germaNet = new GermaNet(TestDatabase.USER, TestDatabase.PASSWORD, url);
        tier = synset(germaNet.getSynsetByID(0), "Tier");
        // Two lex units, Hund and Köter, so a search for Köter must still find this synset.
        hund = synset(tier, "Hund", "Köter");
        katze = synset(tier, "Katze");
        // With this relation and the hypernym link to Tier, Hund's conceptual relation table has
        // exactly two rows.
        germaNet.addRelation("is_related_to", hund, katze);
        // The example is attached only to Hund's first lex unit, so selecting the second lex unit
        // (Köter) must leave the example table empty.
        germaNet.addExample("Der Hund bellt.", null, hund.getLexUnits().get(0));
        // The view is built on the event thread because it creates Swing components.
        onEdt(() -> view = new GermaNetEditorView(Application.getInstance(GermaNetEditorApp.class), url, TestDatabase.USER, TestDatabase.PASSWORD));
    }

    @Test
    public void searchFindsByWordAndByLexUnitId() throws Exception {
        onEdt(() -> {
            view.find("Köter");
            assertEquals(1, view.synsetTable.getRowCount());
            assertEquals(hund.getId(), view.synsetTable.getValueAt(0, 0));
            // A leading "l" makes the search text a lex unit id rather than a word.
            view.find("l" + katze.getLexUnits().get(0).getId());
            assertEquals(katze.getId(), view.synsetTable.getValueAt(0, 0));
            // no such word, and ids beyond the int range: nothing found
            for (String text : new String[] {"Wolf", "l9999999999", "9999999999"}) {
                view.find(text);
                assertEquals(0, view.synsetTable.getRowCount());
                assertEquals(0, view.lexUnitTable.getRowCount());
            }
        });
    }

    @Test
    public void selectionFillsTheTablesOfSynsetAndLexUnit() throws Exception {
        onEdt(() -> {
            view.find("Hund");
            assertEquals(2, view.lexUnitTable.getRowCount());
            // The first lex unit is selected automatically, which is why the example and lexical
            // relation tables are already filled.
            assertEquals(0, view.lexUnitTable.getSelectedRow());
            // hypernym and is_related_to
            assertEquals(2, view.conRelTable.getRowCount());
            assertEquals("Der Hund bellt.", view.exampleTable.getValueAt(0, 1));
            // Row 0 is has_synonym because Hund and Köter share a synset.
            assertEquals("has_synonym", view.lexRelTable.getValueAt(0, 0));
            view.lexUnitTable.setRowSelectionInterval(1, 1);
            assertEquals(0, view.exampleTable.getRowCount());
            // After Köter is selected, its synonym is labelled as the orth form, a space and the
            // lex unit id of Hund.
            assertEquals("Hund " + hund.getLexUnits().get(0).getId(), view.lexRelTable.getValueAt(0, 1));
        });
    }

    @Test
    public void conRelLabelStaysTheSameWhenTheSynsetIsShownAgain() throws Exception {
        onEdt(() -> {
            // Showing the same synset seven times must give the same "{Katze} id" label every
            // time.
            for (int shown = 0; shown < 7; shown++) {
                view.find("Hund");
                // The rows are searched by relation name, so the test does not rely on the order
                // of the two relations.
                for (int row = 0; row < view.conRelTable.getRowCount(); row++) {
                    if (view.conRelTable.getValueAt(row, 0).equals("is_related_to")) {
                        assertEquals("{Katze} " + katze.getId(), view.conRelTable.getValueAt(row, 1));
                    }
                }
            }
        });
    }

    @Test
    public void goToFollowsConceptualAndLexicalRelations() throws Exception {
        onEdt(() -> {
            view.find("Hund");
            for (int row = 0; row < view.conRelTable.getRowCount(); row++) {
                if (view.conRelTable.getValueAt(row, 0).equals("is_related_to")) {
                    view.conRelTable.setRowSelectionInterval(row, row);
                }
            }
            // goToSynset follows the selected conceptual relation, so the synset table then shows
            // Katze in row 0.
            view.goToSynset();
            assertEquals(katze.getId(), view.synsetTable.getValueAt(0, 0));
            view.find("Hund");
            // Row 0 is the has_synonym link from Hund to Köter, so goToLexUnit must select Köter's
            // row, whose column 2 holds the orth form.
            view.lexRelTable.setRowSelectionInterval(0, 0);
            view.goToLexUnit();
            assertEquals("Köter", view.lexUnitTable.getValueAt(view.lexUnitTable.getSelectedRow(), 2));
        });
    }

    @Test
    public void deleteRemovesLexUnitAndSynset() throws Exception {
        // Created through the API on the test thread, under Hund; the test deletes it again, so
        // Hund's relation rows are back to two afterwards.
        Synset pudel = synset(hund, "Pudel", "Pudelhund");
        LexUnit[] deleted = new LexUnit[1];
        onEdt(() -> {
            view.find("Pudel");
            view.lexUnitTable.setRowSelectionInterval(1, 1);
            // The lex unit is captured before deletion so that its id can still be checked in the
            // database afterwards.
            deleted[0] = view.lexUnitTableModel.getLexUnit(1);
            view.deleteLexUnit();
            assertEquals(1, view.lexUnitTable.getRowCount());
            // Once Pudelhund is deleted, only Pudel remains; deleting the synset empties the
            // search result.
            view.deleteSynset();
            assertEquals(0, view.synsetTable.getRowCount());
        });
        // The view opened its own GermaNet on the URL, so the test's instance reloads before
        // checking that both ids are gone.
        germaNet.refreshGermaNet();
        assertNull(germaNet.getLexUnitByID(deleted[0].getId()));
        assertNull(germaNet.getSynsetByID(pudel.getId()));
    }

    @Test
    public void editingSwitchMakesSynsetsAndLexUnitsEditable() throws Exception {
        onEdt(() -> {
            view.find("Katze");
            // Column 4 is the paraphrase, as the final check at the end of this test shows.
            assertFalse(view.synsetTable.isCellEditable(0, 4));
            // Menu 1 is taken as the edit menu, and the item is found by component name rather
            // than by position.
            JMenu editMenu = view.getMenuBar().getMenu(1);
            JMenuItem editingMenuItem = null;
            for (Component item : editMenu.getMenuComponents()) {
                if ("editingMenuItem".equals(item.getName())) {
                    editingMenuItem = (JMenuItem) item;
                }
            }
            // The first click switches editing on; the second click below switches it off again,
            // so the shared view is left read-only for the other tests.
            editingMenuItem.doClick();
            assertTrue(view.synsetTable.isCellEditable(0, 4));
            assertTrue(view.lexUnitTable.isCellEditable(0, 2));
            // The value written into the table reaches the database without any further save call,
            // as the read-back after refreshGermaNet shows.
            view.synsetTable.setValueAt("Haustier, das miaut", 0, 4);
            editingMenuItem.doClick();
            assertFalse(view.lexUnitTable.isCellEditable(0, 2));
        });
        germaNet.refreshGermaNet();
        assertEquals("Haustier, das miaut", germaNet.getSynsetByID(katze.getId()).getParaphrase());
    }
}

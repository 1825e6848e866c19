/*
 * Builds and drives the editor's main window on one database, opened three ways in the constructor
 * before any component is made. A search fills the synset table; selecting a synset loads its lex
 * units and conceptual relations, and selecting a lex unit loads the lexical relation, example,
 * ILI record and compound tabs, each step reaching the next through a selection listener or, for
 * an empty table, a direct call. Every change, whether a delete or a dialog, ends in
 * refreshSynsetTable, which reruns the remembered search and restores the selected rows. Exports
 * and checks are returned from actions as Tasks and report to the status line.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.consistency.ConsistencyCheck;
import de.prirelor.uni.sfs.germanet.consistency.ConsistencyChecksBackend;
import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;
import de.prirelor.uni.sfs.germanet.export.CheckCoverageTask;
import de.prirelor.uni.sfs.germanet.export.ExportToDumpFileBackend;
import de.prirelor.uni.sfs.germanet.export.ExportToXml;
import de.prirelor.uni.sfs.germanet.export.ExtractSynonymyListTask;
import de.prirelor.uni.sfs.germanet.export.ExtractVerbValencyListTask;
import de.prirelor.uni.sfs.germanet.export.ExtractVerbsTask;
import de.prirelor.uni.sfs.germanet.logging.Log;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.layout.GroupLayout;

/**
 * The main window of the editor: a search for synsets, the found synsets with their lex units, and
 * tabs for the relations, examples, ILI records, compound and relation graph of the selection.
 * Menus open the other screens, run the consistency checks and the exports.
 */
public class GermaNetEditorView extends FrameView {

    // the connection data, kept for the dump export, which runs pg_dump with them
    private final String databaseUrl;
    private final String userName;
    private final String password;
    /**
     * The three handles are final, opened once in the constructor, and shared by every model,
     * panel, dialog and task built below.
     */
    private final GermaNet germaNet;
    private final ConnectionAPI connectionAPI;
    private final GermaNetAdmin germaNetAdmin;
    // the search whose results are shown, run again by the refresh methods
    private String currentSearch = "";

    /**
     * Connects to the database and builds the window. The connection must come first, because the
     * table models and the graph take GermaNet in their constructors.
     */
    public GermaNetEditorView(SingleFrameApplication app, String databaseUrl, String userName, String password) throws Exception {
        super(app);
        this.databaseUrl = databaseUrl;
        this.userName = userName;
        this.password = password;
        // ConnectionAPI goes first: it throws on a wrong URL or password.
        connectionAPI = new ConnectionAPI(databaseUrl, userName, password);
        // The three constructors take the same data in different orders: ConnectionAPI wants URL,
        // user, password, while GermaNetAdmin and GermaNet want user, password, URL.
        germaNetAdmin = new GermaNetAdmin(userName, password, databaseUrl);
        germaNet = new GermaNet(userName, password, databaseUrl);
        // initComponents runs last, since it reads germaNet for the editors and type lists and
        // hands it to the models.
        initComponents();
    }

    /**
     * Searches synsets by orth form, synset id or "l" plus lex unit id, shows them and selects the
     * first one.
     */
    public void find(String text) {
        // Remembered untrimmed for refreshSynsetTable; the ignore-case box is not stored and is
        // read again on every rerun.
        currentSearch = text;
        // setText fires no action event on the field, so this does not start search again.
        searchTextField.setText(text);
        synsetTableModel.update(germaNet.findSynset(text.trim(), ignoreCaseCheckBox.isSelected()));
        // Selecting row 0 fires the synset table listener, which calls synsetSelected; with no
        // rows nothing is selected, so the else branch calls it directly to clear the lower
        // tables.
        if (synsetTable.getRowCount() > 0) {
            synsetTable.setRowSelectionInterval(0, 0);
        } else {
            synsetSelected();
        }
        // a lex unit id selects that lex unit, not the first of its synset
        if (GermaNetUtil.isLexUnitId(text.trim())) {
            // For "l42" substring(1) gives "42", so lexUnitId is 42; by now the synset found for
            // it is selected and its lex units are loaded.
            int lexUnitId = Integer.parseInt(text.trim().substring(1));
            for (int i = 0; i < lexUnitTableModel.getRowCount(); i++) {
                if (lexUnitTableModel.getLexUnit(i).getId() == lexUnitId) {
                    // This selection fires the lex unit listener, so the tabs show the searched
                    // lex unit instead of row 0.
                    lexUnitTable.setRowSelectionInterval(i, i);
                }
            }
        }
    }

    /**
     * Shows the synset with the given id.
     */
    public void navigateTo(int synsetId) {
        // The id as text takes the same path as a typed synset id and becomes the current search.
        find(Integer.toString(synsetId));
    }

    /**
     * Offers the hypernym depths 1 to depth for the relation graph.
     */
    public void setPossibleHyperonymDepth(int depth) {
        // Always at least one entry: depth 3 gives {1, 2, 3}, and depth 0 or below gives {1}.
        Integer[] depths = new Integer[Math.max(depth, 1)];
        for (int i = 0; i < depths.length; i++) {
            depths[i] = i + 1;
        }
        // setModel fires no action event, so the graph is not redrawn from here.
        hyperonymDepthComboBox.setModel(new DefaultComboBoxModel(depths));
    }

    /**
     * Runs the current search again, so that changes made to the database are shown.
     * @param keepSelection whether the selected synset and lex unit rows stay selected
     */
    public void refreshSynsetTable(boolean keepSelection) {
        // Both rows are read before find, because find selects row 0 and would overwrite them.
        int synsetRow = synsetTable.getSelectedRow();
        int lexUnitRow = lexUnitTable.getSelectedRow();
        find(currentSearch);
        // Bounds are checked against the new row counts, since the rerun may return fewer rows,
        // for example after a delete; then the row 0 that find selected stays.
        if (keepSelection && synsetRow >= 0 && synsetRow < synsetTable.getRowCount()) {
            // Restoring the synset row reloads its lex units and selects lex unit row 0, so the
            // lex unit row can only be restored after it.
            synsetTable.setRowSelectionInterval(synsetRow, synsetRow);
            if (lexUnitRow >= 0 && lexUnitRow < lexUnitTable.getRowCount()) {
                lexUnitTable.setRowSelectionInterval(lexUnitRow, lexUnitRow);
            }
        }
    }

    /**
     * Shows the changes made to the selected lex unit, such as a new lexical relation.
     * @param keepSelection whether the selected synset and lex unit rows stay selected
     */
    public void refreshLexUnitTable(boolean keepSelection) {
        // A lex unit change shows only once its synset's rows are reloaded, so this is the same
        // full rerun.
        refreshSynsetTable(keepSelection);
    }

    private Synset getSelectedSynset() {
        int row = synsetTable.getSelectedRow();
        // The view row goes straight to the model, which holds because table() sets no row sorter;
        // -1 means no selection.
        return row < 0 ? null : synsetTableModel.getSynset(row);
    }

    private LexUnit getSelectedLexUnit() {
        int row = lexUnitTable.getSelectedRow();
        return row < 0 ? null : lexUnitTableModel.getLexUnit(row);
    }

    /**
     * Shows the lex units, conceptual relations and graph of the selected synset, then selects its
     * first lex unit.
     */
    private void synsetSelected() {
        Synset synset = getSelectedSynset();
        // With no synset only the two tables are cleared; the graph keeps what it last drew.
        if (synset == null) {
            lexUnitTableModel.clear();
            conRelTableModel.clear();
        } else {
            lexUnitTableModel.update(synset.getLexUnits());
            // Conceptual relations are fetched through ConnectionAPI, while the lex units come
            // from the synset object itself.
            conRelTableModel.update(connectionAPI.refreshConRelTable(synset), germaNet);
            // Every new selection draws at depth 1, whatever the depth combo box shows.
            conRelGraph.refreshGraph(synset, 1, true);
        }
        // Same pattern as in find: row 0 hands on to lexUnitSelected through the listener, and an
        // empty table calls it directly so the tabs clear.
        if (lexUnitTable.getRowCount() > 0) {
            lexUnitTable.setRowSelectionInterval(0, 0);
        } else {
            lexUnitSelected();
        }
    }

    /**
     * Shows the lexical relations, examples, ILI records and compound of the selected lex unit.
     */
    private void lexUnitSelected() {
        LexUnit lexUnit = getSelectedLexUnit();
        // The early return keeps germaNet.refresh from being called with null.
        if (lexUnit == null) {
            lexRelTableModel.clear();
            exampleTableModel.clear();
            iliRecordsTableModel.clear();
            compoundsPanel.clear();
            return;
        }
        // The lex unit's lists are read again, as examples and records are added beside it.
        germaNet.refresh(lexUnit);
        // The models are filled only after refresh, so they read the reloaded lists.
        lexRelTableModel.update(lexUnit);
        exampleTableModel.update(lexUnit.getExamples());
        iliRecordsTableModel.update(lexUnit.getIliRecords());
        compoundsPanel.update(lexUnit);
    }

    @Action
    public void search() {
        // Reads the field, so an edited search replaces the remembered one through find.
        find(searchTextField.getText());
    }

    /**
     * Switches in-place editing of synsets and lex units on and off, following the check box.
     */
    @Action
    public void switchEditing(ActionEvent event) {
        // The source is the check box menu item, whose state has already flipped when the action
        // runs; both tables follow it together.
        boolean editing = ((AbstractButton) event.getSource()).isSelected();
        synsetTableModel.setEditable(editing);
        lexUnitTableModel.setEditable(editing);
    }

    @Action
    public void goToSynset() {
        // Without a selected relation row nothing happens; otherwise the target synset becomes the
        // new search.
        int row = conRelTable.getSelectedRow();
        if (row >= 0) {
            navigateTo(conRelTableModel.getToSynsetId(row));
        }
    }

    @Action
    public void goToLexUnit() {
        int row = lexRelTable.getSelectedRow();
        if (row < 0) {
            return;
        }
        // The "l" prefix makes find treat the number as a lex unit id and select that very lex
        // unit.
        find("l" + lexRelTableModel.getToLexUnitId(row));
    }

    @Action
    public void setFromSynset() {
        if (getSelectedSynset() != null) {
            // Copies the selected synset into the editor panel's from side; with no selection the
            // panel keeps its value.
            conRelEditorPanel.setFromSynset(getSelectedSynset());
        }
    }

    @Action
    public void setToSynset() {
        if (getSelectedSynset() != null) {
            conRelEditorPanel.setToSynset(getSelectedSynset());
        }
    }

    @Action
    public void setFromLexUnit() {
        if (getSelectedLexUnit() != null) {
            lexRelEditorPanel.setFromLexUnit(getSelectedLexUnit());
        }
    }

    @Action
    public void setToLexUnit() {
        if (getSelectedLexUnit() != null) {
            lexRelEditorPanel.setToLexUnit(getSelectedLexUnit());
        }
    }

    @Action
    public void deleteSynset() {
        final Synset synset = getSelectedSynset();
        if (synset != null) {
            // The delete runs inside change, so a refusal is shown and the tables are reloaded
            // either way.
            change(() -> germaNet.deleteSynset(synset));
        }
    }

    @Action
    public void deleteLexUnit() {
        final LexUnit lexUnit = getSelectedLexUnit();
        if (lexUnit != null) {
            change(() -> germaNet.deleteLexUnit(lexUnit));
        }
    }

    @Action
    public void deleteConRel() {
        final int row = conRelTable.getSelectedRow();
        if (row >= 0) {
            // The model row is looked up inside the lambda, so an exception from the lookup is
            // reported like one from the delete.
            change(() -> germaNet.deleteConRel(conRelTableModel.getConRel(row)));
        }
    }

    @Action
    public void deleteLexRel() {
        final int row = lexRelTable.getSelectedRow();
        if (row >= 0) {
            change(() -> germaNet.deleteLexRel(lexRelTableModel.getLexRel(row)));
        }
    }

    @Action
    public void deleteExample() {
        final int row = exampleTable.getSelectedRow();
        if (row >= 0) {
            change(() -> germaNet.deleteExample(exampleTableModel.getExample(row)));
        }
    }

    @Action
    public void deleteIliRecord() {
        final int row = iliRecordsTable.getSelectedRow();
        if (row >= 0) {
            change(() -> germaNet.deleteIliRecord(iliRecordsTableModel.getIli(row)));
        }
    }

    /**
     * Runs a change and shows the result. The delete methods of GermaNet refuse with an Error,
     * whose message is shown.
     */
    private void change(Runnable change) {
        try {
            // Runs on the event thread and blocks until the database call returns.
            change.run();
        } catch (Error | RuntimeException e) {
            // Runnable cannot throw checked exceptions, so Error and RuntimeException cover what
            // the call can throw; the message goes into an error box over the main frame.
            JOptionPane.showMessageDialog(getFrame(), e.getMessage(), getResourceMap().getString("changeFailed.title"), JOptionPane.ERROR_MESSAGE);
        }
        // Refreshes even after a failure, so the tables match what the database now holds.
        refreshSynsetTable(true);
    }

    @Action
    public void newSynset() {
        if (getSelectedSynset() != null) {
            // A new synset needs a selected one, which the dialog receives together with germaNet.
            showChangeDialog(new SynsetDialog(getFrame(), getSelectedSynset(), germaNet));
        }
    }

    @Action
    public void changeSynsetId() {
        if (getSelectedLexUnit() != null) {
            // Moving the selected lex unit to another synset goes through this dialog, which also
            // gets connectionAPI.
            showChangeDialog(new ChangeSynsetIdDialog(getFrame(), getSelectedLexUnit(), germaNet, connectionAPI));
        }
    }

    @Action
    public void newExample() {
        if (getSelectedLexUnit() != null) {
            showChangeDialog(new ExampleDialog(getFrame(), getSelectedLexUnit(), germaNet));
        }
    }

    @Action
    public void editExample() {
        int row = exampleTable.getSelectedRow();
        if (row >= 0) {
            // Passes the selected example rather than the lex unit to ExampleDialog.
            showChangeDialog(new ExampleDialog(getFrame(), exampleTableModel.getExample(row), germaNet));
        }
    }

    /**
     * Shows a modal dialog and, once it is closed, what it changed.
     */
    private void showChangeDialog(JDialog dialog) {
        // setVisible blocks while a modal dialog is open, so the refresh sees what the dialog
        // saved.
        show(dialog);
        refreshSynsetTable(true);
    }

    private void show(Window window) {
        // Centres the window over the main frame before showing it.
        window.setLocationRelativeTo(getFrame());
        window.setVisible(true);
    }

    /**
     * Shows content in a window of its own, beside the main window.
     */
    private void showWindow(String title, JComponent content) {
        // This JDialog constructor makes a non-modal dialog, so show returns at once and the main
        // window stays usable.
        JDialog dialog = new JDialog(getFrame(), title);
        dialog.getContentPane().add(new JScrollPane(content));
        // Fixed 800 by 500 size; the scroll pane takes care of larger content.
        dialog.setSize(800, 500);
        show(dialog);
    }

    @Action
    public void showAllSynsets() throws Exception {
        show(new AllSynsetsFrame(connectionAPI));
    }

    @Action
    public void showAllLexUnits() throws Exception {
        show(new AllLexUnitsFrame(this, connectionAPI));
    }

    @Action
    public void showStatistics() {
        show(new StatisticsDialog(getFrame(), connectionAPI));
    }

    @Action
    public void showHistory() {
        // Starts with zero rows and gets one row per log entry, in the order getHistory returns
        // them; DefaultTableModel cells are editable, but edits change only this copy.
        DefaultTableModel model = new DefaultTableModel(new String[]{"Time", "Modifier", "Type", "Table", "Object Id", "Old Value", "New Value"}, 0);
        for (Log log : germaNet.getHistory()) {
            // The table name is read from the log entry's modified cell.
            model.addRow(new Object[]{log.getModTime(), log.getModifier(), log.getModificationType(),
                log.getModifiedCell().getTableName(), log.getModifiedObjectId(), log.getOldValue(), log.getNewValue()});
        }
        showWindow(getResourceMap().getString("showHistory.Action.text"), new JTable(model));
    }

    @Action
    public Task runConsistencyChecks() {
        // The framework runs a Task returned from an action in the background; the two check
        // actions differ only in the set of checks built.
        return consistencyChecksTask(new ConsistencyChecksBackend(germaNet, germaNetAdmin).initChecks());
    }

    @Action
    public Task runConsistencyChecks2() {
        return consistencyChecksTask(new ConsistencyChecksBackend(germaNet, germaNetAdmin).initChecks2());
    }

    /**
     * Runs the checks one after another and shows all their reports in one window.
     */
    private Task consistencyChecksTask(final ConsistencyCheck[] checks) {
        // a Task has a resource map of its own
        final ResourceMap viewResourceMap = getResourceMap();
        return new Task<String, Void>(getApplication()) {
            @Override
            protected String doInBackground() {
                StringBuilder report = new StringBuilder();
                // Checks that failed to initialize are null.
                for (ConsistencyCheck check : checks) {
                    if (check != null) {
                        // setMessage hands the current check's description to the status line
                        // through the TaskMonitor.
                        setMessage(check.getDescription());
                        report.append("#### ").append(check.getDescription());
                        // a check that breaks down is reported, and the others still run
                        try {
                            // For a check described as X that fails, this gives "#### X: failed",
                            // a newline and the check's report, then a blank line.
                            report.append(check.runCheck() ? ": passed\n" : ": failed\n").append(check.getReport());
                        } catch (RuntimeException e) {
                            // Only RuntimeException is caught here; an Error ends the whole task,
                            // and no report window appears.
                            report.append(": not run, ").append(e);
                        }
                        report.append("\n\n");
                    }
                }
                // The string reaches succeeded, which the framework calls on the event thread.
                return report.toString();
            }

            @Override
            protected void succeeded(String report) {
                setMessage(viewResourceMap.getString("consistencyChecks.done"));
                // Read-only text shown in a non-modal window through showWindow.
                JTextArea textArea = new JTextArea(report);
                textArea.setEditable(false);
                showWindow(viewResourceMap.getString("consistencyChecks.title"), textArea);
            }
        };
    }

    @Action
    public Task exportDumpFile() {
        return dumpTask(false);
    }

    @Action
    public Task exportEmptyDumpFile() {
        return dumpTask(true);
    }

    /**
     * Asks for the dump file and writes it with pg_dump in the background: the export tables are
     * created, dumped and dropped in that order.
     */
    private Task dumpTask(boolean emptyExport) {
        JFileChooser chooser = new JFileChooser();
        // Cancelling the chooser returns null, and no task runs.
        if (chooser.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        final ResourceMap viewResourceMap = getResourceMap();
        // The backend takes user before URL, in its own argument order; emptyExport is passed on
        // unchanged.
        final ExportToDumpFileBackend backend = new ExportToDumpFileBackend(chooser.getSelectedFile().getPath(), userName, databaseUrl, password, germaNetAdmin, emptyExport);
        return new Task<Void, Void>(getApplication()) {
            @Override
            protected Void doInBackground() throws Exception {
                setMessage(viewResourceMap.getString("dump.started"));
                try {
                    // The created tables are handed to writeFile; if either step throws, finally
                    // still drops them and the exception fails the task.
                    backend.writeFile(backend.createExportTables());
                } finally {
                    backend.dropExportTables();
                }
                return null;
            }

            @Override
            protected void succeeded(Void result) {
                // The done message is set only when doInBackground returned normally.
                setMessage(viewResourceMap.getString("dump.done"));
            }
        };
    }

    @Action
    public Task exportXml() {
        JFileChooser chooser = new JFileChooser();
        // Only a folder can be chosen; ExportToXml is itself a Task that writes into it.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return new ExportToXml(getApplication(), chooser.getSelectedFile(), germaNet, connectionAPI);
    }

    @Action
    public Task exportSynonymyList() {
        String fileName = askFileName("synonymy_list.xml");
        // A cancelled prompt yields null, and returning null starts no task.
        return fileName == null ? null : new ExtractSynonymyListTask(getApplication(), fileName, germaNet);
    }

    @Action
    public Task exportVerbs() {
        String fileName = askFileName("all_verbs_with_examples_and_frames.txt");
        return fileName == null ? null : new ExtractVerbsTask(getApplication(), fileName, germaNet);
    }

    @Action
    public Task exportVerbValencyList() {
        String fileName = askFileName("verb_valency_list.txt");
        return fileName == null ? null : new ExtractVerbValencyListTask(getApplication(), fileName, germaNet);
    }

    /**
     * These exports write to a file name in the user's home folder.
     */
    private String askFileName(String defaultName) {
        // The home folder path is put into the message, and the default name is preset in the
        // input field.
        return (String) JOptionPane.showInputDialog(getFrame(), getResourceMap().getString("fileName.message", System.getProperty("user.home")),
                null, JOptionPane.QUESTION_MESSAGE, null, null, defaultName);
    }

    /**
     * Asks for a word list, one word a line, and writes the words found and not found into two
     * files beside it. The counts are shown at the end.
     */
    @Action
    public Task checkCoverage() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File inputFile = chooser.getSelectedFile();
        // Only Yes makes the check case sensitive; No or closing the box gives false.
        boolean caseSensitive = JOptionPane.showConfirmDialog(getFrame(), getResourceMap().getString("caseSensitive.message"),
                null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        // Both output files go into the folder of the chosen list: a list in folder d writes
        // d/inGermaNet.txt and d/notInGermaNet.txt.
        return new CheckCoverageTask(getApplication(), inputFile, new File(inputFile.getParentFile(), "inGermaNet.txt").getPath(),
                new File(inputFile.getParentFile(), "notInGermaNet.txt").getPath(), caseSensitive, connectionAPI) {
            @Override
            protected void succeeded(Object result) {
                // super.succeeded runs first, then the counts from getStats are shown in a message
                // box.
                super.succeeded(result);
                JOptionPane.showMessageDialog(getFrame(), getStats());
            }
        };
    }

    private JTable table(String name, TableModel model, int height) {
        JTable table = new JTable(model);
        table.setName(name);
        // With single selection getSelectedRow is the whole selection, which the action methods
        // rely on.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // All tables share a 900 pixel preferred width; height is 120 for most and 80 for the lex
        // unit table.
        table.setPreferredScrollableViewportSize(new Dimension(900, height));
        return table;
    }

    private JButton button(String action) {
        // The button takes its text and handler from the named action method in this view's action
        // map.
        JButton button = new JButton(actionMap.get(action));
        button.setName(action + "Button");
        return button;
    }

    /**
     * A menu of the given actions; null puts a separator.
     */
    private JMenu menu(String name, String... actions) {
        // The menu text is read from the key name plus ".text", such as fileMenu.text.
        JMenu menu = new JMenu(getResourceMap().getString(name + ".text"));
        menu.setName(name);
        for (String action : actions) {
            if (action == null) {
                menu.addSeparator();
            } else {
                // The view's action map has the application's action map as a parent, which
                // supplies the quit action of the file menu.
                JMenuItem item = menu.add(actionMap.get(action));
                item.setName(action + "MenuItem");
            }
        }
        return menu;
    }

    /**
     * Lays the rows out one below the other and the components of a row side by side. Scroll and
     * split panes take the free height, all else keeps its preferred height; combo boxes keep
     * their preferred width.
     */
    private JPanel panel(String name, JComponent[]... rows) {
        JPanel panel = new JPanel();
        panel.setName(name);
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        // Rows stack top to bottom in the sequential group and share one leading-aligned column
        // horizontally.
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        for (JComponent[] row : rows) {
            GroupLayout.SequentialGroup rowHorizontalGroup = layout.createSequentialGroup();
            GroupLayout.ParallelGroup rowVerticalGroup = layout.createParallelGroup(GroupLayout.CENTER);
            for (JComponent component : row) {
                if (component instanceof JComboBox) {
                    // Minimum and maximum set to preferred pin a combo box's width, so it does not
                    // stretch across its row.
                    rowHorizontalGroup.add(component, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                } else {
                    rowHorizontalGroup.add(component);
                }
                if (component instanceof JScrollPane || component instanceof JSplitPane) {
                    rowVerticalGroup.add(component);
                } else {
                    rowVerticalGroup.add(component, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                }
            }
            horizontalGroup.add(rowHorizontalGroup);
            verticalGroup.add(rowVerticalGroup);
        }
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        return panel;
    }

    private JSplitPane splitPane(JComponent top, JComponent bottom) {
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
        // Weight 0.5 shares extra height evenly; nested as in the main panel, the synset table
        // gets half and the lex unit table and tabs a quarter each.
        splitPane.setResizeWeight(0.5);
        return splitPane;
    }

    private void initComponents() {
        ResourceMap resourceMap = getResourceMap();
        // Must be set before button and menu are called below, since both read it.
        actionMap = getContext().getActionMap(GermaNetEditorView.class, this);

        searchTextField = new JTextField(30);
        searchTextField.setName("searchTextField");
        // A text field fires its action on Enter, so Enter searches just like the button.
        searchTextField.setAction(actionMap.get("search"));
        ignoreCaseCheckBox = new JCheckBox(resourceMap.getString("ignoreCaseCheckBox.text"));
        ignoreCaseCheckBox.setName("ignoreCaseCheckBox");
        JLabel searchLabel = new JLabel(resourceMap.getString("searchLabel.text"));
        searchLabel.setName("searchLabel");
        statusLabel = new JLabel(" ");
        statusLabel.setName("statusLabel");

        synsetTableModel = new SynsetTableModel(germaNet);
        synsetTable = table("synsetTable", synsetTableModel, 120);
        // the models look the names up, so only known names are offered
        synsetTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(germaNet.getWordCategoryStrings().toArray())));
        synsetTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(germaNet.getWordClassStrings().toArray())));
        // Adjusting events are skipped, so a mouse drag loads the lower tables once, at its end.
        synsetTable.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                synsetSelected();
            }
        });
        lexUnitTableModel = new LexUnitTableModel(germaNet);
        lexUnitTable = table("lexUnitTable", lexUnitTableModel, 80);
        lexUnitTable.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                lexUnitSelected();
            }
        });
        // This model gets germaNet with each update in synsetSelected rather than here.
        conRelTableModel = new ConRelTableModel();
        conRelTable = table("conRelTable", conRelTableModel, 120);
        lexRelTableModel = new LexRelTableModel();
        // This model and the ILI records model take germaNet through setters, the others through
        // constructors.
        lexRelTableModel.setGermaNet(germaNet);
        lexRelTable = table("lexRelTable", lexRelTableModel, 120);
        exampleTableModel = new ExampleTableModel(germaNet);
        exampleTable = table("exampleTable", exampleTableModel, 120);
        iliRecordsTableModel = new IliRecordsTableModel();
        iliRecordsTableModel.setGermanet(germaNet);
        iliRecordsTable = table("iliRecordsTable", iliRecordsTableModel, 120);

        conRelEditorPanel = new ConRelEditorPanel();
        conRelEditorPanel.setGermaNet(germaNet);
        conRelEditorPanel.setConRelTypes(germaNet.getConRelTypeStrings());
        lexRelEditorPanel = new LexRelEditorPanel();
        lexRelEditorPanel.setGermaNet(germaNet);
        lexRelEditorPanel.setLexRelTypes(germaNet.getLexRelTypeStrings());
        compoundsPanel = new CompoundsPanel();
        compoundsPanel.setName("compoundsPanel");
        compoundsPanel.setGermanet(germaNet);
        compoundsPanel.setCompoundPropertyTypes(germaNet.getCompoundPropertyStrings());
        compoundsPanel.setCompoundCategoryTypes(germaNet.getCompoundCategoryStrings());

        // Starts with an empty model; setPossibleHyperonymDepth later fills it with Integer
        // entries.
        hyperonymDepthComboBox = new JComboBox();
        hyperonymDepthComboBox.setName("hyperonymDepthComboBox");
        hyperonymDepthComboBox.addActionListener(e -> {
            // Skips the redraw while no synset is selected or the model has no selected item, as
            // with the empty model.
            if (getSelectedSynset() != null && hyperonymDepthComboBox.getSelectedItem() != null) {
                // Redraws at the chosen depth, passing false where synsetSelected passes true.
                conRelGraph.refreshGraph(getSelectedSynset(), (Integer) hyperonymDepthComboBox.getSelectedItem(), false);
            }
        });
        JLabel hyperonymDepthLabel = new JLabel(resourceMap.getString("hyperonymDepthLabel.text"));
        hyperonymDepthLabel.setName("hyperonymDepthLabel");
        JScrollPane graphScrollPane = new JScrollPane();
        graphScrollPane.setName("graphScrollPane");
        graphScrollPane.setPreferredSize(new Dimension(900, 250));
        // The graph draws into graphScrollPane and also receives this view.
        conRelGraph = new ConRelGraph(this, graphScrollPane, germaNet);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setName("tabbedPane");
        tabbedPane.addTab(resourceMap.getString("conRelPanel.TabConstraints.tabTitle"), panel("conRelPanel",
                new JComponent[]{new JScrollPane(conRelTable)},
                new JComponent[]{button("goToSynset"), button("deleteConRel"), button("setFromSynset"), button("setToSynset")},
                new JComponent[]{conRelEditorPanel}));
        tabbedPane.addTab(resourceMap.getString("lexRelPanel.TabConstraints.tabTitle"), panel("lexRelPanel",
                new JComponent[]{new JScrollPane(lexRelTable)},
                new JComponent[]{button("goToLexUnit"), button("deleteLexRel"), button("setFromLexUnit"), button("setToLexUnit")},
                new JComponent[]{lexRelEditorPanel}));
        tabbedPane.addTab(resourceMap.getString("examplePanel.TabConstraints.tabTitle"), panel("examplePanel",
                new JComponent[]{new JScrollPane(exampleTable)},
                new JComponent[]{button("newExample"), button("editExample"), button("deleteExample")}));
        tabbedPane.addTab(resourceMap.getString("iliRecordsPanel.TabConstraints.tabTitle"), panel("iliRecordsPanel",
                new JComponent[]{new JScrollPane(iliRecordsTable)},
                new JComponent[]{button("deleteIliRecord")}));
        tabbedPane.addTab(resourceMap.getString("compoundsPanel.TabConstraints.tabTitle"), compoundsPanel);
        tabbedPane.addTab(resourceMap.getString("graphPanel.TabConstraints.tabTitle"), panel("graphPanel",
                new JComponent[]{hyperonymDepthLabel, hyperonymDepthComboBox},
                new JComponent[]{graphScrollPane}));

        // Three rows: the search line, the nested split panes that take the free height, and the
        // status label.
        setComponent(panel("mainPanel",
                new JComponent[]{searchLabel, searchTextField, ignoreCaseCheckBox, button("search")},
                new JComponent[]{splitPane(new JScrollPane(synsetTable), splitPane(new JScrollPane(lexUnitTable), tabbedPane))},
                new JComponent[]{statusLabel}));

        JCheckBoxMenuItem editingMenuItem = new JCheckBoxMenuItem(actionMap.get("switchEditing"));
        editingMenuItem.setName("editingMenuItem");
        JMenu editMenu = menu("editMenu", "newSynset", "deleteSynset", "deleteLexUnit", "changeSynsetId", null,
                "newExample", "editExample", "deleteExample", "deleteIliRecord", "deleteConRel", "deleteLexRel");
        // The editing check box goes to the top with a separator under it, ahead of the items menu
        // added.
        editMenu.insert(editingMenuItem, 0);
        editMenu.insertSeparator(1);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu("fileMenu", "quit"));
        menuBar.add(editMenu);
        menuBar.add(menu("viewMenu", "showAllSynsets", "showAllLexUnits", "showStatistics", "showHistory"));
        // Both entries are actions that return a Task, which the framework starts.
        menuBar.add(menu("toolsMenu", "runConsistencyChecks", "runConsistencyChecks2"));
        menuBar.add(menu("exportMenu", "exportDumpFile", "exportEmptyDumpFile", "exportXml", "exportSynonymyList",
                "exportVerbs", "exportVerbValencyList", "checkCoverage"));
        setMenuBar(menuBar);

        // the status line shows what the running export or check reports
        TaskMonitor taskMonitor = new TaskMonitor(getContext());
        // Only the message property is followed; progress values are not shown.
        taskMonitor.addPropertyChangeListener("message", e -> statusLabel.setText((String) e.getNewValue()));
    }

    private ActionMap actionMap;
    private JTextField searchTextField;
    private JCheckBox ignoreCaseCheckBox;
    private JLabel statusLabel;
    /**
     * Raw type; it holds the Integer depths that its listener casts back.
     */
    private JComboBox hyperonymDepthComboBox;
    private ConRelEditorPanel conRelEditorPanel;
    private LexRelEditorPanel lexRelEditorPanel;
    private CompoundsPanel compoundsPanel;
    private ConRelGraph conRelGraph;
    // package visible for the tests
    SynsetTableModel synsetTableModel;
    LexUnitTableModel lexUnitTableModel;
    ConRelTableModel conRelTableModel;
    LexRelTableModel lexRelTableModel;
    ExampleTableModel exampleTableModel;
    IliRecordsTableModel iliRecordsTableModel;
    JTable synsetTable;
    JTable lexUnitTable;
    JTable conRelTable;
    JTable lexRelTable;
    JTable exampleTable;
    JTable iliRecordsTable;
}

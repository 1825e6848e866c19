/*
 * Shows every noun, verb, adjective and adverb synset fetched through ConnectionAPI, one table per
 * tab, and lets the user narrow each table by text and word class. The constructor calls initData
 * first, which builds the table and combo-box models, and only then initComponents, which hands
 * those models to the widgets. It then installs a TableRowSorter on each table, wires each tab's
 * controls to that tab's configure method, and sizes two columns. Each configure method installs a
 * fresh RowFilter that reads the tab's controls whenever a row is tested, then puts the visible
 * row count into the tab title.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import org.jdesktop.application.Action;

/**
 * initData runs only from the constructor, so the tables show the data as it stood when the frame
 * was built; all later behaviour is filtering and sorting of those fixed models.
 */
public class AllSynsetsFrame extends javax.swing.JFrame {

    /**
     * One model per category, built in initData from that category's row list and the shared
     * synonyms map. initComponents passes each one to its JTable, so they must exist before
     * initComponents runs. The adverbs model is built even when adverbs are unavailable, and then
     * it has no rows.
     */
    private AllSynsetsTableModel allAdjectivesTableModel;
    private AllSynsetsTableModel allAdverbsTableModel;
    private AllSynsetsTableModel allNounsTableModel;
    private AllSynsetsTableModel allVerbsTableModel;
    /**
     * One column sizer per table. The constructor gives each the same list of column indices, 0
     * and 2, and calls it once.
     */
    private TableColumnsAdjuster adjectivesTableTCA;
    private TableColumnsAdjuster adverbsTableTCA;
    private TableColumnsAdjuster nounsTableTCA;
    private TableColumnsAdjuster verbsTableTCA;
    /**
     * Maps a synset id to every orthographic form read for it, in query order. One map is filled
     * by all four category loops and handed to all four table models. An id already seen in an
     * earlier category therefore only gains forms later, and gets no row in a later category's
     * list.
     */
    private HashMap<Integer, ArrayList<String>> synonyms;
    /**
     * Created in the constructor after initComponents, because they wrap the table models and are
     * installed on the tables. Each configure method replaces its sorter's row filter and then
     * reads its view row count for the tab title.
     */
    private TableRowSorter nounsSorter;
    private TableRowSorter verbsSorter;
    private TableRowSorter adjectivesSorter;
    private TableRowSorter adverbsSorter;
    /**
     * One combo-box model per tab, all built in initData from the same word-class list. The
     * filters treat the entry at index 0 as meaning no word-class restriction.
     */
    private ComboBoxListModel adjectivesWordClassListModel;
    private ComboBoxListModel adverbsWordClassListModel;
    private ComboBoxListModel nounsWordClassListModel;
    private ComboBoxListModel verbsWordClassListModel;
    /**
     * Set by initData from the connection. The constructor reads it after initData returns to
     * decide whether the adverb controls get listeners at all. When it is false those controls are
     * still built and shown, but using them changes nothing.
     */
    private boolean adverbsAvailable = false;
    /**
     * Source of every synset and word-class query. It is stored before initData runs, because
     * initData reads it.
     */
    private ConnectionAPI connectionAPI;

    /**
     * The order of steps matters: data first, then widgets, then sorters, listeners and column
     * sizing. Each step uses objects the step before it created.
     */
    public AllSynsetsFrame(ConnectionAPI connectionAPI) throws Exception {

        // The map must exist before initData, whose loops read it and fill it for every category.
        synonyms = new HashMap<Integer, ArrayList<String>>();
        this.connectionAPI = connectionAPI;
        initData();                     // initialize the database query result data from GermaNet
        
        // initComponents calls setModel with the fields initData just filled. Swapping these two
        // calls would hand null models to the tables, which JTable.setModel rejects with an
        // IllegalArgumentException.
        initComponents();               // create the components

        //----------------------------------------------------------------------

        // create and assign the row sorter of the nouns table
        nounsSorter = new TableRowSorter<AllSynsetsTableModel>(allNounsTableModel);
        // Must follow initComponents, where nounsTable is created. The new sorter has no filter
        // yet, so the count below is every row in the model.
        nounsTable.setRowSorter(nounsSorter);
        // Index 2 is the nouns tab because initComponents adds the tabs in the order adjectives,
        // adverbs, nouns, verbs. %,d groups digits by the default locale, so 12345 rows give a
        // title such as Nouns (12,345), replacing the plain title set in initComponents.
        synsetsTabbedPane.setTitleAt(2, "Nouns (" + String.format("%,d", nounsSorter.getViewRowCount()) + ")");

        // create and assign the row sorter of the verbs table
        verbsSorter = new TableRowSorter<AllSynsetsTableModel>(allVerbsTableModel);
        verbsTable.setRowSorter(verbsSorter);
        // Verbs are the fourth tab added, hence index 3. configureVerbsRowFilter rebuilds this
        // same title after every filter change.
        synsetsTabbedPane.setTitleAt(3, "Verbs (" + String.format("%,d", verbsSorter.getViewRowCount()) + ")");

        // create and assign the row sorter of the adjectives table
        adjectivesSorter = new TableRowSorter<AllSynsetsTableModel>(allAdjectivesTableModel);
        adjectivesTable.setRowSorter(adjectivesSorter);
        // Adjectives are the first tab added, hence index 0.
        synsetsTabbedPane.setTitleAt(0, "Adjectives (" + String.format("%,d", adjectivesSorter.getViewRowCount()) + ")");

        // create and assign the row sorter of the adverbs table
        adverbsSorter = new TableRowSorter<AllSynsetsTableModel>(allAdverbsTableModel);
        adverbsTable.setRowSorter(adverbsSorter);
        // Adverbs are index 1. When adverbs are unavailable the model is empty, so the title reads
        // Adverbs (0).
        synsetsTabbedPane.setTitleAt(1, "Adverbs (" + String.format("%,d", adverbsSorter.getViewRowCount()) + ")");

        //----------------------------------------------------------------------

        nounsBeginsTextField.addActionListener(new ActionListener() {

            // A JTextField fires its action listeners when Enter is pressed. The handler ticks the
            // matching check box first, so the typed text takes effect even if the box was off,
            // and then rebuilds the filter. setSelected does not fire the check box's own action
            // listener, so the filter is built only once here.
            public void actionPerformed(ActionEvent event) {
                nounsBeginsCheckBox.setSelected(true);
                configureNounsRowFilter();
            }
        });

        nounsContainsTextField.addActionListener(new java.awt.event.ActionListener() {

            // Same pattern for the contains field. Text typed without pressing Enter is still read
            // by the next rebuild that any listener triggers.
            public void actionPerformed(ActionEvent event) {
                nounsContainsCheckBox.setSelected(true);
                configureNounsRowFilter();
            }
        });

        nounsEndsTextField.addActionListener(new java.awt.event.ActionListener() {

            // Ends field: ticks its box, then rebuilds the noun filter from all of the nouns tab's
            // controls.
            public void actionPerformed(ActionEvent event) {
                nounsEndsCheckBox.setSelected(true);
                configureNounsRowFilter();
            }
        });

        // The verb, adjective and adverb fields repeat the noun wiring. Each calls only its own
        // tab's configure method, so one tab's controls never change another tab's filter.
        verbsBeginsTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                verbsBeginsCheckBox.setSelected(true);
                configureVerbsRowFilter();
            }
        });

        verbsContainsTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                verbsContainsCheckBox.setSelected(true);
                configureVerbsRowFilter();
            }
        });

        verbsEndsTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                verbsEndsCheckBox.setSelected(true);
                configureVerbsRowFilter();
            }
        });

        // Adjective fields are wired exactly like the noun fields, against the adjective check
        // boxes and filter.
        adjectivesBeginsTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                adjectivesBeginsCheckBox.setSelected(true);
                configureAdjectivesRowFilter();
            }
        });

        adjectivesContainsTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                adjectivesContainsCheckBox.setSelected(true);
                configureAdjectivesRowFilter();
            }
        });

        adjectivesEndsTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                adjectivesEndsCheckBox.setSelected(true);
                configureAdjectivesRowFilter();
            }
        });

        // Adverb fields get listeners only when the connection reported adverbs. Otherwise
        // pressing Enter in them does nothing, and the adverbs table keeps the sorter's unfiltered
        // state.
        if (adverbsAvailable) {         // in case the adverbs are included in GermaNet

            adverbsBeginsTextField.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event) {
                    adverbsBeginsCheckBox.setSelected(true);
                    configureAdverbsRowFilter();
                }
            });

            adverbsContainsTextField.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent event) {
                    adverbsContainsCheckBox.setSelected(true);
                    configureAdverbsRowFilter();
                }
            });

            adverbsEndsTextField.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent event) {
                    adverbsEndsCheckBox.setSelected(true);
                    configureAdverbsRowFilter();
                }
            });
        }

        // One shared listener per tab serves its three check boxes and its combo box. It only
        // rebuilds the filter, because the filter reads the controls' current state itself.
        ActionListener nounsActionListener = new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                configureNounsRowFilter();
            }
        };

        ActionListener verbsActionListener = new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                configureVerbsRowFilter();
            }
        };

        ActionListener adjectivesActionListener = new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                configureAdjectivesRowFilter();
            }
        };

        // The adverb listener is declared inside this block, so none is created when adverbs are
        // unavailable.
        if (adverbsAvailable) {

            ActionListener adverbsActionListener = new ActionListener() {

                public void actionPerformed(ActionEvent event) {
                    configureAdverbsRowFilter();
                }
            };

            adverbsBeginsCheckBox.addActionListener(adverbsActionListener);
            adverbsContainsCheckBox.addActionListener(adverbsActionListener);
            adverbsEndsCheckBox.addActionListener(adverbsActionListener);
            // JComboBox fires an action event when its selection changes, so picking a word class
            // refilters the adverbs table at once.
            adverbsWordClassComboBox.addActionListener(adverbsActionListener);
        }

        // A check box fires an action event when the user clicks it. Ticking or clearing a box
        // therefore refilters at once, using whatever text is currently in its field.
        adjectivesBeginsCheckBox.addActionListener(adjectivesActionListener);
        adjectivesContainsCheckBox.addActionListener(adjectivesActionListener);
        adjectivesEndsCheckBox.addActionListener(adjectivesActionListener);
        adjectivesWordClassComboBox.addActionListener(adjectivesActionListener);

        nounsBeginsCheckBox.addActionListener(nounsActionListener);
        nounsContainsCheckBox.addActionListener(nounsActionListener);
        nounsEndsCheckBox.addActionListener(nounsActionListener);
        // A change of word class on the nouns tab rebuilds only the nouns filter and title.
        nounsWordClassComboBox.addActionListener(nounsActionListener);

        verbsBeginsCheckBox.addActionListener(verbsActionListener);
        verbsContainsCheckBox.addActionListener(verbsActionListener);
        verbsEndsCheckBox.addActionListener(verbsActionListener);
        verbsWordClassComboBox.addActionListener(verbsActionListener);

        //----------------------------------------------------------------------

        // list containing the columns to adjust
        List<Integer> columnsToAdjust = new ArrayList<Integer>();
        // the synset id is in the first column
        columnsToAdjust.add(0);
        // the word class is in the third column
        columnsToAdjust.add(2);

        // adjust the columns (based on the list above)
        adjectivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Auto-resize is switched off on the line above before the adjuster is created. The same
        // columnsToAdjust list object is given to all four adjusters.
        adjectivesTableTCA = new TableColumnsAdjuster(adjectivesTable);
        adjectivesTableTCA.setColumnsToAdjust(columnsToAdjust);
        // Runs once, after the model and sorter are installed on the table.
        adjectivesTableTCA.adjustColumns();

        adverbsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        adverbsTableTCA = new TableColumnsAdjuster(adverbsTable);
        adverbsTableTCA.setColumnsToAdjust(columnsToAdjust);
        // The adverbs table is adjusted too, even when it has no rows.
        adverbsTableTCA.adjustColumns();

        nounsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        nounsTableTCA = new TableColumnsAdjuster(nounsTable);
        nounsTableTCA.setColumnsToAdjust(columnsToAdjust);
        nounsTableTCA.adjustColumns();

        verbsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        verbsTableTCA = new TableColumnsAdjuster(verbsTable);
        verbsTableTCA.setColumnsToAdjust(columnsToAdjust);
        verbsTableTCA.adjustColumns();
    }

    /**
     * Runs four near-identical passes, one per category. Each pass turns the query's rows into one
     * Object[3] per newly seen synset id, holding id, class and paraphrase, and appends every form
     * to synonyms. Each row map must hold an Integer under synset_id and Strings under orth_form,
     * class and paraphrase. A missing id fails on unboxing with a NullPointerException, and a
     * value of the wrong type fails with a ClassCastException.
     */
    private void initData() {

        // Nouns are queried first. Because synonyms is shared, the order of the four queries
        // decides which category gets the row when the same id appears in more than one.
        List<Map<String, Object>> gnResults = connectionAPI.findNounSynsets();

        List<Object> list = new ArrayList<Object>();
        // A raw Iterator, so each element is cast back to a map below.
        Iterator gnResIt = gnResults.iterator();
        while (gnResIt.hasNext()) {

            Map<String, Object> gnRes = (Map<String, Object>) gnResIt.next();
            // Unboxing needs a non-null Integer under this key.
            int synsetId = (Integer) gnRes.get("synset_id");
            String orthForm = (String) gnRes.get("orth_form");

            // A null list means no category has seen this id yet, so this row starts a new table
            // row; otherwise the row only adds a form. Example: query rows (7, a) then (7, b) give
            // one Object[] for id 7 and synonyms 7 -> [a, b].
            ArrayList<String> synonym = synonyms.get(synsetId);
            if (synonym == null) {

                // Only the first row for an id supplies class and paraphrase. Later rows with the
                // same id contribute only their form.
                Object[] result = new Object[3];
                result[0] = synsetId;
                result[1] = (String) gnRes.get("class");
                result[2] = (String) gnRes.get("paraphrase");

                synonym = new ArrayList<String>();
                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);

                // Rows enter the list in the order their ids are first met, which is the order the
                // table shows until the user sorts it.
                list.add(result);

            } else {

                // The list came from the map, so adding to it updates that map entry in place.
                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);
            }
        }
        // The model receives the whole shared map, not only the noun entries.
        allNounsTableModel = new AllSynsetsTableModel(list, synonyms);

        // Verb pass, the same logic as the noun pass. list is replaced with a new ArrayList, so
        // the list handed to the noun model receives no verb rows.
        gnResults = connectionAPI.findVerbSynsets();

        list = new ArrayList<Object>();
        gnResIt = gnResults.iterator();
        while (gnResIt.hasNext()) {

            Map<String, Object> gnRes = (Map<String, Object>) gnResIt.next();
            int synsetId = (Integer) gnRes.get("synset_id");
            String orthForm = (String) gnRes.get("orth_form");

            ArrayList<String> synonym = synonyms.get(synsetId);
            if (synonym == null) {

                Object[] result = new Object[3];
                result[0] = synsetId;
                result[1] = (String) gnRes.get("class");
                result[2] = (String) gnRes.get("paraphrase");

                synonym = new ArrayList<String>();
                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);

                list.add(result);

            } else {

                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);
            }
        }
        allVerbsTableModel = new AllSynsetsTableModel(list, synonyms);

        // Adjective pass, identical apart from the query.
        gnResults = connectionAPI.findAdjectiveSynsets();

        list = new ArrayList<Object>();
        gnResIt = gnResults.iterator();
        while (gnResIt.hasNext()) {

            Map<String, Object> gnRes = (Map<String, Object>) gnResIt.next();
            int synsetId = (Integer) gnRes.get("synset_id");
            String orthForm = (String) gnRes.get("orth_form");

            ArrayList<String> synonym = synonyms.get(synsetId);
            if (synonym == null) {

                Object[] result = new Object[3];
                result[0] = synsetId;
                result[1] = (String) gnRes.get("class");
                result[2] = (String) gnRes.get("paraphrase");

                synonym = new ArrayList<String>();
                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);

                list.add(result);

            } else {

                synonym.add(orthForm);
                synonyms.put(synsetId, synonym);
            }
        }
        allAdjectivesTableModel = new AllSynsetsTableModel(list, synonyms);

        // Stored in the field so the constructor can skip the adverb wiring. list is reset before
        // the check, so when this is false an empty adverb model is built.
        adverbsAvailable = connectionAPI.isAdverbsAvailable();
        list = new ArrayList<Object>();
        if (adverbsAvailable) {

            // Adverb pass, run only when the connection reports adverbs; its rows join the same
            // shared synonyms map.
            gnResults = connectionAPI.findAdverbSynsets();

            gnResIt = gnResults.iterator();
            while (gnResIt.hasNext()) {

                Map<String, Object> gnRes = (Map<String, Object>) gnResIt.next();
                int synsetId = (Integer) gnRes.get("synset_id");
                String orthForm = (String) gnRes.get("orth_form");

                ArrayList<String> synonym = synonyms.get(synsetId);
                if (synonym == null) {

                    Object[] result = new Object[3];
                    result[0] = synsetId;
                    result[1] = (String) gnRes.get("class");
                    result[2] = (String) gnRes.get("paraphrase");

                    synonym = new ArrayList<String>();
                    synonym.add(orthForm);
                    synonyms.put(synsetId, synonym);

                    list.add(result);

                } else {

                    synonym.add(orthForm);
                    synonyms.put(synsetId, synonym);
                }
            }
        }
        // Built in both cases, so adverbsTable always has a model. With adverbs unavailable it has
        // zero rows.
        allAdverbsTableModel = new AllSynsetsTableModel(list, synonyms);

        // list model of the word classes
        List<String> wordClasses = new ArrayList<String>();
        // The filters treat combo index 0 as any word class. Sorting with CASE_INSENSITIVE_ORDER
        // keeps this entry at index 0 only if every word class starts with a character that sorts
        // after '<', such as a letter. A class starting with a digit would sort before it.
        wordClasses.add("<all word classes>");  // this is for the ComboBox
        // addAll throws a NullPointerException if findWordClasses returns null.
        wordClasses.addAll(connectionAPI.findWordClasses());
        Collections.sort(wordClasses, String.CASE_INSENSITIVE_ORDER);

        // All four models are built from this one list object.
        adjectivesWordClassListModel = new ComboBoxListModel(wordClasses);
        adverbsWordClassListModel = new ComboBoxListModel(wordClasses);
        nounsWordClassListModel = new ComboBoxListModel(wordClasses);
        verbsWordClassListModel = new ComboBoxListModel(wordClasses);
    }

    /**
     * Builds a new anonymous RowFilter and installs it. The filter copies no control values;
     * include reads them each time it runs. Typing in a field without pressing Enter therefore
     * does not refilter until some listener calls this method. It is called from the nouns text
     * fields, check boxes and combo box.
     */
    private void configureNounsRowFilter() {

        RowFilter<AllSynsetsTableModel, Integer> activeFilter = new RowFilter<AllSynsetsTableModel, Integer>() {

            // A row passes only if it meets every active test. A text test is active only when its
            // box is ticked and its field is non-empty, so an unticked box or an empty field means
            // no restriction.
            public boolean include(RowFilter.Entry<? extends AllSynsetsTableModel, ? extends Integer> entry) {

                AllSynsetsTableModel model = entry.getModel();
                // entry.getIdentifier is the model row index, so values are read from the model,
                // not from the sorted view.
                String lexeme = model.getValueAt(entry.getIdentifier(), 1).toString();
                // remove the starting and finishing bracket and set to lowercase
                lexeme = lexeme.substring(1, lexeme.length() - 1).toLowerCase();

                // Example: a column-1 value [Abc] becomes abc. With Begins ticked and A typed, the
                // test compares against a and passes, while Ends with x would reject the row. Both
                // sides are lowercased, so matching ignores case. The value must be at least two
                // characters long, or substring throws.
                if (nounsBeginsCheckBox.isSelected()
                        && (!nounsBeginsTextField.getText().equals(""))
                        && !lexeme.startsWith(nounsBeginsTextField.getText().toLowerCase())) {

                    return false;
                }

                // The contains test works the same way but matches at any position in the stripped
                // text.
                if (nounsContainsCheckBox.isSelected()
                        && (!nounsContainsTextField.getText().equals(""))
                        && !lexeme.contains(nounsContainsTextField.getText().toLowerCase())) {

                    return false;
                }
                // The three text tests are independent. Begins a together with Ends c keeps abc
                // but drops abd.
                if (nounsEndsCheckBox.isSelected()
                        && (!nounsEndsTextField.getText().equals(""))
                        && !lexeme.endsWith(nounsEndsTextField.getText().toLowerCase())) {

                    return false;
                }
                // Index 0 holds the <all word classes> entry when it sorts first, so every row
                // that survived the text tests passes.
                if (nounsWordClassComboBox.getSelectedIndex() == 0) {

                    return true;
                }
                // Otherwise the selected word class must equal column 2 of the model row exactly,
                // case included, unlike the text tests.
                return nounsWordClassComboBox.getSelectedItem().equals(model.getValueAt(entry.getIdentifier(), 2));
            }
        };
        // setRowFilter makes the sorter refilter straight away, so getViewRowCount below already
        // counts the rows this filter keeps.
        nounsSorter.setRowFilter(activeFilter);

        // Keeps the tab title in step with the visible row count. Index 2 must match the nouns tab
        // position set by initComponents.
        synsetsTabbedPane.setTitleAt(2,
                "Nouns (" + String.format("%,d", nounsSorter.getViewRowCount()) + ")");
    }

    /**
     * Same tests as the noun filter, but it reads only the verbs tab's controls and updates tab 3.
     */
    private void configureVerbsRowFilter() {

        RowFilter<AllSynsetsTableModel, Integer> activeFilter = new RowFilter<AllSynsetsTableModel, Integer>() {

            public boolean include(RowFilter.Entry<? extends AllSynsetsTableModel, ? extends Integer> entry) {

                AllSynsetsTableModel model = entry.getModel();
                // Reads the model row by its index, like the noun filter, so sorting the view does
                // not change which row is tested.
                String lexeme = model.getValueAt(entry.getIdentifier(), 1).toString();
                // remove the starting and finishing bracket and set to lowercase
                lexeme = lexeme.substring(1, (lexeme.length() - 1)).toLowerCase();

                // Example: Begins Ab typed on a row whose stripped text is abc lowercases to ab
                // and passes.
                if (verbsBeginsCheckBox.isSelected()
                        && (!verbsBeginsTextField.getText().equals(""))
                        && !lexeme.startsWith(verbsBeginsTextField.getText().toLowerCase())) {

                    return false;
                }

                if (verbsContainsCheckBox.isSelected()
                        && (!verbsContainsTextField.getText().equals(""))
                        && !lexeme.contains(verbsContainsTextField.getText().toLowerCase())) {

                    return false;
                }
                if (verbsEndsCheckBox.isSelected()
                        && (!verbsEndsTextField.getText().equals(""))
                        && !lexeme.endsWith(verbsEndsTextField.getText().toLowerCase())) {

                    return false;
                }
                // Index 0 means no word-class restriction for the verbs tab.
                if (verbsWordClassComboBox.getSelectedIndex() == 0) {

                    return true;
                }
                // Exact match between the selected item and column 2 of the model row.
                return verbsWordClassComboBox.getSelectedItem().equals(model.getValueAt(entry.getIdentifier(), 2));
            }
        };
        verbsSorter.setRowFilter(activeFilter);

        // Index 3 is the verbs tab.
        synsetsTabbedPane.setTitleAt(3, "Verbs (" + String.format("%,d", verbsSorter.getViewRowCount()) + ")");
    }

    /**
     * Same tests as the noun filter, reading the adjectives tab's controls and updating tab 0.
     */
    private void configureAdjectivesRowFilter() {

        RowFilter<AllSynsetsTableModel, Integer> activeFilter = new RowFilter<AllSynsetsTableModel, Integer>() {

            public boolean include(RowFilter.Entry<? extends AllSynsetsTableModel, ? extends Integer> entry) {

                AllSynsetsTableModel model = entry.getModel();
                String lexeme = model.getValueAt(entry.getIdentifier(), 1).toString();
                // remove the starting and finishing bracket and set to lowercase
                lexeme = lexeme.substring(1, lexeme.length() - 1).toLowerCase();

                // Begins test for adjectives: active only when the box is ticked and the field
                // non-empty.
                if (adjectivesBeginsCheckBox.isSelected()
                        && (!adjectivesBeginsTextField.getText().equals(""))
                        && !lexeme.startsWith(adjectivesBeginsTextField.getText().toLowerCase())) {

                    return false;
                }

                if (adjectivesContainsCheckBox.isSelected()
                        && (!adjectivesContainsTextField.getText().equals(""))
                        && !lexeme.contains(adjectivesContainsTextField.getText().toLowerCase())) {

                    return false;
                }
                if (adjectivesEndsCheckBox.isSelected()
                        && (!adjectivesEndsTextField.getText().equals(""))
                        && !lexeme.endsWith(adjectivesEndsTextField.getText().toLowerCase())) {

                    return false;
                }
                // Index 0 lets every adjective row that survived the text tests through.
                if (adjectivesWordClassComboBox.getSelectedIndex() == 0) {

                    return true;
                }
                return adjectivesWordClassComboBox.getSelectedItem().equals(model.getValueAt(entry.getIdentifier(), 2));
            }
        };
        adjectivesSorter.setRowFilter(activeFilter);

        // Index 0 is the adjectives tab, added first in initComponents.
        synsetsTabbedPane.setTitleAt(0,
                "Adjectives (" + String.format("%,d", adjectivesSorter.getViewRowCount()) + ")");
    }

    /**
     * Called only from listeners attached when adverbs are available. With adverbs unavailable,
     * the adverbs table keeps the sorter's initial, unfiltered state.
     */
    private void configureAdverbsRowFilter() {

        RowFilter<AllSynsetsTableModel, Integer> activeFilter = new RowFilter<AllSynsetsTableModel, Integer>() {

            public boolean include(RowFilter.Entry<? extends AllSynsetsTableModel, ? extends Integer> entry) {

                AllSynsetsTableModel model = entry.getModel();
                String lexeme = model.getValueAt(entry.getIdentifier(), 1).toString();
                // remove the starting and finishing bracket and set to lowercase
                lexeme = lexeme.substring(1, lexeme.length() - 1).toLowerCase();

                // Begins test for adverbs, built the same way as the other three tabs.
                if (adverbsBeginsCheckBox.isSelected()
                        && (!adverbsBeginsTextField.getText().equals(""))
                        && !lexeme.startsWith(adverbsBeginsTextField.getText().toLowerCase())) {

                    return false;
                }

                if (adverbsContainsCheckBox.isSelected()
                        && (!adverbsContainsTextField.getText().equals(""))
                        && !lexeme.contains(adverbsContainsTextField.getText().toLowerCase())) {

                    return false;
                }
                if (adverbsEndsCheckBox.isSelected()
                        && (!adverbsEndsTextField.getText().equals(""))
                        && !lexeme.endsWith(adverbsEndsTextField.getText().toLowerCase())) {

                    return false;
                }
                // Index 0 means any word class for adverbs.
                if (adverbsWordClassComboBox.getSelectedIndex() == 0) {

                    return true;
                }
                return adverbsWordClassComboBox.getSelectedItem().equals(model.getValueAt(entry.getIdentifier(), 2));
            }
        };
        adverbsSorter.setRowFilter(activeFilter);

        // Index 1 is the adverbs tab.
        synsetsTabbedPane.setTitleAt(1,
                "Adverbs (" + String.format("%,d", adverbsSorter.getViewRowCount()) + ")");
    }

    /**
     * Bound through the application framework's action map by its method name in initComponents.
     * Renaming it breaks that lookup for all four close buttons. dispose releases the window, as
     * the DISPOSE_ON_CLOSE setting does for the title-bar close.
     */
    @Action
    public void closeListOfAllSynsets() {

        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created first and configured afterwards. The fields assigned here are
        // the ones the constructor and the filters use after this method returns.
        synsetsTabbedPane = new javax.swing.JTabbedPane();
        adjectivesPanel = new javax.swing.JPanel();
        adjectivesScrollPane = new javax.swing.JScrollPane();
        adjectivesTable = new javax.swing.JTable();
        adjectivesInfoLabel = new javax.swing.JLabel();
        adjectivesBeginsCheckBox = new javax.swing.JCheckBox();
        adjectivesBeginsTextField = new javax.swing.JTextField();
        adjectivesContainsCheckBox = new javax.swing.JCheckBox();
        adjectivesContainsTextField = new javax.swing.JTextField();
        adjectivesEndsCheckBox = new javax.swing.JCheckBox();
        adjectivesEndsTextField = new javax.swing.JTextField();
        adjectivesWordClassComboBox = new javax.swing.JComboBox<>();
        adjectivesWordClassLabel = new javax.swing.JLabel();
        adjectivesCloseButton = new javax.swing.JButton();
        adverbsPanel = new javax.swing.JPanel();
        adverbsScrollPane = new javax.swing.JScrollPane();
        adverbsTable = new javax.swing.JTable();
        adverbsInfoLabel = new javax.swing.JLabel();
        adverbsBeginsCheckBox = new javax.swing.JCheckBox();
        adverbsBeginsTextField = new javax.swing.JTextField();
        adverbsContainsCheckBox = new javax.swing.JCheckBox();
        adverbsContainsTextField = new javax.swing.JTextField();
        adverbsEndsCheckBox = new javax.swing.JCheckBox();
        adverbsEndsTextField = new javax.swing.JTextField();
        adverbsWordClassComboBox = new javax.swing.JComboBox<>();
        adverbsWordClassLabel = new javax.swing.JLabel();
        adverbsCloseButton = new javax.swing.JButton();
        nounsPanel = new javax.swing.JPanel();
        nounsScrollPane = new javax.swing.JScrollPane();
        nounsTable = new javax.swing.JTable();
        nounsInfoLabel = new javax.swing.JLabel();
        nounsBeginsCheckBox = new javax.swing.JCheckBox();
        nounsBeginsTextField = new javax.swing.JTextField();
        nounsContainsCheckBox = new javax.swing.JCheckBox();
        nounsContainsTextField = new javax.swing.JTextField();
        nounsEndsCheckBox = new javax.swing.JCheckBox();
        nounsEndsTextField = new javax.swing.JTextField();
        nounsWordClassLabel = new javax.swing.JLabel();
        nounsWordClassComboBox = new javax.swing.JComboBox<>();
        nounsCloseButton = new javax.swing.JButton();
        verbsPanel = new javax.swing.JPanel();
        verbsScrollPane = new javax.swing.JScrollPane();
        verbsTable = new javax.swing.JTable();
        verbsInfoLabel = new javax.swing.JLabel();
        verbsWordClassLabel = new javax.swing.JLabel();
        verbsWordClassComboBox = new javax.swing.JComboBox<>();
        verbsBeginsCheckBox = new javax.swing.JCheckBox();
        verbsBeginsTextField = new javax.swing.JTextField();
        verbsContainsCheckBox = new javax.swing.JCheckBox();
        verbsContainsTextField = new javax.swing.JTextField();
        verbsEndsCheckBox = new javax.swing.JCheckBox();
        verbsEndsTextField = new javax.swing.JTextField();
        verbsCloseButton = new javax.swing.JButton();

        // Closing from the title bar disposes this frame only.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The window title and the widget texts are looked up by key in the resource map the
        // application framework keeps for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(AllSynsetsFrame.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        synsetsTabbedPane.setName("synsetsTabbedPane"); // NOI18N

        adjectivesPanel.setName("adjectivesPanel"); // NOI18N

        adjectivesScrollPane.setName("adjectivesScrollPane"); // NOI18N

        // The model from initData. The sorter installed later in the constructor wraps this same
        // model.
        adjectivesTable.setModel(allAdjectivesTableModel);
        adjectivesTable.setName("adjectivesTable"); // NOI18N
        adjectivesScrollPane.setViewportView(adjectivesTable);

        adjectivesInfoLabel.setText(resourceMap.getString("adjectivesInfoLabel.text")); // NOI18N
        adjectivesInfoLabel.setName("adjectivesInfoLabel"); // NOI18N

        adjectivesBeginsCheckBox.setText(resourceMap.getString("adjectivesBeginsCheckBox.text")); // NOI18N
        adjectivesBeginsCheckBox.setName("adjectivesBeginsCheckBox"); // NOI18N

        adjectivesBeginsTextField.setName("adjectivesBeginsTextField"); // NOI18N

        adjectivesContainsCheckBox.setText(resourceMap.getString("adjectivesContainsCheckBox.text")); // NOI18N
        adjectivesContainsCheckBox.setName("adjectivesContainsCheckBox"); // NOI18N

        adjectivesContainsTextField.setName("adjectivesContainsTextField"); // NOI18N

        adjectivesEndsCheckBox.setText(resourceMap.getString("adjectivesEndsCheckBox.text")); // NOI18N
        adjectivesEndsCheckBox.setName("adjectivesEndsCheckBox"); // NOI18N

        adjectivesEndsTextField.setName("adjectivesEndsTextField"); // NOI18N

        // Uses the model built in initData, so the combo lists the sorted word classes together
        // with the all-classes entry.
        adjectivesWordClassComboBox.setModel(adjectivesWordClassListModel);
        adjectivesWordClassComboBox.setName("adjectivesWordClassComboBox"); // NOI18N

        adjectivesWordClassLabel.setText(resourceMap.getString("adjectivesWordClassLabel.text")); // NOI18N
        adjectivesWordClassLabel.setName("adjectivesWordClassLabel"); // NOI18N

        // Looks up this frame's @Action methods. The key closeListOfAllSynsets must match the
        // method name.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(AllSynsetsFrame.class, this);
        adjectivesCloseButton.setAction(actionMap.get("closeListOfAllSynsets")); // NOI18N
        // setText after setAction overrides the text that setAction copied from the action.
        adjectivesCloseButton.setText(resourceMap.getString("adjectivesCloseButton.text")); // NOI18N
        adjectivesCloseButton.setName("adjectivesCloseButton"); // NOI18N

        // Horizontal layout: the filter controls sit in one row with text-field widths of 71, 75
        // and 69. A gap of at least 33 grows to push the close button to the right edge. The info
        // label and the table's scroll pane each take their own line in the same column.
        javax.swing.GroupLayout adjectivesPanelLayout = new javax.swing.GroupLayout(adjectivesPanel);
        adjectivesPanel.setLayout(adjectivesPanelLayout);
        adjectivesPanelLayout.setHorizontalGroup(
            adjectivesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adjectivesPanelLayout.createSequentialGroup()
                .addGroup(adjectivesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(adjectivesPanelLayout.createSequentialGroup()
                        .addComponent(adjectivesBeginsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesContainsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesEndsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adjectivesWordClassLabel)
                        .addGap(2, 2, 2)
                        .addComponent(adjectivesWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                        .addComponent(adjectivesCloseButton))
                    .addGroup(adjectivesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(adjectivesInfoLabel))
                    .addGroup(adjectivesPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(adjectivesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical layout: only the scroll pane stretches (default 281, no upper bound), so extra
        // height goes to the table. The info label and the baseline-aligned control row stay at
        // the bottom.
        adjectivesPanelLayout.setVerticalGroup(
            adjectivesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, adjectivesPanelLayout.createSequentialGroup()
                .addComponent(adjectivesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adjectivesInfoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adjectivesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(adjectivesBeginsCheckBox)
                    .addComponent(adjectivesBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjectivesContainsCheckBox)
                    .addComponent(adjectivesContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjectivesEndsCheckBox)
                    .addComponent(adjectivesEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjectivesWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjectivesWordClassLabel)
                    .addComponent(adjectivesCloseButton)))
        );

        // Added first, which makes the adjectives tab index 0. The constructor replaces this plain
        // title with one that carries the row count.
        synsetsTabbedPane.addTab("Adjectives", adjectivesPanel);

        adverbsPanel.setName("adverbsPanel"); // NOI18N

        adverbsScrollPane.setName("adverbsScrollPane"); // NOI18N

        // adverbsTable gets a model even when adverbs are unavailable, because initData always
        // builds one.
        adverbsTable.setModel(allAdverbsTableModel);
        adverbsTable.setName("adverbsTable"); // NOI18N
        adverbsScrollPane.setViewportView(adverbsTable);

        adverbsInfoLabel.setText(resourceMap.getString("adverbsInfoLabel.text")); // NOI18N
        adverbsInfoLabel.setName("adverbsInfoLabel"); // NOI18N

        adverbsBeginsCheckBox.setText(resourceMap.getString("adverbsBeginsCheckBox.text")); // NOI18N
        adverbsBeginsCheckBox.setName("adverbsBeginsCheckBox"); // NOI18N

        adverbsBeginsTextField.setName("adverbsBeginsTextField"); // NOI18N

        adverbsContainsCheckBox.setText(resourceMap.getString("adverbsContainsCheckBox.text")); // NOI18N
        adverbsContainsCheckBox.setName("adverbsContainsCheckBox"); // NOI18N

        adverbsContainsTextField.setName("adverbsContainsTextField"); // NOI18N

        adverbsEndsCheckBox.setText(resourceMap.getString("adverbsEndsCheckBox.text")); // NOI18N
        adverbsEndsCheckBox.setName("adverbsEndsCheckBox"); // NOI18N

        adverbsEndsTextField.setName("adverbsEndsTextField"); // NOI18N

        // The adverbs combo gets its own model built from the same word-class list.
        adverbsWordClassComboBox.setModel(adverbsWordClassListModel);
        adverbsWordClassComboBox.setName("adverbsWordClassComboBox"); // NOI18N

        adverbsWordClassLabel.setText(resourceMap.getString("adverbsWordClassLabel.text")); // NOI18N
        adverbsWordClassLabel.setName("adverbsWordClassLabel"); // NOI18N

        // All four close buttons share the one action, so each tab's button closes the whole
        // frame.
        adverbsCloseButton.setAction(actionMap.get("closeListOfAllSynsets")); // NOI18N
        adverbsCloseButton.setText(resourceMap.getString("adverbsCloseButton.text")); // NOI18N
        adverbsCloseButton.setName("adverbsCloseButton"); // NOI18N

        // The adverbs panel repeats the adjectives layout, with the adverb widgets.
        javax.swing.GroupLayout adverbsPanelLayout = new javax.swing.GroupLayout(adverbsPanel);
        adverbsPanel.setLayout(adverbsPanelLayout);
        adverbsPanelLayout.setHorizontalGroup(
            adverbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(adverbsPanelLayout.createSequentialGroup()
                .addGroup(adverbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(adverbsPanelLayout.createSequentialGroup()
                        .addComponent(adverbsBeginsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsContainsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsEndsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(adverbsWordClassLabel)
                        .addGap(2, 2, 2)
                        .addComponent(adverbsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                        .addComponent(adverbsCloseButton))
                    .addGroup(adverbsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(adverbsInfoLabel))
                    .addGroup(adverbsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(adverbsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)))
                .addContainerGap())
        );
        adverbsPanelLayout.setVerticalGroup(
            adverbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, adverbsPanelLayout.createSequentialGroup()
                .addComponent(adverbsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adverbsInfoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adverbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(adverbsBeginsCheckBox)
                    .addComponent(adverbsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adverbsContainsCheckBox)
                    .addComponent(adverbsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adverbsEndsCheckBox)
                    .addComponent(adverbsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adverbsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(adverbsWordClassLabel)
                    .addComponent(adverbsCloseButton)))
        );

        // Second tab, index 1. Unlike the other three, its title comes from the resource map,
        // though the constructor overwrites it too.
        synsetsTabbedPane.addTab(resourceMap.getString("adverbsPanel.TabConstraints.tabTitle"), adverbsPanel); // NOI18N

        nounsPanel.setName("nounsPanel"); // NOI18N

        nounsScrollPane.setName("nounsScrollPane"); // NOI18N

        // The nouns model, which nounsSorter later wraps.
        nounsTable.setModel(allNounsTableModel);
        nounsTable.setName("nounsTable"); // NOI18N
        nounsScrollPane.setViewportView(nounsTable);

        nounsInfoLabel.setText(resourceMap.getString("nounsInfoLabel.text")); // NOI18N
        nounsInfoLabel.setName("nounsInfoLabel"); // NOI18N

        nounsBeginsCheckBox.setText(resourceMap.getString("nounsBeginsCheckBox.text")); // NOI18N
        nounsBeginsCheckBox.setName("nounsBeginsCheckBox"); // NOI18N

        nounsBeginsTextField.setName("nounsBeginsTextField"); // NOI18N

        nounsContainsCheckBox.setText(resourceMap.getString("nounsContainsCheckBox.text")); // NOI18N
        nounsContainsCheckBox.setName("nounsContainsCheckBox"); // NOI18N

        nounsContainsTextField.setName("nounsContainsTextField"); // NOI18N

        nounsEndsCheckBox.setText(resourceMap.getString("nounsEndsCheckBox.text")); // NOI18N
        nounsEndsCheckBox.setName("nounsEndsCheckBox"); // NOI18N

        nounsEndsTextField.setName("nounsEndsTextField"); // NOI18N

        nounsWordClassLabel.setText(resourceMap.getString("nounsWordClassLabel.text")); // NOI18N
        nounsWordClassLabel.setName("nounsWordClassLabel"); // NOI18N

        // The nouns combo's model, holding the word-class list with the all-classes entry.
        nounsWordClassComboBox.setModel(nounsWordClassListModel);
        nounsWordClassComboBox.setName("nounsWordClassComboBox"); // NOI18N

        nounsCloseButton.setAction(actionMap.get("closeListOfAllSynsets")); // NOI18N
        nounsCloseButton.setText(resourceMap.getString("nounsCloseButton.text")); // NOI18N
        nounsCloseButton.setName("nounsCloseButton"); // NOI18N

        // Same layout as the other panels, with the noun widgets.
        javax.swing.GroupLayout nounsPanelLayout = new javax.swing.GroupLayout(nounsPanel);
        nounsPanel.setLayout(nounsPanelLayout);
        nounsPanelLayout.setHorizontalGroup(
            nounsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nounsPanelLayout.createSequentialGroup()
                .addGroup(nounsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(nounsPanelLayout.createSequentialGroup()
                        .addComponent(nounsBeginsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsContainsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsEndsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nounsWordClassLabel)
                        .addGap(2, 2, 2)
                        .addComponent(nounsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                        .addComponent(nounsCloseButton))
                    .addGroup(nounsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(nounsInfoLabel))
                    .addGroup(nounsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(nounsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)))
                .addContainerGap())
        );
        nounsPanelLayout.setVerticalGroup(
            nounsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, nounsPanelLayout.createSequentialGroup()
                .addComponent(nounsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nounsInfoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nounsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nounsBeginsCheckBox)
                    .addComponent(nounsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nounsContainsCheckBox)
                    .addComponent(nounsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nounsEndsCheckBox)
                    .addComponent(nounsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nounsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nounsWordClassLabel)
                    .addComponent(nounsCloseButton)))
        );

        // Third tab, index 2, which the noun title updates rely on.
        synsetsTabbedPane.addTab("Nouns", nounsPanel);

        verbsPanel.setName("verbsPanel"); // NOI18N

        verbsScrollPane.setName("verbsScrollPane"); // NOI18N

        // The verbs model, which verbsSorter later wraps.
        verbsTable.setModel(allVerbsTableModel);
        verbsTable.setName("verbsTable"); // NOI18N
        verbsScrollPane.setViewportView(verbsTable);

        verbsInfoLabel.setText(resourceMap.getString("verbsInfoLabel.text")); // NOI18N
        verbsInfoLabel.setName("verbsInfoLabel"); // NOI18N

        verbsWordClassLabel.setText(resourceMap.getString("verbsWordClassLabel.text")); // NOI18N
        verbsWordClassLabel.setName("verbsWordClassLabel"); // NOI18N

        // Creation and setup order of these widgets does not change the layout; the group layout
        // below fixes where each one goes.
        verbsWordClassComboBox.setModel(verbsWordClassListModel);
        verbsWordClassComboBox.setName("verbsWordClassComboBox"); // NOI18N

        verbsBeginsCheckBox.setText(resourceMap.getString("verbsBeginsCheckBox.text")); // NOI18N
        verbsBeginsCheckBox.setName("verbsBeginsCheckBox"); // NOI18N

        verbsBeginsTextField.setName("verbsBeginsTextField"); // NOI18N

        verbsContainsCheckBox.setText(resourceMap.getString("verbsContainsCheckBox.text")); // NOI18N
        verbsContainsCheckBox.setName("verbsContainsCheckBox"); // NOI18N

        verbsContainsTextField.setName("verbsContainsTextField"); // NOI18N

        verbsEndsCheckBox.setText(resourceMap.getString("verbsEndsCheckBox.text")); // NOI18N
        verbsEndsCheckBox.setName("verbsEndsCheckBox"); // NOI18N

        verbsEndsTextField.setName("verbsEndsTextField"); // NOI18N

        verbsCloseButton.setAction(actionMap.get("closeListOfAllSynsets")); // NOI18N
        verbsCloseButton.setText(resourceMap.getString("verbsCloseButton.text")); // NOI18N
        verbsCloseButton.setName("verbsCloseButton"); // NOI18N

        // Same layout as the other panels, with the verb widgets.
        javax.swing.GroupLayout verbsPanelLayout = new javax.swing.GroupLayout(verbsPanel);
        verbsPanel.setLayout(verbsPanelLayout);
        verbsPanelLayout.setHorizontalGroup(
            verbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(verbsPanelLayout.createSequentialGroup()
                .addGroup(verbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(verbsPanelLayout.createSequentialGroup()
                        .addComponent(verbsBeginsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsContainsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsEndsCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verbsWordClassLabel)
                        .addGap(2, 2, 2)
                        .addComponent(verbsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                        .addComponent(verbsCloseButton))
                    .addGroup(verbsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(verbsInfoLabel))
                    .addGroup(verbsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(verbsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)))
                .addContainerGap())
        );
        verbsPanelLayout.setVerticalGroup(
            verbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, verbsPanelLayout.createSequentialGroup()
                .addComponent(verbsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(verbsInfoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(verbsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(verbsBeginsCheckBox)
                    .addComponent(verbsBeginsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(verbsContainsCheckBox)
                    .addComponent(verbsContainsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(verbsEndsCheckBox)
                    .addComponent(verbsEndsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(verbsWordClassComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(verbsWordClassLabel)
                    .addComponent(verbsCloseButton)))
        );

        // Fourth and last tab, index 3.
        synsetsTabbedPane.addTab("Verbs", verbsPanel);

        // The tabbed pane fills the content pane and stretches both ways, with a default size of
        // 815 by 389.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(synsetsTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 815, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(synsetsTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
        );

        // pack sizes the frame from the layouts' preferred sizes before the constructor adds
        // sorters, listeners and column sizing.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox adjectivesBeginsCheckBox;
    /**
     * Text fields act only on Enter. Their constructor listener ticks the matching check box and
     * rebuilds the filter; otherwise the text is read at the next rebuild.
     */
    private javax.swing.JTextField adjectivesBeginsTextField;
    /**
     * Bound to closeListOfAllSynsets in initComponents, like the other three close buttons.
     */
    private javax.swing.JButton adjectivesCloseButton;
    /**
     * Each check box enables its text test only while ticked, and toggling it refilters through
     * the tab's shared listener.
     */
    private javax.swing.JCheckBox adjectivesContainsCheckBox;
    private javax.swing.JTextField adjectivesContainsTextField;
    private javax.swing.JCheckBox adjectivesEndsCheckBox;
    private javax.swing.JTextField adjectivesEndsTextField;
    /**
     * Its text comes only from the resource map; nothing in this class changes it afterwards.
     */
    private javax.swing.JLabel adjectivesInfoLabel;
    private javax.swing.JPanel adjectivesPanel;
    private javax.swing.JScrollPane adjectivesScrollPane;
    /**
     * Holds allAdjectivesTableModel with adjectivesSorter installed. The constructor turns
     * auto-resize off before sizing columns 0 and 2.
     */
    private javax.swing.JTable adjectivesTable;
    /**
     * A raw JComboBox. Its selected item is compared against column 2 of the model in the
     * adjectives filter.
     */
    private javax.swing.JComboBox adjectivesWordClassComboBox;
    private javax.swing.JLabel adjectivesWordClassLabel;
    private javax.swing.JCheckBox adverbsBeginsCheckBox;
    private javax.swing.JTextField adverbsBeginsTextField;
    private javax.swing.JButton adverbsCloseButton;
    private javax.swing.JCheckBox adverbsContainsCheckBox;
    private javax.swing.JTextField adverbsContainsTextField;
    private javax.swing.JCheckBox adverbsEndsCheckBox;
    private javax.swing.JTextField adverbsEndsTextField;
    private javax.swing.JLabel adverbsInfoLabel;
    private javax.swing.JPanel adverbsPanel;
    private javax.swing.JScrollPane adverbsScrollPane;
    private javax.swing.JTable adverbsTable;
    /**
     * Gets a listener only when adverbs are available.
     */
    private javax.swing.JComboBox adverbsWordClassComboBox;
    private javax.swing.JLabel adverbsWordClassLabel;
    private javax.swing.JCheckBox nounsBeginsCheckBox;
    private javax.swing.JTextField nounsBeginsTextField;
    private javax.swing.JButton nounsCloseButton;
    private javax.swing.JCheckBox nounsContainsCheckBox;
    private javax.swing.JTextField nounsContainsTextField;
    private javax.swing.JCheckBox nounsEndsCheckBox;
    private javax.swing.JTextField nounsEndsTextField;
    private javax.swing.JLabel nounsInfoLabel;
    private javax.swing.JPanel nounsPanel;
    private javax.swing.JScrollPane nounsScrollPane;
    /**
     * Holds allNounsTableModel with nounsSorter installed. The constructor turns auto-resize off
     * here too.
     */
    private javax.swing.JTable nounsTable;
    /**
     * Selecting an item here refilters only the nouns table, and index 0 means any word class.
     */
    private javax.swing.JComboBox nounsWordClassComboBox;
    private javax.swing.JLabel nounsWordClassLabel;
    /**
     * The numeric indexes in the setTitleAt calls rely on this pane's tab order: adjectives,
     * adverbs, nouns, verbs.
     */
    private javax.swing.JTabbedPane synsetsTabbedPane;
    private javax.swing.JCheckBox verbsBeginsCheckBox;
    private javax.swing.JTextField verbsBeginsTextField;
    private javax.swing.JButton verbsCloseButton;
    private javax.swing.JCheckBox verbsContainsCheckBox;
    private javax.swing.JTextField verbsContainsTextField;
    private javax.swing.JCheckBox verbsEndsCheckBox;
    private javax.swing.JTextField verbsEndsTextField;
    private javax.swing.JLabel verbsInfoLabel;
    private javax.swing.JPanel verbsPanel;
    private javax.swing.JScrollPane verbsScrollPane;
    /**
     * Holds allVerbsTableModel with verbsSorter installed.
     */
    private javax.swing.JTable verbsTable;
    /**
     * Selecting an item here refilters only the verbs table.
     */
    private javax.swing.JComboBox verbsWordClassComboBox;
    private javax.swing.JLabel verbsWordClassLabel;
    // End of variables declaration//GEN-END:variables
}

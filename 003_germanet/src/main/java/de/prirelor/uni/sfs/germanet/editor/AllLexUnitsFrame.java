/*
 * Builds a window that lists every lexical unit, split into four tabs: adjectives, adverbs, nouns
 * and verbs. The constructor pulls the rows from the connection API in initData, builds the Swing
 * widgets in initComponents, and then puts a TableRowSorter on each table. Each sorter gets a
 * RowFilter from the matching configure method, and that filter reads the filter checkboxes and
 * text fields each time it tests a row. Each tab title shows how many rows are visible after
 * filtering. The search button hands the selected lexeme to the main editor view, and the close
 * button disposes the frame.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.table.TableRowSorter;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Every widget, sorter and model is held in an instance field, because the anonymous listeners and
 * row filters built in the constructor read those fields later, when events arrive on the Swing
 * event thread.
 */
public class AllLexUnitsFrame extends JFrame {

	/**
	 * Setup must run in this order: create the synonym map, load the data, build the components,
	 * attach the sorters, register the listeners, then size the columns. Each step uses fields
	 * that an earlier step has set.
	 */
	public AllLexUnitsFrame(GermaNetEditorView germaNetEditorView, ConnectionAPI connectionAPI) throws Exception {
		this.germaNetEditorView = germaNetEditorView;
		this.connectionAPI = connectionAPI;
		// The map must exist before initData runs, because every loop there reads from it and
		// writes to it.
		synonyms = new HashMap<Integer, ArrayList<String>>();
		// Runs before initComponents because initComponents passes the four table model fields to
		// setModel. JTable.setModel rejects null with an IllegalArgumentException, so building the
		// components first would fail.
		initData();
		// The tables exist only after this call, so the sorters below cannot be created any
		// earlier.
		initComponents();
// Nouns
		nounsSorter = new TableRowSorter<AllLexUnitsTableModel>(allNounsTableModel);
		// Before any filter is set, the sorter shows every model row in the model's order.
		// Clicking a column header lets the user sort by that column.
		nounsTable.setRowSorter(nounsSorter);
		// With no filter set, the view row count equals the model row count. For 12345 nouns in an
		// English default locale, "%,d" gives "Nouns (12,345)". The grouping separator follows the
		// default locale. This title replaces the one that initComponents took from the resource
		// map.
		lexUnitsTabbedPane.setTitleAt(2, "Nouns (" + String.format("%,d", nounsSorter.getViewRowCount()) + ")");
// Verbs
		verbsSorter = new TableRowSorter<AllLexUnitsTableModel>(allVerbsTableModel);
		verbsTable.setRowSorter(verbsSorter);
		// Index 3 is the verbs tab because initComponents adds the tabs in the order adjectives,
		// adverbs, nouns, verbs. If that order changes, every setTitleAt index here and in the
		// configure methods must change with it.
		lexUnitsTabbedPane.setTitleAt(3, "Verbs (" + String.format("%,d", verbsSorter.getViewRowCount()) + ")");
// Adjectives
		adjectivesSorter = new TableRowSorter<AllLexUnitsTableModel>(allAdjectivesTableModel);
		adjectivesTable.setRowSorter(adjectivesSorter);
		// Index 0 is the adjectives tab, the first tab added in initComponents.
		lexUnitsTabbedPane.setTitleAt(0, "Adjectives (" + String.format("%,d", adjectivesSorter.getViewRowCount()) + ")");
// Adverb
		adverbsSorter = new TableRowSorter<AllLexUnitsTableModel>(allAdverbsTableModel);
		adverbsTable.setRowSorter(adverbsSorter);
		// When adverbs are not available, the adverb model was built from an empty list, so this
		// tab reads "Adverbs (0)".
		lexUnitsTabbedPane.setTitleAt(1, "Adverbs (" + String.format("%,d", adverbsSorter.getViewRowCount()) + ")");
// Add action listeners to JTexFields
// Nouns
		nounsBeginsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Pressing Enter in the field ticks the matching box so the typed text takes
				// effect. setSelected does not fire an ActionEvent, so the checkbox's own action
				// listener does not run a second filter pass.
				nounsBeginsCheckBox.setSelected(true);
				configureNounsRowFilter();
			}
		});
		// Same pattern for the contains field: Enter ticks the box and rebuilds the noun filter.
		nounsContainsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				nounsContainsCheckBox.setSelected(true);
				configureNounsRowFilter();
			}
		});
		// Same pattern for the ends field. The ends test is the last test the noun filter applies.
		nounsEndsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				nounsEndsCheckBox.setSelected(true);
				configureNounsRowFilter();
			}
		});
// Verbs
		verbsBeginsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				verbsBeginsCheckBox.setSelected(true);
				configureVerbsRowFilter();
			}
		});
		// Verbs follow the same Enter-ticks-the-box pattern. All five verb fields feed one
		// combined filter.
		verbsContainsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				verbsContainsCheckBox.setSelected(true);
				configureVerbsRowFilter();
			}
		});
		verbsEndsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				verbsEndsCheckBox.setSelected(true);
				configureVerbsRowFilter();
			}
		});
		// The frames field ticks its box and rebuilds the verb filter. The filter then matches
		// this text against the frames column, not the lexeme.
		verbsFramesTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				verbsFramesCheckBox.setSelected(true);
				configureVerbsRowFilter();
			}
		});
		// The examples field works like the frames field, but the filter matches it against the
		// examples column.
		verbsExamplesTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				verbsExamplesCheckBox.setSelected(true);
				configureVerbsRowFilter();
			}
		});
		// The hypernym count combo box has no checkbox. Its selected index alone decides whether
		// the hypernym test applies, and index 0 turns it off.
		verbsNumberOfHypernyms.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent ie) {
				// A change of selection fires a DESELECTED event for the old item and a SELECTED
				// event for the new one. Reacting only to SELECTED rebuilds the filter once per
				// change instead of twice.
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					// The index is copied into a field because the verb row filter reads that
					// field for every row. The filter does not query the combo box itself.
					verbsNumberOfHypernymsIndex = verbsNumberOfHypernyms.getSelectedIndex();
					configureVerbsRowFilter();
				}
			}
		});
// Adjectives
		adjectivesBeginsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Adjectives use the same Enter-ticks-the-box pattern as nouns, with the same
				// three tests.
				adjectivesBeginsCheckBox.setSelected(true);
				configureAdjectivesRowFilter();
			}
		});
		adjectivesContainsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				adjectivesContainsCheckBox.setSelected(true);
				configureAdjectivesRowFilter();
			}
		});
		adjectivesEndsTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				adjectivesEndsCheckBox.setSelected(true);
				configureAdjectivesRowFilter();
			}
		});
// Adverbs
		if (adverbsAvailable) {
			// Adverb listeners are registered only when the database reports adverbs. Otherwise
			// the adverb fields and checkboxes stay on screen but do nothing, and the adverb table
			// stays empty.
			adverbsBeginsTextField.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					adverbsBeginsCheckBox.setSelected(true);
					configureAdverbsRowFilter();
				}
			});
			adverbsContainsTextField.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					adverbsContainsCheckBox.setSelected(true);
					configureAdverbsRowFilter();
				}
			});
			adverbsEndsTextField.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					adverbsEndsCheckBox.setSelected(true);
					configureAdverbsRowFilter();
				}
			});
		}

// Configure filter
// Create action listeners for checkboxes
// Nouns
		ActionListener nounsActionListener = new ActionListener() {

			// Clicking a checkbox fires an ActionEvent. One shared listener per part of speech
			// rebuilds that tab's whole filter, so ticking or unticking any box re-applies every
			// test.
			@Override
			public void actionPerformed(ActionEvent e) {
				configureNounsRowFilter();
			}
		};
// Verbs
		ActionListener verbsActionListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				configureVerbsRowFilter();
			}
		};
// Adjectives
		ActionListener adjectivesActionListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				configureAdjectivesRowFilter();
			}
		};
// Adverbs
		if (adverbsAvailable) {
			// Created only when adverbs are available, matching the guard on the adverb text field
			// listeners above.
			ActionListener adverbsActionListener = new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					configureAdverbsRowFilter();
				}
			};
			// All three adverb boxes share one listener, because the filter reads the state of all
			// three anyway.
			adverbsBeginsCheckBox.addActionListener(adverbsActionListener);
			adverbsContainsCheckBox.addActionListener(adverbsActionListener);
			adverbsEndsCheckBox.addActionListener(adverbsActionListener);
		}
		// Each checkbox is wired only to its own part of speech. A box on one tab never changes
		// the rows shown on another tab.
		adjectivesBeginsCheckBox.addActionListener(adjectivesActionListener);
		adjectivesContainsCheckBox.addActionListener(adjectivesActionListener);
		adjectivesEndsCheckBox.addActionListener(adjectivesActionListener);
		nounsBeginsCheckBox.addActionListener(nounsActionListener);
		nounsContainsCheckBox.addActionListener(nounsActionListener);
		nounsEndsCheckBox.addActionListener(nounsActionListener);
		// All five verb checkboxes share one listener. The hypernym combo box is handled by its
		// own item listener above.
		verbsBeginsCheckBox.addActionListener(verbsActionListener);
		verbsContainsCheckBox.addActionListener(verbsActionListener);
		verbsEndsCheckBox.addActionListener(verbsActionListener);
		verbsFramesCheckBox.addActionListener(verbsActionListener);
		verbsExamplesCheckBox.addActionListener(verbsActionListener);
// Adjust columns of tables
		List<Integer> columnsToAdjust = new ArrayList<Integer>();
		// Only columns 0 and 2 are handed to the adjusters. The same list object is shared by all
		// four adjusters.
		columnsToAdjust.add(0);
		columnsToAdjust.add(2);
// Adjectives
		adjectivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The adjuster is kept in a field, so it stays reachable after the constructor returns.
		adjectivesTableTCA = new TableColumnsAdjuster(adjectivesTable);
		adjectivesTableTCA.setColumnsToAdjust(columnsToAdjust);
		// Runs once, after the data is loaded and the sorter is attached, so the widths are
		// measured against the rows present at that moment.
		adjectivesTableTCA.adjustColumns();
// Adverbs
		adverbsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		adverbsTableTCA = new TableColumnsAdjuster(adverbsTable);
		adverbsTableTCA.setColumnsToAdjust(columnsToAdjust);
		adverbsTableTCA.adjustColumns();
// Nouns
		nounsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		nounsTableTCA = new TableColumnsAdjuster(nounsTable);
		nounsTableTCA.setColumnsToAdjust(columnsToAdjust);
		nounsTableTCA.adjustColumns();
// Verbs
		verbsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Same column setup for verbs. Verb rows carry an extra hypernym value, but only columns 0
		// and 2 are adjusted here as well.
		verbsTableTCA = new TableColumnsAdjuster(verbsTable);
		verbsTableTCA.setColumnsToAdjust(columnsToAdjust);
		verbsTableTCA.adjustColumns();
	}

	/**
	 * Runs four similar loops, one per part of speech. Each loop turns the result maps from the
	 * connection API into Object arrays for a table model. Each loop also records, for every
	 * synset id, the orthographic forms that belong to it. All four loops share the synonyms map,
	 * so forms from every part of speech collect in one place.
	 */
	private void initData() {
// Nouns
		List<Map<String, Object>> gnResults = connectionAPI.findNounLexUnits();
		// A fresh list per part of speech. Each table model gets only its own rows.
		List<Object> list = new ArrayList<Object>();
		Map<String, Object> gnRes;
		int synsetId;
		String orthForm;
		Object[] result;
		Iterator<Map<String, Object>> gnResIt = gnResults.iterator();
		while (gnResIt.hasNext()) {
			gnRes = gnResIt.next();
			// The synset id is cast to Integer and unboxed. A row whose synset_id is missing would
			// make intValue throw a NullPointerException and stop the whole load.
			synsetId = ((Integer) gnRes.get("synset_id")).intValue();
			orthForm = (String) gnRes.get("orth_form");
			// Each noun row holds the lexical unit id, orthographic form, synset id, frames and
			// examples, in that order. Each table model is built from arrays in this layout.
			result = new Object[5];
			result[0] = (Integer) gnRes.get("id"); // lexUnitId
			result[1] = orthForm; // lexUnit
			result[2] = synsetId;
			result[3] = (String) gnRes.get("frames");
			result[4] = (String) gnRes.get("examples");
			// Groups forms by synset id. If two noun rows share synset 42 with forms "Haus" and
			// "Gebäude", the map ends up as 42 -> [Haus, Gebäude] in result order. A form that
			// appears twice in a synset is added twice, because a list keeps duplicates.
			ArrayList<String> synonym = synonyms.get(synsetId);
			if (synonym == null) {
				synonym = new ArrayList<String>();
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			} else {
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			}
			// Rows keep the order the connection API returned them. The sorter can reorder them
			// later, in the view only.
			list.add(result);
		}
		// The synonym map object passed here is the same one passed to the other three models. At
		// this point it holds only noun entries, and the loops below keep adding to it.
		allNounsTableModel = new AllLexUnitsTableModel(list, synonyms);
// Verbs
		gnResults = connectionAPI.findVerbLexUnits();
		list = new ArrayList<Object>();
		Iterator<Map<String, Object>> verbsResIt = gnResults.iterator();
		while (verbsResIt.hasNext()) {
			gnRes = verbsResIt.next();
			synsetId = ((Integer) gnRes.get("synset_id")).intValue();
			orthForm = (String) gnRes.get("orth_form");
			// Verb rows have six slots, not five. Slot 5 holds the hypernym value that only the
			// verb query supplies.
			result = new Object[6];
			result[0] = (Integer) gnRes.get("id"); // lexUnitId
			result[1] = orthForm; // lexUnit
			result[2] = synsetId;
			result[3] = (String) gnRes.get("frames");
			result[4] = (String) gnRes.get("examples");
			// The hypernym value is read as a String here. The verb row filter later reads column
			// 6 of the model and casts it to a HashSet, so the model is what turns one into the
			// other.
			result[5] = (String) gnRes.get("hypernyms");
			ArrayList<String> synonym = synonyms.get(synsetId);
			if (synonym == null) {
				synonym = new ArrayList<String>();
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			} else {
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			}
			list.add(result);
		}
		// Built from the verb rows. By now the shared map also holds every verb form under its
		// synset id.
		allVerbsTableModel = new AllLexUnitsTableModel(list, synonyms);
// Adjectives
		gnResults = connectionAPI.findAdjectiveLexUnits();
		list = new ArrayList<Object>();
		Iterator<Map<String, Object>> adjectivesResIt = gnResults.iterator();
		while (adjectivesResIt.hasNext()) {
			gnRes = adjectivesResIt.next();
			synsetId = ((Integer) gnRes.get("synset_id")).intValue();
			orthForm = (String) gnRes.get("orth_form");
			result = new Object[5];
			result[0] = (Integer) gnRes.get("id"); // lexUnitId
			result[1] = orthForm; // lexUnit
			result[2] = synsetId;
			result[3] = (String) gnRes.get("frames");
			result[4] = (String) gnRes.get("examples");
			ArrayList<String> synonym = synonyms.get(synsetId);
			if (synonym == null) {
				synonym = new ArrayList<String>();
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			} else {
				synonym.add(orthForm);
				synonyms.put(synsetId, synonym);
			}
			list.add(result);
		}
		// By this point the synonym map holds noun, verb and adjective forms.
		allAdjectivesTableModel = new AllLexUnitsTableModel(list, synonyms);
// Adverb
		adverbsAvailable = connectionAPI.isAdverbsAvailable();
		// The list is reset before the availability check. When adverbs are not available, the
		// adverb model is built from an empty list instead of the adjective rows left over from
		// the previous loop.
		list = new ArrayList<Object>();
		if (adverbsAvailable) {
			// The adverb query runs only when the database reports adverbs.
			gnResults = connectionAPI.findAdverbLexUnits();
			Iterator<Map<String, Object>> adverbsResIt = gnResults.iterator();
			while (adverbsResIt.hasNext()) {
				gnRes = adverbsResIt.next();
				synsetId = ((Integer) gnRes.get("synset_id")).intValue();
				orthForm = (String) gnRes.get("orth_form");
				result = new Object[5];
				result[0] = (Integer) gnRes.get("id"); // lexUnitId
				result[1] = orthForm; // lexUnit
				result[2] = synsetId;
				result[3] = (String) gnRes.get("frames");
				result[4] = (String) gnRes.get("examples");
				ArrayList<String> synonym = synonyms.get(synsetId);
				if (synonym == null) {
					synonym = new ArrayList<String>();
					synonym.add(orthForm);
					synonyms.put(synsetId, synonym);
				} else {
					synonym.add(orthForm);
					synonyms.put(synsetId, synonym);
				}
				list.add(result);
			}
		}
		// Always built, even when empty, because initComponents gives this model to the adverbs
		// table and JTable does not accept a null model.
		allAdverbsTableModel = new AllLexUnitsTableModel(list, synonyms);
	}

	/**
	 * Builds a fresh filter and installs it on the noun sorter, then refreshes the tab count. A
	 * row is shown only if it passes every active test: begins with, contains, and ends with. A
	 * test counts as active only when its box is ticked and its text is not empty.
	 */
	private void configureNounsRowFilter() {
		// The anonymous filter reads the checkboxes and text fields each time it tests a row, not
		// when it is created. So any later re-filter by the sorter uses whatever the widgets hold
		// at that moment.
		RowFilter<AllLexUnitsTableModel, Integer> activeFilter = new RowFilter<AllLexUnitsTableModel, Integer>() {

			@Override
			public boolean include(RowFilter.Entry<? extends AllLexUnitsTableModel, ? extends Integer> entry) {
				AllLexUnitsTableModel model = entry.getModel();
				// Column 1 of the model is the lexeme. The lexeme and each search text are
				// lowercased in the default locale, so matching ignores case: "Haustür" with
				// begins "HAUS" gives "haustür".startsWith("haus"), which is true.
				String lexeme = ((String) model.getValueAt(entry.getIdentifier(), 1)).toLowerCase(); // 1 is the column number for lexeme

				// The tests are joined by AND. Each failing test returns false at once, so later
				// tests run only for rows that passed the earlier ones.
				if (nounsBeginsCheckBox.isSelected()) {
					// A ticked box with an empty field is ignored, so every row passes that test.
					if (!nounsBeginsTextField.getText().equals("")) {
						try {
							if (!lexeme.startsWith(nounsBeginsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							nounsBeginsCheckBox.setSelected(false);
							nounsBeginsTextField.setText("");
						}
					}
				}
				// Substring match anywhere in the lexeme. For "haustür", the text "st" matches and
				// "xy" does not.
				if (nounsContainsCheckBox.isSelected()) {
					if (!nounsContainsTextField.getText().equals("")) {
						try {
							if (!lexeme.contains(nounsContainsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							nounsContainsCheckBox.setSelected(false);
							nounsContainsTextField.setText("");
						}
					}
				}
				// The ends test comes last, so returning its result directly gives the same
				// outcome as falling through to the final return.
				if (nounsEndsCheckBox.isSelected()) {
					if (!nounsEndsTextField.getText().equals("")) {
						try {
							if (lexeme.endsWith(nounsEndsTextField.getText().toLowerCase())) {
								return true;
							} else {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							nounsEndsCheckBox.setSelected(false);
							nounsEndsTextField.setText("");
							return true;
						}
					}
				}
				// Reached when no active test rejected the row, including when no box is ticked at
				// all, so every row shows.
				return true;
			}
		};
		// Installing the filter makes the sorter re-filter all rows at once. This is what updates
		// the table after a checkbox click or an Enter key.
		nounsSorter.setRowFilter(activeFilter);
		// Read after setRowFilter, so the count reflects the new filter. For example, 120 noun
		// rows of which 7 start with "haus" give the title "Nouns (7)".
		lexUnitsTabbedPane.setTitleAt(2, "Nouns (" + String.format("%,d", nounsSorter.getViewRowCount()) + ")");
	}

	/**
	 * Same AND logic as the noun filter, with two more text tests (frames and examples) and a
	 * hypernym count test driven by the combo box index.
	 */
	private void configureVerbsRowFilter() {
		RowFilter<AllLexUnitsTableModel, Integer> activeFilter = new RowFilter<AllLexUnitsTableModel, Integer>() {

			@Override
			public boolean include(RowFilter.Entry<? extends AllLexUnitsTableModel, ? extends Integer> entry) {
				AllLexUnitsTableModel model = entry.getModel();
				// Column 1 holds the lexeme for verbs too.
				String lexeme = ((String) model.getValueAt(entry.getIdentifier(), 1)).toLowerCase(); // 1 is the column number for lexeme

				if (verbsBeginsCheckBox.isSelected()) {
					if (!verbsBeginsTextField.getText().equals("")) {
						try {
							if (!lexeme.startsWith(verbsBeginsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							verbsBeginsCheckBox.setSelected(false);
							verbsBeginsTextField.setText("");
						}
					}
				}
				if (verbsContainsCheckBox.isSelected()) {
					if (!verbsContainsTextField.getText().equals("")) {
						try {
							if (!lexeme.contains(verbsContainsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							verbsContainsCheckBox.setSelected(false);
							verbsContainsTextField.setText("");
						}
					}
				}
				// Unlike the noun filter, the verb ends test does not return on success, because
				// the frames, examples and hypernym tests still have to run after it.
				if (verbsEndsCheckBox.isSelected()) {
					if (!verbsEndsTextField.getText().equals("")) {
						try {
							if (!lexeme.endsWith(verbsEndsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							verbsEndsCheckBox.setSelected(false);
							verbsEndsTextField.setText("");
						}
					}
				}
				// The frames test reads model column 4 and does a case-insensitive substring
				// match. The column value is read only when this test is active.
				if (verbsFramesCheckBox.isSelected()) {
					if (!verbsFramesTextField.getText().equals("")) {
						// The value is cast to String and lowercased. A null value in this column
						// would throw a NullPointerException while the row is being filtered.
						String frames = ((String) model.getValueAt(entry.getIdentifier(), 4)).toLowerCase(); // 4 is the column number for frames
						try {
							if (!frames.contains(verbsFramesTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							verbsFramesCheckBox.setSelected(false);
							verbsFramesTextField.setText("");
						}
					}
				}
				if (verbsExamplesCheckBox.isSelected()) {
					if (!verbsExamplesTextField.getText().equals("")) {
						// Model column 5 is read for the examples test, in the same
						// case-insensitive way.
						String examples = ((String) model.getValueAt(entry.getIdentifier(), 5)).toLowerCase(); // 5 is the column number for examples
						try {
							if (!examples.contains(verbsExamplesTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							verbsExamplesCheckBox.setSelected(false);
							verbsExamplesTextField.setText("");
						}
					}
				}
				// Index 0 means any number of hypernyms, so this branch applies no test.
				if (verbsNumberOfHypernymsIndex == 0) {
// do nothing
				}
				// Index 1 keeps only rows whose hypernym set from model column 6 has exactly one
				// element. The combo box items are listed in initComponents in this same index
				// order.
				if (verbsNumberOfHypernymsIndex == 1) {
					HashSet<String> hypernyms = (HashSet<String>) model.getValueAt(entry.getIdentifier(), 6);
					if (hypernyms.size() != 1) {
						return false;
					}
				}
				// Index 2 requires exactly two hypernyms.
				if (verbsNumberOfHypernymsIndex == 2) {
					HashSet<String> hypernyms = (HashSet<String>) model.getValueAt(entry.getIdentifier(), 6);
					if (hypernyms.size() != 2) {
						return false;
					}
				}
				// Index 3 keeps rows with three or more hypernyms. For example, a set of size 3
				// passes and a set of size 2 is hidden.
				if (verbsNumberOfHypernymsIndex == 3) {
					HashSet<String> hypernyms = (HashSet<String>) model.getValueAt(entry.getIdentifier(), 6);
					if (hypernyms.size() < 3) {
						return false;
					}
				}
				return true;
			}
		};
		// Installing the filter re-filters the verb rows, and the tab title below then shows the
		// new count.
		verbsSorter.setRowFilter(activeFilter);
		lexUnitsTabbedPane.setTitleAt(3, "Verbs (" + String.format("%,d", verbsSorter.getViewRowCount()) + ")");
	}

	/**
	 * Same three tests as the noun filter, applied to the adjectives table and its widgets.
	 */
	private void configureAdjectivesRowFilter() {
		RowFilter<AllLexUnitsTableModel, Integer> activeFilter = new RowFilter<AllLexUnitsTableModel, Integer>() {

			@Override
			public boolean include(RowFilter.Entry<? extends AllLexUnitsTableModel, ? extends Integer> entry) {
				AllLexUnitsTableModel model = entry.getModel();
				String lexeme = ((String) model.getValueAt(entry.getIdentifier(), 1)).toLowerCase(); // 1 is the column number for lexeme

				if (adjectivesBeginsCheckBox.isSelected()) {
					if (!adjectivesBeginsTextField.getText().equals("")) {
						try {
							if (!lexeme.startsWith(adjectivesBeginsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adjectivesBeginsCheckBox.setSelected(false);
							adjectivesBeginsTextField.setText("");
						}
					}
				}
				if (adjectivesContainsCheckBox.isSelected()) {
					if (!adjectivesContainsTextField.getText().equals("")) {
						try {
							if (!lexeme.contains(adjectivesContainsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adjectivesContainsCheckBox.setSelected(false);
							adjectivesContainsTextField.setText("");
						}
					}
				}
				if (adjectivesEndsCheckBox.isSelected()) {
					if (!adjectivesEndsTextField.getText().equals("")) {
						try {
							// Last test, so its result is returned directly.
							if (lexeme.endsWith(adjectivesEndsTextField.getText().toLowerCase())) {
								return true;
							} else {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adjectivesEndsCheckBox.setSelected(false);
							adjectivesEndsTextField.setText("");
							return true;
						}
					}
				}
				return true;
			}
		};
		// Re-filters the adjective rows, then updates tab 0 with the new visible count.
		adjectivesSorter.setRowFilter(activeFilter);
		lexUnitsTabbedPane.setTitleAt(0, "Adjectives (" + String.format("%,d", adjectivesSorter.getViewRowCount()) + ")");
	}

	/**
	 * Same three tests as the noun filter, for the adverbs table. This is only reachable through
	 * the listeners, which are wired only when adverbs are available.
	 */
	private void configureAdverbsRowFilter() {
		RowFilter<AllLexUnitsTableModel, Integer> activeFilter = new RowFilter<AllLexUnitsTableModel, Integer>() {

			@Override
			public boolean include(RowFilter.Entry<? extends AllLexUnitsTableModel, ? extends Integer> entry) {
				AllLexUnitsTableModel model = entry.getModel();
				String lexeme = ((String) model.getValueAt(entry.getIdentifier(), 1)).toLowerCase(); // 1 is the column number for lexeme

				if (adverbsBeginsCheckBox.isSelected()) {
					if (!adverbsBeginsTextField.getText().equals("")) {
						try {
							if (!lexeme.startsWith(adverbsBeginsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adverbsBeginsCheckBox.setSelected(false);
							adverbsBeginsTextField.setText("");
						}
					}
				}
				if (adverbsContainsCheckBox.isSelected()) {
					if (!adverbsContainsTextField.getText().equals("")) {
						try {
							if (!lexeme.contains(adverbsContainsTextField.getText().toLowerCase())) {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adverbsContainsCheckBox.setSelected(false);
							adverbsContainsTextField.setText("");
						}
					}
				}
				if (adverbsEndsCheckBox.isSelected()) {
					if (!adverbsEndsTextField.getText().equals("")) {
						try {
							if (lexeme.endsWith(adverbsEndsTextField.getText().toLowerCase())) {
								return true;
							} else {
								return false;
							}
						} catch (java.util.regex.PatternSyntaxException ex) {
							Toolkit.getDefaultToolkit().beep();
							adverbsEndsCheckBox.setSelected(false);
							adverbsEndsTextField.setText("");
							return true;
						}
					}
				}
				return true;
			}
		};
		// Tab 1 shows the adverb count. With no adverb rows this stays "Adverbs (0)" whatever the
		// filter is.
		adverbsSorter.setRowFilter(activeFilter);
		lexUnitsTabbedPane.setTitleAt(1, "Adverbs (" + String.format("%,d", adverbsSorter.getViewRowCount()) + ")");
	}

	/**
	 * The Swing Application Framework exposes this method as an action under its method name.
	 * initComponents looks up "searchReadingsInMainFrame" by that name, so renaming the method
	 * breaks the four search buttons.
	 */
	@Action
	public void searchReadingsInMainFrame() {
		String newSearchString = null;
		// The selected tab decides which table to read. The cases follow the tab order set in
		// initComponents: 0 adjectives, 1 adverbs, 2 nouns, 3 verbs.
		switch (lexUnitsTabbedPane.getSelectedIndex()) {
			case 0: { // Adjectives
				// With several rows selected, getSelectedRow returns only the first, so only that
				// lexeme is searched.
				if (adjectivesTable.getSelectedRowCount() > 0) {
					// getSelectedRow and JTable.getValueAt both work in view coordinates, and
					// JTable maps them to the model. So the right lexeme is found even when rows
					// are sorted or filtered.
					newSearchString = adjectivesTable.getValueAt(adjectivesTable.getSelectedRow(), 1).toString();
				}
				break;
			}
			case 1: { // Adverbs
				if (adverbsTable.getSelectedRowCount() > 0) {
					newSearchString = adverbsTable.getValueAt(adverbsTable.getSelectedRow(), 1).toString();
				}
				break;
			}
			case 2: { // Nouns
				if (nounsTable.getSelectedRowCount() > 0) {
					newSearchString = nounsTable.getValueAt(nounsTable.getSelectedRow(), 1).toString();
				}
				break;
			}
			case 3: { // Verbs
				if (verbsTable.getSelectedRowCount() > 0) {
					newSearchString = verbsTable.getValueAt(verbsTable.getSelectedRow(), 1).toString();
				}
				break;
			}
			default: {
				break;
			}
		}
		// Stays null when the current tab has no selection, and then nothing is sent to the editor
		// view.
		if (newSearchString != null) {
			// Passes the lexeme text to the main editor view that opened this frame, through the
			// reference saved in the constructor.
			germaNetEditorView.find(newSearchString);
		}
	}

	/**
	 * Bound by name to all four close buttons, so the name must stay "closeListOfAllLexUnits".
	 */
	@Action
	public void closeListOfAllLexUnits() {
		// Does the same as the window close box, because the default close operation is set to
		// DISPOSE_ON_CLOSE below.
		dispose();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// All widgets are created first so that the layout code further down can refer to any of
		// them.
		lexUnitsTabbedPane = new JTabbedPane();
		adjectivesPanel = new JPanel();
		adjectivesScrollPane = new JScrollPane();
		adjectivesTable = new JTable();
		adjectivesInfoLabel = new JLabel();
		adjectivesBeginsCheckBox = new JCheckBox();
		adjectivesBeginsTextField = new JTextField();
		adjectivesContainsCheckBox = new JCheckBox();
		adjectivesContainsTextField = new JTextField();
		adjectivesEndsCheckBox = new JCheckBox();
		adjectivesEndsTextField = new JTextField();
		adjectivesCloseButton = new JButton();
		adjectivesSearchReadingsButton = new JButton();
		adverbsPanel = new JPanel();
		adverbsScrollPane = new JScrollPane();
		adverbsTable = new JTable();
		adverbsInfoLabel = new JLabel();
		adverbsBeginsCheckBox = new JCheckBox();
		adverbsBeginsTextField = new JTextField();
		adverbsContainsCheckBox = new JCheckBox();
		adverbsContainsTextField = new JTextField();
		adverbsEndsCheckBox = new JCheckBox();
		adverbsEndsTextField = new JTextField();
		adverbsCloseButton = new JButton();
		adverbsSearchReadingsButton = new JButton();
		nounsPanel = new JPanel();
		nounsScrollPane = new JScrollPane();
		nounsTable = new JTable();
		nounsInfoLabel = new JLabel();
		nounsBeginsCheckBox = new JCheckBox();
		nounsBeginsTextField = new JTextField();
		nounsContainsCheckBox = new JCheckBox();
		nounsContainsTextField = new JTextField();
		nounsEndsCheckBox = new JCheckBox();
		nounsEndsTextField = new JTextField();
		nounsCloseButton = new JButton();
		nounsSearchReadingsButton = new JButton();
		verbsPanel = new JPanel();
		verbsScrollPane = new JScrollPane();
		verbsTable = new JTable();
		verbsInfoLabel = new JLabel();
		verbsBeginsCheckBox = new JCheckBox();
		verbsBeginsTextField = new JTextField();
		verbsContainsCheckBox = new JCheckBox();
		verbsContainsTextField = new JTextField();
		verbsEndsCheckBox = new JCheckBox();
		verbsEndsTextField = new JTextField();
		verbsFramesCheckBox = new JCheckBox();
		verbsFramesTextField = new JTextField();
		verbsExamplesCheckBox = new JCheckBox();
		verbsExamplesTextField = new JTextField();
		verbsCloseButton = new JButton();
		verbsSearchReadingsButton = new JButton();
		verbsNumberOfHypernyms = new JComboBox<String>();

		// Closing the window disposes only this frame, the same as the close buttons do.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Labels, titles and tool tips come from the resource map for this class. The setText
		// calls below use keys built from each component's name.
		ResourceMap resourceMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(AllLexUnitsFrame.class);
		setTitle(resourceMap.getString("Form.title")); // NOI18N
		setName("Form"); // NOI18N

		lexUnitsTabbedPane.setName("lexUnitsTabbedPane"); // NOI18N

		adjectivesPanel.setName("adjectivesPanel"); // NOI18N

		adjectivesScrollPane.setName("adjectivesScrollPane"); // NOI18N

		// Depends on initData having already built the model. The same rule holds for the other
		// three tables.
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

		// The action map is built from the @Action methods of this class, bound to this instance.
		ActionMap actionMap = Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(AllLexUnitsFrame.class, this);
		// setAction copies the action's properties, including its text, onto the button. The
		// setText call that follows runs afterwards, so the resource text is what the button
		// shows.
		adjectivesCloseButton.setAction(actionMap.get("closeListOfAllLexUnits")); // NOI18N
		adjectivesCloseButton.setText(resourceMap.getString("adjectivesCloseButton.text")); // NOI18N
		adjectivesCloseButton.setName("adjectivesCloseButton"); // NOI18N

		adjectivesSearchReadingsButton.setAction(actionMap.get("searchReadingsInMainFrame")); // NOI18N
		adjectivesSearchReadingsButton.setText(resourceMap.getString("adjectivesSearchReadingsButton.text")); // NOI18N
		adjectivesSearchReadingsButton.setToolTipText(resourceMap.getString("adjectivesSearchReadingsButton.toolTipText")); // NOI18N
		adjectivesSearchReadingsButton.setName("adjectivesSearchReadingsButton"); // NOI18N

		// A component added with (PREFERRED_SIZE, w, PREFERRED_SIZE) stays fixed at width w. The
		// gap with maximum Short.MAX_VALUE absorbs any extra width and pushes the two buttons to
		// the right edge.
		GroupLayout adjectivesPanelLayout = new GroupLayout(adjectivesPanel);
		adjectivesPanel.setLayout(adjectivesPanelLayout);
		adjectivesPanelLayout.setHorizontalGroup(
				adjectivesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(adjectivesPanelLayout.createSequentialGroup()
				.addGroup(adjectivesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(adjectivesPanelLayout.createSequentialGroup()
				.addComponent(adjectivesBeginsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesBeginsTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesContainsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesContainsTextField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesEndsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesEndsTextField, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 553, Short.MAX_VALUE)
				.addComponent(adjectivesSearchReadingsButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(adjectivesCloseButton))
				.addGroup(adjectivesPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(adjectivesInfoLabel))
				.addGroup(adjectivesPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(adjectivesScrollPane, GroupLayout.DEFAULT_SIZE, 1306, Short.MAX_VALUE)))
				.addContainerGap())
				);
		// Vertically, the scroll pane takes all extra height (preferred 281, no upper limit). The
		// label and the row of controls stay at their own height at the bottom, and the controls
		// line up on their text baseline.
		adjectivesPanelLayout.setVerticalGroup(
				adjectivesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, adjectivesPanelLayout.createSequentialGroup()
				.addComponent(adjectivesScrollPane, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adjectivesInfoLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(adjectivesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(adjectivesBeginsCheckBox)
				.addComponent(adjectivesBeginsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adjectivesContainsCheckBox)
				.addComponent(adjectivesContainsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adjectivesEndsCheckBox)
				.addComponent(adjectivesEndsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adjectivesCloseButton)
				.addComponent(adjectivesSearchReadingsButton)))
				);

		// Adding the adjectives tab first gives it index 0. Every setTitleAt and the switch in
		// searchReadingsInMainFrame depend on this order.
		lexUnitsTabbedPane.addTab(resourceMap.getString("adjectivesPanel.TabConstraints.tabTitle"), adjectivesPanel); // NOI18N

		adverbsPanel.setName("adverbsPanel"); // NOI18N

		adverbsScrollPane.setName("adverbsScrollPane"); // NOI18N

		// The adverbs table gets its model here even when adverbs are unavailable, in which case
		// that model is empty.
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

		adverbsCloseButton.setAction(actionMap.get("closeListOfAllLexUnits")); // NOI18N
		adverbsCloseButton.setText(resourceMap.getString("adverbsCloseButton.text")); // NOI18N
		adverbsCloseButton.setName("adverbsCloseButton"); // NOI18N

		adverbsSearchReadingsButton.setAction(actionMap.get("searchReadingsInMainFrame")); // NOI18N
		adverbsSearchReadingsButton.setText(resourceMap.getString("adverbsSearchReadingsButton.text")); // NOI18N
		adverbsSearchReadingsButton.setToolTipText(resourceMap.getString("adverbsSearchReadingsButton.toolTipText")); // NOI18N
		adverbsSearchReadingsButton.setName("adverbsSearchReadingsButton"); // NOI18N

		GroupLayout adverbsPanelLayout = new GroupLayout(adverbsPanel);
		adverbsPanel.setLayout(adverbsPanelLayout);
		// Laid out exactly like the adjectives panel: fixed-width fields, a stretchable gap
		// pushing the buttons right, and a scroll pane that takes extra space.
		adverbsPanelLayout.setHorizontalGroup(
				adverbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(adverbsPanelLayout.createSequentialGroup()
				.addGroup(adverbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(adverbsPanelLayout.createSequentialGroup()
				.addComponent(adverbsBeginsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsBeginsTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsContainsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsContainsTextField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsEndsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsEndsTextField, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 553, Short.MAX_VALUE)
				.addComponent(adverbsSearchReadingsButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(adverbsCloseButton))
				.addGroup(adverbsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(adverbsInfoLabel))
				.addGroup(adverbsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(adverbsScrollPane, GroupLayout.DEFAULT_SIZE, 1306, Short.MAX_VALUE)))
				.addContainerGap())
				);
		adverbsPanelLayout.setVerticalGroup(
				adverbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, adverbsPanelLayout.createSequentialGroup()
				.addComponent(adverbsScrollPane, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(adverbsInfoLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(adverbsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(adverbsBeginsCheckBox)
				.addComponent(adverbsBeginsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adverbsContainsCheckBox)
				.addComponent(adverbsContainsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adverbsEndsCheckBox)
				.addComponent(adverbsEndsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(adverbsCloseButton)
				.addComponent(adverbsSearchReadingsButton)))
				);

		// Second tab added, so the adverbs tab sits at index 1.
		lexUnitsTabbedPane.addTab(resourceMap.getString("adverbsPanel.TabConstraints.tabTitle"), adverbsPanel); // NOI18N

		nounsPanel.setName("nounsPanel"); // NOI18N

		nounsScrollPane.setName("nounsScrollPane"); // NOI18N

		nounsTable.setModel(allNounsTableModel);
		nounsTable.setName("nounsTable"); // NOI18N
		nounsScrollPane.setViewportView(nounsTable);

		nounsInfoLabel.setText(resourceMap.getString("nounsInfoLabel.text")); // NOI18N
		nounsInfoLabel.setName("nounsInfoLabel"); // NOI18N

		nounsBeginsCheckBox.setText(resourceMap.getString("nounsBeginsCheckBox.text")); // NOI18N
		nounsBeginsCheckBox.setName("nounsBeginsCheckBox"); // NOI18N

		// Unlike the other tabs, the noun text fields start with text from the resource map. That
		// text is applied only once its box is ticked or Enter is pressed.
		nounsBeginsTextField.setText(resourceMap.getString("nounsBeginsTextField.text")); // NOI18N
		nounsBeginsTextField.setName("nounsBeginsTextField"); // NOI18N

		nounsContainsCheckBox.setText(resourceMap.getString("nounsContainsCheckBox.text")); // NOI18N
		nounsContainsCheckBox.setName("nounsContainsCheckBox"); // NOI18N

		nounsContainsTextField.setText(resourceMap.getString("nounsContainsTextField.text")); // NOI18N
		nounsContainsTextField.setName("nounsContainsTextField"); // NOI18N

		nounsEndsCheckBox.setText(resourceMap.getString("nounsEndsCheckBox.text")); // NOI18N
		nounsEndsCheckBox.setName("nounsEndsCheckBox"); // NOI18N

		nounsEndsTextField.setText(resourceMap.getString("nounsEndsTextField.text")); // NOI18N
		nounsEndsTextField.setName("nounsEndsTextField"); // NOI18N

		nounsCloseButton.setAction(actionMap.get("closeListOfAllLexUnits")); // NOI18N
		nounsCloseButton.setText(resourceMap.getString("nounsCloseButton.text")); // NOI18N
		nounsCloseButton.setName("nounsCloseButton"); // NOI18N

		nounsSearchReadingsButton.setAction(actionMap.get("searchReadingsInMainFrame")); // NOI18N
		nounsSearchReadingsButton.setText(resourceMap.getString("nounsSearchReadingsButton.text")); // NOI18N
		nounsSearchReadingsButton.setToolTipText(resourceMap.getString("nounsSearchReadingsButton.toolTipText")); // NOI18N
		nounsSearchReadingsButton.setName("nounsSearchReadingsButton"); // NOI18N

		GroupLayout nounsPanelLayout = new GroupLayout(nounsPanel);
		nounsPanel.setLayout(nounsPanelLayout);
		nounsPanelLayout.setHorizontalGroup(
				nounsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nounsPanelLayout.createSequentialGroup()
				.addGroup(nounsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nounsPanelLayout.createSequentialGroup()
				.addComponent(nounsBeginsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsBeginsTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsContainsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsContainsTextField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsEndsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsEndsTextField, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 553, Short.MAX_VALUE)
				.addComponent(nounsSearchReadingsButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(nounsCloseButton))
				.addGroup(nounsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(nounsInfoLabel))
				.addGroup(nounsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(nounsScrollPane, GroupLayout.DEFAULT_SIZE, 1306, Short.MAX_VALUE)))
				.addContainerGap())
				);
		nounsPanelLayout.setVerticalGroup(
				nounsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, nounsPanelLayout.createSequentialGroup()
				.addComponent(nounsScrollPane, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nounsInfoLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(nounsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(nounsBeginsCheckBox)
				.addComponent(nounsBeginsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nounsContainsCheckBox)
				.addComponent(nounsContainsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nounsEndsCheckBox)
				.addComponent(nounsEndsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(nounsCloseButton)
				.addComponent(nounsSearchReadingsButton)))
				);

		// Third tab added, so the nouns tab sits at index 2.
		lexUnitsTabbedPane.addTab(resourceMap.getString("nounsPanel.TabConstraints.tabTitle"), nounsPanel); // NOI18N

		verbsPanel.setName("verbsPanel"); // NOI18N

		verbsScrollPane.setName("verbsScrollPane"); // NOI18N

		verbsTable.setModel(allVerbsTableModel);
		verbsTable.setName("verbsTable"); // NOI18N
		verbsScrollPane.setViewportView(verbsTable);

		verbsInfoLabel.setText(resourceMap.getString("verbsInfoLabel.text")); // NOI18N
		verbsInfoLabel.setName("verbsInfoLabel"); // NOI18N

		verbsBeginsCheckBox.setText(resourceMap.getString("verbsBeginsCheckBox.text")); // NOI18N
		verbsBeginsCheckBox.setName("verbsBeginsCheckBox"); // NOI18N

		verbsBeginsTextField.setName("verbsBeginsTextField"); // NOI18N

		verbsContainsCheckBox.setText(resourceMap.getString("verbsContainsCheckBox.text")); // NOI18N
		verbsContainsCheckBox.setName("verbsContainsCheckBox"); // NOI18N

		verbsContainsTextField.setName("verbsContainsTextField"); // NOI18N

		verbsEndsCheckBox.setText(resourceMap.getString("verbsEndsCheckBox.text")); // NOI18N
		verbsEndsCheckBox.setName("verbsEndsCheckBox"); // NOI18N

		verbsEndsTextField.setName("verbsEndsTextField"); // NOI18N

		verbsFramesCheckBox.setText(resourceMap.getString("verbsFramesCheckBox.text")); // NOI18N
		verbsFramesCheckBox.setName("verbsFramesCheckBox"); // NOI18N

		// The frames and examples fields on the verbs tab also start with resource map text,
		// inactive until their boxes are ticked.
		verbsFramesTextField.setText(resourceMap.getString("verbsFramesTextField.text")); // NOI18N
		verbsFramesTextField.setName("verbsFramesTextField"); // NOI18N

		verbsExamplesCheckBox.setText(resourceMap.getString("verbsExamplesCheckBox.text")); // NOI18N
		verbsExamplesCheckBox.setName("verbsExamplesCheckBox"); // NOI18N

		verbsExamplesTextField.setText(resourceMap.getString("verbsExamplesTextField.text")); // NOI18N
		verbsExamplesTextField.setName("verbsExamplesTextField"); // NOI18N

		verbsCloseButton.setAction(actionMap.get("closeListOfAllLexUnits")); // NOI18N
		verbsCloseButton.setText(resourceMap.getString("verbsCloseButton.text")); // NOI18N
		verbsCloseButton.setName("verbsCloseButton"); // NOI18N

		verbsSearchReadingsButton.setAction(actionMap.get("searchReadingsInMainFrame")); // NOI18N
		verbsSearchReadingsButton.setText(resourceMap.getString("verbsSearchReadingsButton.text")); // NOI18N
		verbsSearchReadingsButton.setToolTipText(resourceMap.getString("verbsSearchReadingsButton.toolTipText")); // NOI18N
		verbsSearchReadingsButton.setName("verbsSearchReadingsButton"); // NOI18N

		// The order of these four items defines the indices 0 to 3 that the verb filter tests.
		// Reordering them changes which hypernym count each choice selects.
		verbsNumberOfHypernyms.setModel(new DefaultComboBoxModel<String>(new String[]{"Any Hypernyms", "One Hypernym", "Two Hypernyms", "More than two Hypernyms"}));
		verbsNumberOfHypernyms.setName("verbsNumberOfHypernyms"); // NOI18N

		GroupLayout verbsPanelLayout = new GroupLayout(verbsPanel);
		verbsPanel.setLayout(verbsPanelLayout);
		// The verbs row holds more controls, so its stretchable gap before the buttons has a
		// minimum of 62 instead of 553. This keeps the panel's preferred width from growing
		// further.
		verbsPanelLayout.setHorizontalGroup(
				verbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(verbsPanelLayout.createSequentialGroup()
				.addGroup(verbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(verbsPanelLayout.createSequentialGroup()
				.addComponent(verbsBeginsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsBeginsTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsContainsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsContainsTextField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsEndsCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsEndsTextField, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsFramesCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsFramesTextField, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsExamplesCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsExamplesTextField, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsNumberOfHypernyms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 62, Short.MAX_VALUE)
				.addComponent(verbsSearchReadingsButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(verbsCloseButton))
				.addGroup(verbsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(verbsInfoLabel))
				.addGroup(verbsPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(verbsScrollPane, GroupLayout.DEFAULT_SIZE, 1306, Short.MAX_VALUE)))
				.addContainerGap())
				);
		verbsPanelLayout.setVerticalGroup(
				verbsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, verbsPanelLayout.createSequentialGroup()
				.addComponent(verbsScrollPane, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(verbsInfoLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(verbsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(verbsBeginsCheckBox)
				.addComponent(verbsBeginsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(verbsContainsCheckBox)
				.addComponent(verbsContainsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(verbsEndsCheckBox)
				.addComponent(verbsEndsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(verbsFramesCheckBox)
				.addComponent(verbsFramesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(verbsExamplesCheckBox)
				.addComponent(verbsExamplesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(verbsCloseButton)
				.addComponent(verbsSearchReadingsButton)
				.addComponent(verbsNumberOfHypernyms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				);

		// Fourth tab added, so the verbs tab sits at index 3.
		lexUnitsTabbedPane.addTab(resourceMap.getString("verbsPanel.TabConstraints.tabTitle"), verbsPanel); // NOI18N

		// The tabbed pane fills the whole content pane in both directions. Its preferred size,
		// 1367 by 389, is what pack uses.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lexUnitsTabbedPane, GroupLayout.DEFAULT_SIZE, 1367, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lexUnitsTabbedPane, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
				);

		// pack sizes the window to the preferred sizes of the layouts above. It runs before the
		// constructor turns off auto-resize and adjusts the columns.
		pack();
	}// </editor-fold>//GEN-END:initComponents
// Table models for the tables in this frame
	private AllLexUnitsTableModel allAdjectivesTableModel;
	/**
	 * Built from an empty list when the database reports no adverbs. It is still created in every
	 * case, so the adverbs table always has a model.
	 */
	private AllLexUnitsTableModel allAdverbsTableModel;
	/**
	 * Noun rows have five values per row. This model backs both the nouns table and its sorter.
	 */
	private AllLexUnitsTableModel allNounsTableModel;
	/**
	 * Verb rows have six values per row. The verb filter reads model columns 4, 5 and 6 from this
	 * model.
	 */
	private AllLexUnitsTableModel allVerbsTableModel;
// Adjectives
	private TableColumnsAdjuster adjectivesTableTCA;
// Adverbs
	private TableColumnsAdjuster adverbsTableTCA;
// Nouns
	private TableColumnsAdjuster nounsTableTCA;
// Verbs
	private TableColumnsAdjuster verbsTableTCA;

	// Instance fields for all lexical units
	private HashMap<Integer, ArrayList<String>> synonyms;
// Row sorters for the tables in this frame
// Nouns
	private TableRowSorter<AllLexUnitsTableModel> nounsSorter;
// Verbs
	private TableRowSorter<AllLexUnitsTableModel> verbsSorter;
// Adjectives
	private TableRowSorter<AllLexUnitsTableModel> adjectivesSorter;
// Adverbs
	private TableRowSorter<AllLexUnitsTableModel> adverbsSorter;

	// Is adverb available
	private boolean adverbsAvailable = false;

	// Global reference to the other frames instances that called this instance;
	// used to access methods.
	private GermaNetEditorView germaNetEditorView;

	// global variable to hold the index of verbsNumberOfHypernyms combo box
	private int verbsNumberOfHypernymsIndex = 0;

	// connection API
	private ConnectionAPI connectionAPI;

	// Variables declaration//GEN-BEGIN:variables
	// Adjectives
	private JCheckBox adjectivesBeginsCheckBox;
	private JTextField adjectivesBeginsTextField;
	private JButton adjectivesCloseButton;
	private JCheckBox adjectivesContainsCheckBox;
	private JTextField adjectivesContainsTextField;
	private JCheckBox adjectivesEndsCheckBox;
	private JTextField adjectivesEndsTextField;
	private JLabel adjectivesInfoLabel;
	private JPanel adjectivesPanel;
	private JScrollPane adjectivesScrollPane;
	private JButton adjectivesSearchReadingsButton;
	/**
	 * The row selection in this table is what the search action reads when the adjectives tab is
	 * showing.
	 */
	private JTable adjectivesTable;
// Adverbs
	private JCheckBox adverbsBeginsCheckBox;
	private JTextField adverbsBeginsTextField;
	private JButton adverbsCloseButton;
	private JCheckBox adverbsContainsCheckBox;
	private JTextField adverbsContainsTextField;
	private JCheckBox adverbsEndsCheckBox;
	private JTextField adverbsEndsTextField;
	private JLabel adverbsInfoLabel;
	private JPanel adverbsPanel;
	private JScrollPane adverbsScrollPane;
	private JButton adverbsSearchReadingsButton;
	private JTable adverbsTable;
	/**
	 * Its tab indices (0 adjectives, 1 adverbs, 2 nouns, 3 verbs) are fixed by the order of addTab
	 * calls. Both the title updates and the search action rely on them.
	 */
	private JTabbedPane lexUnitsTabbedPane;
// Nouns
	private JCheckBox nounsBeginsCheckBox;
	private JTextField nounsBeginsTextField;
	private JButton nounsCloseButton;
	private JCheckBox nounsContainsCheckBox;
	private JTextField nounsContainsTextField;
	private JCheckBox nounsEndsCheckBox;
	private JTextField nounsEndsTextField;
	private JLabel nounsInfoLabel;
	private JPanel nounsPanel;
	private JScrollPane nounsScrollPane;
	private JButton nounsSearchReadingsButton;
	private JTable nounsTable;
// verbs
	private JCheckBox verbsBeginsCheckBox;
	private JTextField verbsBeginsTextField;
	private JButton verbsCloseButton;
	private JCheckBox verbsContainsCheckBox;
	private JTextField verbsContainsTextField;
	private JCheckBox verbsEndsCheckBox;
	private JTextField verbsEndsTextField;
	private JCheckBox verbsExamplesCheckBox;
	private JTextField verbsExamplesTextField;
	private JCheckBox verbsFramesCheckBox;
	private JTextField verbsFramesTextField;
	private JLabel verbsInfoLabel;
	/**
	 * Declared without a type argument but filled with String items. Only its selected index is
	 * used, through the item listener that copies it into verbsNumberOfHypernymsIndex.
	 */
	private JComboBox verbsNumberOfHypernyms;
	private JPanel verbsPanel;
	private JScrollPane verbsScrollPane;
	private JButton verbsSearchReadingsButton;
	private JTable verbsTable;
	// End of variables declaration//GEN-END:variables
}

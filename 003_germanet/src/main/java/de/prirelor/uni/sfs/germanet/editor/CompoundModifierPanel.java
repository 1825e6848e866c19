/*
 * A Swing panel that edits one modifier of a compound (the first or the second) through four
 * fields: lemma, lexical-unit id, property and category. Each field is saved when the user presses
 * Enter in it or when it loses focus. Each save compares the typed value with the shared Compound,
 * writes any change into it, logs the before and after toLogString under a column name through
 * germaNet.log, and persists the compound with updateObject. setGermanet and setModNumber must be
 * called before any field is edited. setCompound chooses between editing a stored compound and
 * composing a new one.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Compound;
import de.prirelor.uni.sfs.germanet.dbapi.objects.CompoundCategory;
import de.prirelor.uni.sfs.germanet.dbapi.objects.CompoundProperty;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultFocusManager;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class CompoundModifierPanel extends JPanel {

    /**
     * Used for lookups, logging and persistence; it must be set before any property or category
     * field loses focus, because those saves query it even when no compound is set.
     */
    private GermaNet germaNet;
    /**
     * Compound being edited; null while a new compound is composed, in which case nothing is
     * written and only first-lemma edits have an effect, on the parent's save button.
     */
    private Compound comp;
    /**
     * True for the first modifier, false for the second; selects which compound getters and
     * setters and which log column names each save uses.
     */
    private boolean mod1;

    /** Creates new form CompoundModifierPanel */
    public CompoundModifierPanel() {
        initComponents();

        // Enter saves the field and then moves focus on. The focus change fires that field's
        // focusLost handler, so the same save runs a second time; its comparisons with the
        // now-stored value decide whether the second run changes anything.
        final DefaultFocusManager focusManager = new DefaultFocusManager();

        modifierLemmaTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                saveModLemma();
                focusManager.focusNextComponent();
            }
        });

        modifierIdTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                saveModId();
                focusManager.focusNextComponent();
            }
        });

        propertyTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                saveModProperty();
                focusManager.focusNextComponent();
            }
        });

        categoryTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                saveModCat();
                focusManager.focusNextComponent();
            }
        });
    }

    public void setGermanet(GermaNet germaNet) {
        this.germaNet = germaNet;
    }

    /**
     * Strict matching (the true flag) limits the field to the given names; the tooltip shows the
     * whole list in List.toString form, such as "[a, b]".
     */
    public void setPropertyModel(List<String> compPropertyTypes) {
        AutoCompleteDecorator.decorate(propertyTextField, compPropertyTypes, true);
        propertyTextField.setToolTipText(compPropertyTypes.toString());
    }

    public void setCategoryModel(List<String> compCatTypes) {
        AutoCompleteDecorator.decorate(categoryTextField, compCatTypes, true);
        categoryTextField.setToolTipText(compCatTypes.toString());
    }

    /**
     * The cast relies on initComponents having installed a TitledBorder; the resource title is
     * shown only until this call.
     */
    public void setModNumber(boolean mod1) {
        this.mod1 = mod1;

        ((TitledBorder) getBorder()).setTitle("Modifier " + ((mod1) ? "1" : "2"));
    }

    /**
     * Only stores the reference; the fields keep their text until setContent or setAttribute
     * writes them.
     */
    public void setCompound(Compound comp) {
        this.comp = comp;
    }

    /**
     * Saves every field except the lemma, which is saved only by its own Enter and focus handlers.
     */
    public void saveAdditionalInfo() {
        saveModProperty();
        saveModId();
        saveModCat();
    }

    /**
     * setText fires no action event and moves no focus, so filling the fields here triggers no
     * save.
     */
    public void setContent(String lemma, String id, String attr, String cat) {
        modifierLemmaTextField.setText(lemma);
        modifierIdTextField.setText(id);
        propertyTextField.setText(attr);
        categoryTextField.setText(cat);
    }

    /**
     * A null property is shown as "---", which saveModProperty reads back as no property.
     */
    public void setAttribute(CompoundProperty attr) {
        if (attr != null) {
            propertyTextField.setText(attr.getProperty());
        } else {
            propertyTextField.setText("---");
        }
    }

    /**
     * For the first modifier, a blank entry is refused while a lemma is stored, and the field gets
     * the stored lemma back. Any other trimmed text that differs is stored under "modifier1"; for
     * example, a stored "Haus" and a typed " Haus " compare equal, so nothing is logged.
     */
    private void saveModLemma() {
        String newMod = modifierLemmaTextField.getText().trim();

        if (comp != null) {
            if (mod1) {
                if (newMod.equals("") && comp.getModifier1() != null) {
                    modifierLemmaTextField.setText(comp.getModifier1());
                } else if (!newMod.equals(comp.getModifier1())) {
                    String oldContent = comp.toLogString();
                    comp.setModifier1(newMod);
                    germaNet.log(comp.getId(), "compound_table", "modifier1", oldContent, comp.toLogString());
                    germaNet.updateObject(comp);
                }

            } else {
                // Acts when a stored lemma differs from the input, or when none is stored and the
                // input is non-empty; no stored lemma plus an empty input does nothing.
                if ((comp.getModifier2() != null && !newMod.equals(comp.getModifier2())) || (comp.getModifier2() == null && newMod.length() > 0)) {
                    String oldContent = comp.toLogString();
                    // Clearing the second lemma first empties the id field and sets the category
                    // to "---", then saves both, so the lexical unit and category are removed
                    // before the lemma. oldContent was taken earlier, so the "modifier2" log
                    // entry's old state still shows them.
                    if (newMod.length() == 0) {
                        newMod = null;

                        modifierIdTextField.setText("");
                        categoryTextField.setText("---");

                        saveModId();
                        saveModCat();
                    }

                    comp.setModifier2(newMod);
                    germaNet.log(comp.getId(), "compound_table", "modifier2", oldContent, comp.toLogString());
                    germaNet.updateObject(comp);
                }
            }
        } else if (mod1) {
            // Only reached for the first modifier of a new compound; the parent must be a
            // CompoundsPanel. The button is only ever enabled here, never disabled.
            CompoundsPanel parent = (CompoundsPanel) getParent();
            if (parent.newCompoundSaveable()) {
                parent.enableSaveNewCompoundButton(true);
            }
        }
    }

    /**
     * oldId is "" when no lexical unit is linked, otherwise that unit's id as text. A new numeric
     * id is accepted only if a lexical unit with it exists and the lemma field's trimmed text is
     * one of its orthographic forms. For example, with stored id 5 and lemma "Haus", typing 7 for
     * a unit lacking "Haus" puts "5" back. An empty entry removes the link.
     */
    private void saveModId() {
        String newId = modifierIdTextField.getText().trim();

        if (comp != null) {
            String oldId = "";
            if (mod1) {
                if (comp.getMod1LexUnit() != null) {
                    oldId += comp.getMod1LexUnit().getId();
                }

                String oldContent = comp.toLogString();

                // Only an all-digit id within int range that differs from the stored one is looked
                // up. Any other id, such as "99999999999", sends the field back to the stored id.
                if (!newId.equals(oldId) && GermaNetUtil.isIdNumber(newId)) {
                    int potentialId = Integer.valueOf(newId).intValue();
                    if (germaNet.getLexUnitByID(potentialId) != null) {
                        LexUnit lu = germaNet.getLexUnitByID(potentialId);
                        // Checks against the lemma as currently displayed, not the stored
                        // modifier, so an unsaved lemma edit affects this check.
                        if (lu.getOrthForms().contains(modifierLemmaTextField.getText().trim())) {
                            comp.setMod1LexUnit(lu);
                            germaNet.log(comp.getId(), "compound_table", "mod1_lu_id", oldContent, comp.toLogString());
                            germaNet.updateObject(comp);
                        } else {
                            modifierIdTextField.setText(oldId);
                        }
                    } else {
                        modifierIdTextField.setText(oldId);
                    }

                } else if (!newId.equals(oldId) && newId.equals("")) {
                    comp.setMod1LexUnit(null);
                    germaNet.log(comp.getId(), "compound_table", "mod1_lu_id", oldContent, comp.toLogString());
                    germaNet.updateObject(comp);
                } else {
                    modifierIdTextField.setText(oldId);
                }
            } else {
                // The second modifier follows the same rules as the first, with the mod2 getters,
                // setters and log column.
                if (comp.getMod2LexUnit() != null) {
                    oldId += comp.getMod2LexUnit().getId();
                }

                String oldContent = comp.toLogString();

                if (!newId.equals(oldId) && GermaNetUtil.isIdNumber(newId)) {
                    int potentialId = Integer.valueOf(newId).intValue();
                    if (germaNet.getLexUnitByID(potentialId) != null) {
                        LexUnit lu = germaNet.getLexUnitByID(potentialId);
                        if (lu.getOrthForms().contains(modifierLemmaTextField.getText().trim())) {
                            comp.setMod2LexUnit(lu);
                            germaNet.log(comp.getId(), "compound_table", "mod2_lu_id", oldContent, comp.toLogString());
                            germaNet.updateObject(comp);
                        } else {
                            modifierIdTextField.setText(oldId);
                        }
                    } else {
                        modifierIdTextField.setText(oldId);
                    }
                } else if (!newId.equals(oldId) && newId.equals("")) {
                    comp.setMod2LexUnit(null);
                    germaNet.log(comp.getId(), "compound_table", "mod2_lu_id", oldContent, comp.toLogString());
                    germaNet.updateObject(comp);
                } else {
                    modifierIdTextField.setText(oldId);
                }
            }
        }
    }

    /**
     * "---" means no property; any other text is resolved by findByCompoundProperty, whose result,
     * possibly null, is compared with the stored one.
     */
    private void saveModProperty() {
        String modProperty = propertyTextField.getText().trim();
        CompoundProperty newModProperty = null;
        if (!modProperty.equals("---")) {
            newModProperty = germaNet.findByCompoundProperty(modProperty);
        }

        if (comp != null) {
            String oldContent = comp.toLogString();

            // A change is either null to a value or a value to anything not equal to it, null
            // included; only then is the setter called and the change logged.
            if (mod1 && ((comp.getMod1Property() == null && newModProperty != null) || (comp.getMod1Property() != null && !comp.getMod1Property().equals(newModProperty)))) {
                comp.setMod1Property(newModProperty);
                germaNet.log(comp.getId(), "compound_table", "mod1_property", oldContent, comp.toLogString());
            } else if (!mod1 && ((comp.getMod2Property() == null && newModProperty != null) || (comp.getMod2Property() != null && !comp.getMod2Property().equals(newModProperty)))) {
                comp.setMod2Property(newModProperty);
                germaNet.log(comp.getId(), "compound_table", "mod2_property", oldContent, comp.toLogString());
            }

            // Runs whenever a compound is set, whether or not the property changed.
            germaNet.updateObject(comp);
        }
    }

    /**
     * Mirrors saveModProperty for the category, with "---" again meaning none and the same change
     * test.
     */
    private void saveModCat() {
        String modCat = categoryTextField.getText().trim();
        CompoundCategory newModCat = null;
        if (!modCat.equals("---")) {
            newModCat = germaNet.findByCompoundCategory(modCat);
        }

        if (comp != null) {
            String oldContent = comp.toLogString();

            if (mod1 && ((comp.getMod1Category() == null && newModCat != null) || (comp.getMod1Category() != null && !comp.getMod1Category().equals(newModCat)))) {
                comp.setMod1Category(newModCat);
                germaNet.log(comp.getId(), "compound_table", "mod1_category", oldContent, comp.toLogString());
            } else if (!mod1 && ((comp.getMod2Category() == null && newModCat != null) || (comp.getMod2Category() != null && !comp.getMod2Category().equals(newModCat)))) {
                comp.setMod2Category(newModCat);
                germaNet.log(comp.getId(), "compound_table", "mod2_category", oldContent, comp.toLogString());
            }

            germaNet.updateObject(comp);
        }
    }

    /**
     * True when the lemma has any non-blank text; for example, "  " gives false.
     */
    public boolean modifierSaveable() {
        return modifierLemmaTextField.getText().trim().length() > 0;
    }

    public String getModifierLemma() {
        return modifierLemmaTextField.getText().trim();
    }

    /**
     * Creates the four fields, takes their initial text and the border title from this class's
     * resource map in GermaNetEditorApp, and routes each field's focus loss to its save method.
     */
    private void initComponents() {

        modifierLemmaTextField = new javax.swing.JTextField();
        modifierIdTextField = new javax.swing.JFormattedTextField();

        propertyTextField = new JTextField();

        categoryTextField = new JTextField();

        ResourceMap resourceMap = Application.getInstance(GermaNetEditorApp.class).getContext().getResourceMap(CompoundModifierPanel.class);
        setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("Form.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.ABOVE_TOP));
        setName("Form");

        modifierLemmaTextField.setText(resourceMap.getString("modifierLemmaTextField.text")); // NOI18N
        modifierLemmaTextField.setName("modifierLemmaTextField");
        modifierLemmaTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                modifierLemmaTextFieldFocusLost(evt);
            }
        });

        modifierIdTextField.setText(resourceMap.getString("modifierIdTextField.text")); // NOI18N
        modifierIdTextField.setName("modifierIdTextField");
        modifierIdTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                modifierIdTextFieldFocusLost(evt);
            }
        });

        propertyTextField.setText(resourceMap.getString("propertyTextField.text")); // NOI18N
        propertyTextField.setName("propertyTextField");
        propertyTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                propertyTextFieldFocusLost(evt);
            }
        });

        categoryTextField.setText(resourceMap.getString("categoryTextField.text")); // NOI18N
        categoryTextField.setName("categoryTextField");
        categoryTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                categoryTextFieldFocusLost(evt);
            }
        });

        // Stacks lemma, id, property and category top to bottom, each 149 pixels wide by default
        // and free to stretch sideways, below a fixed 27-pixel gap. Spare height goes to the
        // bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(modifierLemmaTextField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(categoryTextField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(propertyTextField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE).add(GroupLayout.TRAILING, modifierIdTextField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(27, 27, 27).add(modifierLemmaTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(modifierIdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(propertyTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(categoryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)));
    }

    /**
     * The focus handlers ignore the event and only delegate to the save method of their field.
     */
    private void modifierLemmaTextFieldFocusLost(java.awt.event.FocusEvent evt) {
        saveModLemma();
    }

    private void modifierIdTextFieldFocusLost(java.awt.event.FocusEvent evt) {
        saveModId();
    }

    private void propertyTextFieldFocusLost(java.awt.event.FocusEvent evt) {
        saveModProperty();
    }

    private void categoryTextFieldFocusLost(java.awt.event.FocusEvent evt) {
        saveModCat();
    }
    private JTextField categoryTextField;
    /**
     * Declared as a formatted field but read and written only as plain text in this class.
     */
    private JFormattedTextField modifierIdTextField;
    private JTextField modifierLemmaTextField;
    private JTextField propertyTextField;
}

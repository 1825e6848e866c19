/*
 * Edits the compound data of one lexical unit: a head (lemma, lexical-unit id, property) plus two
 * modifier sub-panels that share the same store and the same compound object. update(lu) loads the
 * unit's compound into the fields; after that, each head field saves when Enter is pressed or
 * focus is lost. Each save compares the field with the stored compound, logs the old and new log
 * strings, then calls updateObject. The split checkbox either empties an existing compound after
 * confirmation or creates a blank one, and unchecking deletes a compound whose head is still null.
 * setGermanet must run before update or any save, since every path dereferences germaNet.
 */
package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Compound;
import de.prirelor.uni.sfs.germanet.dbapi.objects.CompoundProperty;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.util.GermaNetUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultFocusManager;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class CompoundsPanel extends JPanel {
    /**
     * Store used for every read, write and log entry; null until setGermanet is called, and also
     * handed to both modifier panels.
     */
    private GermaNet germaNet;
    /**
     * Lexical unit last passed to update; null before the first update, which keeps the split
     * branch and newCompoundSaveable from creating anything.
     */
    private LexUnit currentLu;
    /**
     * Compound being edited, or null when the unit has none. It can be non-null with a null head,
     * the state the split checkbox creates, and most save methods do nothing while it is null.
     */
    private Compound comp;
    private javax.swing.JLabel attributeLabel;
    private javax.swing.JLabel categoryLabel;
    private CompoundModifierPanel compoundModifierPanel1;
    private CompoundModifierPanel compoundModifierPanel2;
    private javax.swing.JFormattedTextField headIdTextField;
    private javax.swing.JTextField headLemmaTextField;
    private javax.swing.JPanel headPanel;
    private javax.swing.JLabel headPropertiesLabel;
    private javax.swing.JTextField headPropertyTextField;
    private javax.swing.JLabel idLabel;
    private javax.swing.JLabel lemmaLabel;
    private javax.swing.JLabel modCategoriesLabel;
    private javax.swing.JLabel modPropertiesLabel;
    private javax.swing.JButton saveNewCompoundButton;
    private javax.swing.JCheckBox splitCheckBox;
    
    /**
     * Builds the widgets first, because the flags and listeners below need the fields that
     * initComponents creates.
     */
    public CompoundsPanel() {
        initComponents();
        // The two modifier panels get opposite setModNumber flags; everything else they receive
        // from this panel is identical.
        compoundModifierPanel1.setModNumber(true);
        compoundModifierPanel2.setModNumber(false);
        
        // One focus manager serves all three Enter handlers. Moving focus fires the field's
        // focusLost, so the matching save runs a second time; that call finds the value unchanged
        // and does nothing, or rewrites the same text.
        final DefaultFocusManager focusManager = new DefaultFocusManager();
        splitCheckBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent itemEvent) {
                // The fields are disabled while the box is checked and re-enabled when it is
                // unchecked, before any store work is done.
                boolean selected = itemEvent.getStateChange() == ItemEvent.SELECTED;
                enableAllPanels(!selected);
                if (selected) {
                    // compound should be split
                    if (comp != null && comp.getHead() != null) {
                        // The dialog has no parent component, so it is centred on the screen
                        // rather than on this panel.
                        int option = javax.swing.JOptionPane.showConfirmDialog(
                                null, "Are you sure you want to delete the compound information associated with this lexical unit?", "Confirmation",
                                javax.swing.JOptionPane.YES_NO_OPTION);
                        if (option == JOptionPane.YES_OPTION) {
                            // clear only empties the text fields, so the log string read on the
                            // next line still reflects the stored compound.
                            clear();
                            String oldContent = comp.toLogString();
                            // The record is kept and only its contents are nulled, so comp.getId()
                            // stays valid for the log entry and the update.
                            comp.setAlltoNull();
                            germaNet.log(comp.getId(), "compound_table", "splitting", oldContent, comp.toString());
                            germaNet.updateObject(comp);
                        } else {
                            // compound wasn't really deleted, so uncheck the checkbox
                            splitCheckBox.setSelected(false);
                        }
                    } else if (currentLu != null && comp == null) {
                        // a new compound has to be added
                        clear();
                        // Creates a blank compound with null head and modifiers. comp becomes
                        // non-null with a null head, so unchecking the box later goes down the
                        // delete branch below.
                        int newCompId = germaNet.addCompound(currentLu, null, null, null);
                        Compound newComp =  germaNet.getCompoundByID(newCompId);
                        comp = newComp;
                        germaNet.log(newCompId, "compound_table", "all", null, newComp.toString());
                    }
                } else {
                    // compound should be joined
                    if (comp != null && comp.getHead() == null) {
                        // the head is still empty, so the compound is empty and can be deleted
                        germaNet.deleteCompound(comp);
                        // Reloads the panel, resetting comp and the modifier panels from the unit.
                        update(currentLu);
                    }
                }
            }
        });
        
        headLemmaTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ae) {
                saveHeadLemma();
                focusManager.focusNextComponent();
            }
        });
        headIdTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ae) {
                saveHeadId();
                focusManager.focusNextComponent();
            }
        });
        headPropertyTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent ae) {
                saveHeadProperty();
                focusManager.focusNextComponent();
            }
        });
    }
    
    /**
     * Enables or disables every direct child of the head panel, then the children of both modifier
     * panels. For the modifiers it uses the first panel's child count as the index range for both.
     */
    private void enableAllPanels(boolean enable) {
        for (int i=0; i < headPanel.getComponentCount(); i++) {
            headPanel.getComponent(i).setEnabled(enable);
        }
        for (int j=0; j < compoundModifierPanel1.getComponentCount(); j++) {
            compoundModifierPanel1.getComponent(j).setEnabled(enable);
            compoundModifierPanel2.getComponent(j).setEnabled(enable);
        }
    }
    
    /**
     * Builds separate head and modifier lists from copies, so the caller's list is not changed.
     * remove(Object) drops only the first match and ignores absent names; e.g. [A, Konversion, B]
     * yields [A, B] for both lists.
     */
    public void setCompoundPropertyTypes(List<String> compPropertyTypes) {
        List<String> headProperties = new ArrayList<String>(compPropertyTypes);
        List<String> modProperties = new ArrayList<String>(compPropertyTypes);
        headProperties.remove("Wortgruppe");
        headProperties.remove("Konversion");
        headProperties.remove("Eigenname");
        modProperties.remove("Konversion");
        modProperties.remove("virtuelle Bildung");
        // The true flag turns on strict matching in the SwingX decorator, so the head field only
        // takes entries from headProperties.
        AutoCompleteDecorator.decorate(headPropertyTextField, headProperties, true);
        headPropertyTextField.setToolTipText(headProperties.toString());
        // Each call appends the list to the label's current text, so a second call adds another
        // line instead of replacing the first.
        headPropertiesLabel.setText("<html>" + headPropertiesLabel.getText() + "<br>" + headProperties + "</html>");
        modPropertiesLabel.setText("<html>" + modPropertiesLabel.getText() + "<br>" + modProperties + "</html>");
        
        compoundModifierPanel1.setPropertyModel(modProperties);
        compoundModifierPanel2.setPropertyModel(modProperties);
    }
    
    /**
     * Passes the same category list to both modifier panels and shows it under the category label;
     * like the property labels, repeated calls append again.
     */
    public void setCompoundCategoryTypes(List<String> compCatTypes) {

        modCategoriesLabel.setText("<html>" + modCategoriesLabel.getText() + "<br>" + compCatTypes + "</html>");
        
        compoundModifierPanel1.setCategoryModel(compCatTypes);
        compoundModifierPanel2.setCategoryModel(compCatTypes);
    }
    
    /**
     * "---" is the placeholder for no property or category; saveHeadProperty maps it back to null.
     */
    public void clear() {
        headLemmaTextField.setText("");
        headIdTextField.setText("");
        headPropertyTextField.setText("---");
        compoundModifierPanel1.setContent("", "", "---", "---");
        compoundModifierPanel2.setContent("", "", "---", "---");
    }
    
    private void setHeadData(String lemma, String luid, String attr) {
        headLemmaTextField.setText(lemma);
        headIdTextField.setText(luid);
        headPropertyTextField.setText(attr);
    }

    /**
     * Must be called before update or any save, since those methods use germaNet without a null
     * check.
     */
    protected void setGermanet(GermaNet germanet) {
        this.germaNet = germanet;
        
        compoundModifierPanel1.setGermanet(germaNet);
        compoundModifierPanel2.setGermanet(germaNet);
    }
    
    /**
     * Resets comp and both modifier panels first, so a unit with no compound leaves nothing from
     * the previous unit. lu must be non-null.
     */
    protected void update(LexUnit lu) {
        clear();
        currentLu = lu;
        comp = null;
        compoundModifierPanel1.setCompound(null);
        compoundModifierPanel2.setCompound(null);
        
        if (lu.getCompound() != null) {
            // The unit and then its compound are refreshed from the store before they are read, so
            // the fields show the stored state rather than cached objects.
            germaNet.refresh(lu);
            comp = lu.getCompound();
            germaNet.refresh(comp);
            compoundModifierPanel1.setCompound(comp);
            compoundModifierPanel2.setCompound(comp);
            // A null head marks a compound emptied by splitting; such a compound only checks the
            // split box and fills no fields.
            if (comp.getHead() != null) {
                String headAttr = "---";
                if (comp.getHeadProperty() != null) {
                    headAttr = comp.getHeadProperty().getProperty();
                }
                String headLuId = "";
                if (comp.getHeadLexUnit() != null) {
                    // Appending the int id to "" turns it into text; a missing lexical unit leaves
                    // the field empty, e.g. id 4711 gives "4711".
                    headLuId += comp.getHeadLexUnit().getId();
                } 
                setHeadData(comp.getHead(), headLuId, headAttr);
                
                String modAttr1 = "---";
                if (comp.getMod1Property() != null) {
                    modAttr1 = comp.getMod1Property().getProperty();
                }
                String cat1 = "---";
                if (comp.getMod1Category() != null) {
                    cat1 = comp.getMod1Category().getCategory();
                }
                
                String mod1LuId = "";
                if (comp.getMod1LexUnit() != null) {
                    mod1LuId += comp.getMod1LexUnit().getId();
                }
                
                compoundModifierPanel1.setContent(comp.getModifier1(), mod1LuId, modAttr1, cat1);

                String cat2 = "---"; 
                String modAttr2 = "---";
                String mod2LuId = "";
                // Second-modifier details are read only when a second modifier lemma exists;
                // otherwise the panel gets placeholders and a null lemma.
                if (comp.getModifier2() != null) {
                    if (comp.getMod2Property() != null) {
                        modAttr2 = comp.getMod2Property().getProperty();
                    }
                    if (comp.getMod2Category() != null) {
                        cat2 = comp.getMod2Category().getCategory();
                    }

                    if (comp.getMod2LexUnit() != null) {
                        mod2LuId += comp.getMod2LexUnit().getId();
                    }
                }
                compoundModifierPanel2.setContent(comp.getModifier2(), mod2LuId, modAttr2, cat2);
                // The checkbox is set last, after comp is assigned, so the item listener sees the
                // new compound. setSelected fires only on a real change, and in every branch here
                // the listener finds nothing to create or delete.
                splitCheckBox.setSelected(false);
            } else {
                splitCheckBox.setSelected(true);
            }
        } else {
            splitCheckBox.setSelected(false);
        }
    }
    
    /**
     * The head lemma is trimmed before use. If the compound's head is null and the field is blank,
     * "" does not equal null, so the head is set to "" and logged.
     */
    private void saveHeadLemma(){
        String newHead = headLemmaTextField.getText().trim();
        if (comp != null) {
            // only save if there really is a compound for this lu
            if (newHead.equals("") && comp.getHead() != null) {
                // not allowed to be empty, reset to old value
                headLemmaTextField.setText(comp.getHead());
            } else if (! newHead.equals(comp.getHead())) {
                // compare with previous value, if equal, nothing to do

                String oldContent = comp.toLogString();
                // The compound's own setter is changed first, then the log entry records old and
                // new strings, and only then is the store updated.
                comp.setHead(newHead);
                germaNet.log(comp.getId(), "compound_table", "head", oldContent, comp.toLogString());
                germaNet.updateObject(comp);
            }
        }
    }
    
    /**
     * The field text is used as typed, not trimmed; any failed check writes the stored id back
     * into the field.
     */
    private void saveHeadId() {
        String newId = headIdTextField.getText();
        if (comp != null) {
            String oldId = "";
            if (comp.getHeadLexUnit() != null) {
                oldId += comp.getHeadLexUnit().getId();
            }
            // Captured before any setter runs, so the log entry shows the state before this edit.
            String oldContent = comp.toLogString();
            // Only digits within int range count as an id. Any other non-empty text, e.g.
            // "99999999999", falls through to the final else and restores the old id.
            if (!newId.equals(oldId) && GermaNetUtil.isIdNumber(newId)) { // change anything?
                // isIdNumber has already passed, so this parse cannot throw.
                int potentialId = Integer.valueOf(newId);
                if (germaNet.getLexUnitByID(potentialId) != null) {
                    LexUnit lu = germaNet.getLexUnitByID(potentialId); // get lexunit for potential new value
                    // A head unit is accepted only if one of its orthographic forms equals the
                    // trimmed head lemma in the field. Example: stored "45", typed "123", unit 123
                    // exists but lacks the lemma, so the field goes back to "45".
                    if (lu.getOrthForms().contains(headLemmaTextField.getText().trim())) { // potential head is one of the orthforms -> valid head
                        comp.setHeadLexUnit(lu);
                        // update
                        germaNet.log(comp.getId(), "compound_table", "head_lu_id", oldContent, comp.toLogString());
                        germaNet.updateObject(comp);
                    } else {
                        // reset
                        headIdTextField.setText(oldId);
                    }
                } else {
                    // reset
                    headIdTextField.setText(oldId);
                }
            } else if (! newId.equals(oldId) && newId.equals("")) {
                // an emptied field removes the head lexical unit
                comp.setHeadLexUnit(null);
                // update
                germaNet.log(comp.getId(), "compound_table", "head_lu_id", oldContent, comp.toLogString());
                germaNet.updateObject(comp);
            }  else {
                // reset
                headIdTextField.setText(oldId);
            }
        }
    }
    
    /**
     * Maps the "---" placeholder to null before comparing, so choosing "---" clears a stored
     * property.
     */
    private void saveHeadProperty() {
        String headProperty = headPropertyTextField.getText();
        CompoundProperty newHeadProperty = null;
        if (! headProperty.equals("---")) {
            newHeadProperty = germaNet.findByCompoundProperty(headProperty);
        }
        if (comp != null) { // there is a valid compound for this lexunit
            // Saves when the stored property is set and differs from the new one (new null
            // included), or when none is stored and a new one was found. Two nulls, or equal
            // objects, write nothing.
            if ((comp.getHeadProperty() != null && ! comp.getHeadProperty().equals(newHeadProperty))
            || (comp.getHeadProperty() == null && newHeadProperty != null)) {
                // there is a property set and it is not the same value -> change
                // there is no property set, but newHeadProperty isn't empty either -> change
                String oldContent = comp.toLogString();
                comp.setHeadProperty(newHeadProperty);
                germaNet.log(comp.getId(), "compound_table", "head_property", oldContent, comp.toLogString());
                germaNet.updateObject(comp);
            }
        }
    }
    
    /**
     * A new compound can be saved only when a unit is loaded, it has no compound yet, the trimmed
     * head lemma is non-empty, and the first modifier panel reports itself saveable.
     */
    public boolean newCompoundSaveable() {
        return currentLu != null && comp == null &&
                headLemmaTextField.getText().trim().length() > 0 &&
                compoundModifierPanel1.modifierSaveable();
    }
    
    /**
     * Only enables or disables the button; nothing here checks newCompoundSaveable.
     */
    public void enableSaveNewCompoundButton(boolean enable) {
        saveNewCompoundButton.setEnabled(enable);
    }
    
    /**
     * Builds the widgets and their layout. Texts, titles and the head-panel font come from this
     * class's application resource map.
     */
    private void initComponents() {

        splitCheckBox = new javax.swing.JCheckBox();
        headPanel = new javax.swing.JPanel();
        headLemmaTextField = new javax.swing.JTextField();
        headIdTextField = new javax.swing.JFormattedTextField();
        headPropertyTextField = new javax.swing.JTextField();
        lemmaLabel = new javax.swing.JLabel();
        idLabel = new javax.swing.JLabel();
        attributeLabel = new javax.swing.JLabel();
        compoundModifierPanel1 = new CompoundModifierPanel();
        compoundModifierPanel2 = new CompoundModifierPanel();
        categoryLabel = new javax.swing.JLabel();
        saveNewCompoundButton = new javax.swing.JButton();
        modPropertiesLabel = new javax.swing.JLabel();
        modCategoriesLabel = new javax.swing.JLabel();
        headPropertiesLabel = new javax.swing.JLabel();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(CompoundsPanel.class);
        setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("Form.border.title"))); // NOI18N
        setName("Form"); // NOI18N

        splitCheckBox.setText(resourceMap.getString("splitCheckBox.text")); // NOI18N
        splitCheckBox.setName("splitCheckBox"); // NOI18N

        headPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, resourceMap.getString("headPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.ABOVE_TOP, resourceMap.getFont("headPanel.border.titleFont"))); // NOI18N
        headPanel.setName("headPanel"); // NOI18N

        headLemmaTextField.setName("headLemmaTextField"); // NOI18N
        // Focus-loss listeners let edits save without Enter; they call the same save methods as
        // the Enter handlers in the constructor.
        headLemmaTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                headLemmaTextFieldFocusLost(evt);
            }
        });

        headIdTextField.setName("headIdTextField"); // NOI18N
        headIdTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                headIdTextFieldFocusLost(evt);
            }
        });

        headPropertyTextField.setText(resourceMap.getString("headPropertyTextField.text")); // NOI18N
        headPropertyTextField.setName("headPropertyTextField"); // NOI18N
        headPropertyTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                headPropertyTextFieldFocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout headPanelLayout = new org.jdesktop.layout.GroupLayout(headPanel);
        headPanel.setLayout(headPanelLayout);
        headPanelLayout.setHorizontalGroup(
            headPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(headPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(headPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(headLemmaTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                    .add(headPropertyTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, headIdTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE))
                .addContainerGap())
        );
        headPanelLayout.setVerticalGroup(
            headPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(headPanelLayout.createSequentialGroup()
                .add(26, 26, 26)
                .add(headLemmaTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(headIdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(headPropertyTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(57, Short.MAX_VALUE))
        );

        lemmaLabel.setText(resourceMap.getString("lemmaLabel.text")); // NOI18N
        lemmaLabel.setName("lemmaLabel"); // NOI18N

        idLabel.setText(resourceMap.getString("idLabel.text")); // NOI18N
        idLabel.setName("idLabel"); // NOI18N

        attributeLabel.setText(resourceMap.getString("attributeLabel.text")); // NOI18N
        attributeLabel.setName("attributeLabel"); // NOI18N

        compoundModifierPanel1.setName("compoundModifierPanel1"); // NOI18N

        compoundModifierPanel2.setName("compoundModifierPanel2"); // NOI18N

        categoryLabel.setText(resourceMap.getString("categoryLabel.text")); // NOI18N
        categoryLabel.setName("categoryLabel"); // NOI18N

        saveNewCompoundButton.setText(resourceMap.getString("saveNewCompoundButton.text")); // NOI18N
        // Starts disabled; only the head-lemma focus handler and the save action change it.
        saveNewCompoundButton.setEnabled(false);
        saveNewCompoundButton.setName("saveNewCompoundButton"); // NOI18N
        // Clicking the button creates a new compound from the current field contents.
        saveNewCompoundButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveNewCompoundButtonActionPerformed(evt);
            }
        });

        modPropertiesLabel.setText(resourceMap.getString("modPropertiesLabel.text")); // NOI18N
        modPropertiesLabel.setName("modPropertiesLabel"); // NOI18N

        modCategoriesLabel.setText(resourceMap.getString("modCategoriesLabel.text")); // NOI18N
        modCategoriesLabel.setName("modCategoriesLabel"); // NOI18N

        headPropertiesLabel.setText(resourceMap.getString("headPropertiesLabel.text")); // NOI18N
        headPropertiesLabel.setName("headPropertiesLabel"); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(splitCheckBox))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(categoryLabel)
                            .add(attributeLabel)
                            .add(idLabel)
                            .add(lemmaLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(compoundModifierPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(compoundModifierPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(headPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(headPropertiesLabel)
                            .add(modPropertiesLabel)
                            .add(saveNewCompoundButton)
                            .add(modCategoriesLabel))))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(splitCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(headPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(compoundModifierPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE)
                            .add(compoundModifierPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE))
                        .add(36, 36, 36))
                    .add(layout.createSequentialGroup()
                        .add(19, 19, 19)
                        .add(saveNewCompoundButton)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(13, 13, 13)
                                .add(lemmaLabel)
                                .add(18, 18, 18)
                                .add(idLabel)
                                .add(18, 18, 18)
                                .add(attributeLabel)
                                .add(18, 18, 18)
                                .add(categoryLabel))
                            .add(layout.createSequentialGroup()
                                .add(34, 34, 34)
                                .add(modPropertiesLabel)
                                .add(18, 18, 18)
                                .add(modCategoriesLabel)
                                .add(18, 18, 18)
                                .add(headPropertiesLabel)))
                        .add(58, 58, 58))))
        );
    }

    /**
     * Enables the save button when a new compound is possible but never disables it here. With
     * comp null, saveHeadLemma does nothing, so a typed lemma stays only in the field until the
     * button is pressed.
     */
    private void headLemmaTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_headLemmaTextFieldFocusLost
        if (newCompoundSaveable()) {
             enableSaveNewCompoundButton(true);
        }
        saveHeadLemma();
    }//GEN-LAST:event_headLemmaTextFieldFocusLost

    /**
     * The id is saved on focus loss; pressing Enter in the field runs the same save.
     */
    private void headIdTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_headIdTextFieldFocusLost
        saveHeadId();
    }//GEN-LAST:event_headIdTextFieldFocusLost

    /**
     * The order matters: comp must be set and given to the modifier panels before their
     * saveAdditionalInfo, and before saveHeadProperty and saveHeadId, all of which need a compound
     * to write into.
     */
    private void saveNewCompoundButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveNewCompoundButtonActionPerformed
        int newCompId = germaNet.addCompound(currentLu, headLemmaTextField.getText().trim(),
                compoundModifierPanel1.getModifierLemma(), compoundModifierPanel2.getModifierLemma());
        Compound newComp =  germaNet.getCompoundByID(newCompId);
        germaNet.log(newCompId, "compound_table", "all", null, newComp.toLogString());
        
        comp = newComp;
        compoundModifierPanel1.setCompound(comp);
        // Writes any property or category already entered in the modifier fields into the new
        // compound.
        compoundModifierPanel1.saveAdditionalInfo(); // if there are any data in attributes/category fields -> write
        compoundModifierPanel2.setCompound(comp);
        compoundModifierPanel2.saveAdditionalInfo();
        
        saveHeadProperty();
        // Runs before update clears the fields, so the typed id and the head lemma it is checked
        // against are still there.
        saveHeadId();
        
        JOptionPane.showMessageDialog(this, "New compound has been saved.");
        enableSaveNewCompoundButton(false);
        // Reloads from the store so the fields show what was actually saved. The checkbox ends
        // unchecked because the new compound has a head.
        update(currentLu);
    }//GEN-LAST:event_saveNewCompoundButtonActionPerformed

    /**
     * Saves the head property when its field loses focus, the same save the Enter handler calls.
     */
    private void headPropertyTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_headPropertyTextFieldFocusLost
        saveHeadProperty();
    }//GEN-LAST:event_headPropertyTextFieldFocusLost

}

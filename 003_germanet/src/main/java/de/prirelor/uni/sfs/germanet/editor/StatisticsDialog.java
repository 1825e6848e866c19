package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;

import java.awt.Cursor;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JDialog;

import org.jdesktop.application.Action;

/**
 * Modal dialog listing database counts by part of speech and relation type. Every figure is read
 * again from ConnectionAPI on each refresh.
 */
public class StatisticsDialog extends JDialog {
  
    private ConnectionAPI connectionAPI;
    /**
     * These starting values never reach the screen. The constructor runs refreshStatistics, which
     * overwrites every field before showStatistics prints them.
     */
    private int numLiterals = 74451;
    private int numAdjectiveLiterals = 7496;
    private int numNounLiterals = 59299;
    private int numVerbLiterals = 8512;
    
    private int numSynsets = 60528;
    private int numAdjectiveSynsets = 5448;
    private int numNounSynsets = 45743;
    private int numVerbSynsets = 9337;
    
    private int numLexUnits = 85165;
    private int numAdjectiveLexUnits = 8242;
    private int numNounLexUnits = 64194;
    private int numVerbLexUnits = 12729;
    private DecimalFormat df;
    private String lexUnitsPerSynset = "1.41";
    
    private int numConRels = 71916;
    private int numHolonymy = 4045;
    private int numMeronymy = 998;
    
    private int numLexRels = 20541;
    private int numSynonymy = 24637;
    
    private int numArg1 = 0;
    private int numArg2 = 0;
    
    private int numIliRecords = 19609;
    private int numAdjIliRecords = 6;
    private int numNounIliRecords = 14354;
    private int numVerbIliRecords = 5249;

    private int numWikiParaphrases = 29429;
    private int numAdjWikiParaphrases = 3294;
    private int numNounWikiParaphrases = 20612;
    private int numVerbWikiParaphrases = 5523;
    
    private int numCompoundLiterals = 0;
    
    

    public StatisticsDialog(java.awt.Frame parent, ConnectionAPI connectionAPI) {
        // true makes the dialog modal toward parent.
        super(parent, true);
        
        this.connectionAPI = connectionAPI;
        
        // Components must exist first: setDefaultButton needs closeButton, and refreshStatistics
        // writes into statisticsTextArea.
        initComponents();
        getRootPane().setDefaultButton(closeButton);
              
        // Must be set before refreshStatistics, which formats the lex units per synset ratio with
        // it.
        this.df = new DecimalFormat("0.00");

        refreshStatistics();
        
    }


    /**
     * Bound by name through the application action map to refreshButton, so renaming the method
     * unbinds the button.
     */
    @Action
    public void refreshStatistics() 
    {	
    	// The wait cursor stays while all count queries run one after another on the calling
    	// thread.
    	this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	this.numAdjectiveLiterals = connectionAPI.countAdjectiveLiterals();
    	this.numNounLiterals = connectionAPI.countNounLiterals();
    	this.numVerbLiterals = connectionAPI.countVerbLiterals();
    	// The literal total comes from its own query. The lex unit, synset, ILI and paraphrase
    	// totals are instead sums of the adjective, noun and verb counts.
    	this.numLiterals = connectionAPI.countLiterals();
    	
    	this.numAdjectiveLexUnits = connectionAPI.countAdjectiveLexUnits();
    	this.numNounLexUnits = connectionAPI.countNounLexUnits();
    	this.numVerbLexUnits = connectionAPI.countVerbLexUnits();
    	this.numLexUnits = this.numAdjectiveLexUnits + this.numNounLexUnits + this.numVerbLexUnits;
   	
    	this.numAdjectiveSynsets = connectionAPI.countAdjectiveSynsets();
    	this.numNounSynsets = connectionAPI.countNounSynsets();
    	this.numVerbSynsets = connectionAPI.countVerbSynsets();
    	this.numSynsets = this.numAdjectiveSynsets + this.numNounSynsets + this.numVerbSynsets;
    	// The cast to double keeps the fraction, and a synset count of zero does not throw. For
    	// example, 85165 / 60528 ≈ 1.4070 is shown as "1.41".
    	this.lexUnitsPerSynset = (df.format((double)this.numLexUnits / this.numSynsets));
    	
    	this.numHolonymy = connectionAPI.countHolonymyRels();
    	this.numMeronymy = connectionAPI.countMeronymyRels();
    	this.numConRels = connectionAPI.countConRels();
    	// Derived, not queried: a synset with n lex units adds n − 1 to this figure, e.g. 85165 −
    	// 60528 = 24637. It must follow the two sums above.
    	this.numSynonymy = this.numLexUnits - this.numSynsets;
    	this.numArg2 = connectionAPI.countArg2Rels();
    	this.numArg1 = connectionAPI.countArg1Rels();
    	this.numLexRels = connectionAPI.countLexRels();
    	
    	this.numAdjIliRecords = connectionAPI.countAdjectiveIliRecords();
    	this.numNounIliRecords = connectionAPI.countNounIliRecords();
    	this.numVerbIliRecords = connectionAPI.countVerbIliRecords();
    	this.numIliRecords = this.numAdjIliRecords + this.numVerbIliRecords + this.numNounIliRecords;
    	
    	this.numAdjWikiParaphrases = connectionAPI.countAdjectiveWikiParaphrases();
    	this.numNounWikiParaphrases = connectionAPI.countNounWikiParaphrases();
    	this.numVerbWikiParaphrases = connectionAPI.countVerbWikiParaphrases();
    	this.numWikiParaphrases = this.numAdjWikiParaphrases + this.numNounWikiParaphrases + this.numVerbWikiParaphrases;
    	
    	this.numCompoundLiterals = connectionAPI.countCompoundLiterals();
    	
    	// Printing happens only after every field has been updated.
    	showStatistics();
    	    	
    	this.setCursor(Cursor.getDefaultCursor());

    }
    
    
    private void showStatistics()
    {
    	// The area is cleared first, so a refresh replaces the text instead of adding to it.
    	this.statisticsTextArea.setText("");
    	this.statisticsTextArea.append("#### Synsets ########################\n");
    	this.statisticsTextArea.append("Number of synsets: " + this.numSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounSynsets + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbSynsets + "\n\n");
    	
    	this.statisticsTextArea.append("#### Lexical Units ##################\n");
    	this.statisticsTextArea.append("Number of lexical units: " + this.numLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounLexUnits + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbLexUnits + "\n");
    	this.statisticsTextArea.append("Lexical units per synset: " + this.lexUnitsPerSynset + "\n\n");
    	
      	this.statisticsTextArea.append("#### Literals #######################\n");
    	this.statisticsTextArea.append("Number of literals: " + this.numLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjectiveLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounLiterals + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbLiterals + "\n\n");
    	
    	this.statisticsTextArea.append("#### Conceptual Relations ###########\n");
    	this.statisticsTextArea.append("Number of conceptual relations: " + this.numConRels + " (hypernymy, component_meronymy, member_meronymy, substance_meronymy, portion_meronymy, entails, related_to, causes)\n");
    	
    	// Per-relation counts are fetched here rather than in refreshStatistics, so each display
    	// makes another database call. LinkedHashMap keeps the order in which the API added the
    	// entries.
    	LinkedHashMap<String, String> countMap = connectionAPI.countIndividualConRels();
    	Iterator<Map.Entry<String, String>> it = countMap.entrySet().iterator();
    	while(it.hasNext())
    	{
    		Map.Entry<String, String> pair = (Map.Entry<String, String>)it.next();
    		this.statisticsTextArea.append("  - Of which " + pair.getKey() + ": " + pair.getValue() + "\n");
    		// Each printed entry is removed from the returned map, which is empty once the loop
    		// ends.
    		it.remove();
    	}
    	
    	this.statisticsTextArea.append("\n");
    	this.statisticsTextArea.append("  - Old holonymy: " + this.numHolonymy + "\n");
    	this.statisticsTextArea.append("  - Old meronymy: " + this.numMeronymy + "\n\n");
    	
    	this.statisticsTextArea.append("#### Lexical Relations ##############\n");
    	this.statisticsTextArea.append("Number of lexical relations: " + this.numLexRels + " (antonymy, pertonymy, participle, etc.)\n");
    	
    	// Same pattern as for conceptual relations: printed in insertion order and emptied while
    	// printed.
    	LinkedHashMap<String, String> lexRelCountMap = connectionAPI.countIndividualLexRels();
    	Iterator<Map.Entry<String, String>> lexRelIt = lexRelCountMap.entrySet().iterator();
    	while(lexRelIt.hasNext())
    	{
    		Map.Entry<String, String> pair = (Map.Entry<String, String>)lexRelIt.next();
    		this.statisticsTextArea.append("  - Of which " + pair.getKey() + ": " + pair.getValue() + "\n");
    		lexRelIt.remove();
    	}
    	
    	this.statisticsTextArea.append("\n");
    	this.statisticsTextArea.append("  - Synonymy: " + this.numSynonymy + "\n");
    	this.statisticsTextArea.append("  - Arg1/arg1_pred: " + this.numArg1 + "\n");
    	this.statisticsTextArea.append("  - Arg2/arg2_pred: " + this.numArg2 + "\n\n");
    	
    	this.statisticsTextArea.append("#### Interlingual Index ##############\n");
    	this.statisticsTextArea.append("Number of records: " + this.numIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounIliRecords + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbIliRecords + "\n\n");
    	
        this.statisticsTextArea.append("#### Wiktionary Paraphrases ##############\n");
    	this.statisticsTextArea.append("Number of paraphrases: " + this.numWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which adjectives: " + this.numAdjWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which nouns: " + this.numNounWikiParaphrases + "\n");
    	this.statisticsTextArea.append("  - Of which verbs: " + this.numVerbWikiParaphrases + "\n\n");
    	
    	this.statisticsTextArea.append("#### Compounds ##############\n");
    	this.statisticsTextArea.append("Number of compound literals: " + this.numCompoundLiterals + "\n");
    }

    /**
     * Bound by name to closeButton through the action map. DISPOSE_ON_CLOSE gives the window's
     * close box the same effect.
     */
    @Action
    public void closeDialog() {
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        titleLabel = new javax.swing.JLabel();
        statisticsScrollPane = new javax.swing.JScrollPane();
        statisticsTextArea = new javax.swing.JTextArea();
        refreshButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getResourceMap(StatisticsDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N

        org.jdesktop.application.ApplicationActionMap actionMap = org.jdesktop.application.Application.getInstance(de.prirelor.uni.sfs.germanet.editor.GermaNetEditorApp.class).getContext().getActionMap(StatisticsDialog.class, this);
        // setText on the next line overrides whatever text the action supplies, so the label comes
        // from closeButton.text.
        closeButton.setAction(actionMap.get("closeDialog")); // NOI18N
        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | java.awt.Font.BOLD, titleLabel.getFont().getSize()+4));
        titleLabel.setText(resourceMap.getString("titleLabel.text")); // NOI18N
        titleLabel.setName("titleLabel"); // NOI18N

        statisticsScrollPane.setName("statisticsScrollPane"); // NOI18N

        statisticsTextArea.setColumns(20);
        statisticsTextArea.setEditable(false);
        statisticsTextArea.setRows(5);
        statisticsTextArea.setName("statisticsTextArea"); // NOI18N
        statisticsScrollPane.setViewportView(statisticsTextArea);

        refreshButton.setAction(actionMap.get("refreshStatistics")); // NOI18N
        refreshButton.setText(resourceMap.getString("refreshButton.text")); // NOI18N
        refreshButton.setName("refreshButton"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addComponent(titleLabel))
                            .addComponent(statisticsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 66, Short.MAX_VALUE)
                        .addComponent(refreshButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton)
                        .addGap(12, 12, 12))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statisticsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(refreshButton)
                    .addComponent(closeButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton refreshButton;
    private javax.swing.JScrollPane statisticsScrollPane;
    private javax.swing.JTextArea statisticsTextArea;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}

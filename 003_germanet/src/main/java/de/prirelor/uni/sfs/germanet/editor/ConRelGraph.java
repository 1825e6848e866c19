package de.prirelor.uni.sfs.germanet.editor;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/*
 * A graph class, for representing ConRels as a Layout
 *
 */
public class ConRelGraph extends JPanel {

    //the GermaNet object
    private GermaNet germaNet;
    //the JGraph object
    private JGraph graph;
    //the displayed synset
    private Synset synset = null;
    //hyperonym list
    private List<List<Synset>> hyperonyms;
    //Cell object lists
    private List<SynsetCell> nodeCells;
    private List<DefaultEdge> edgeCells;
    //the main view
    public GermaNetEditorView germaNetEditorView;
    //coordinates
    private int finishedNodes = 0;
    private int posY = 0;
    private int posX = 0;
    private int hyperonymDepth = 0;
    //defining colors
    private static final Color PURPLE = new Color(128, 128, 255);
    private static final Color DARK_MAGENTA = new Color(192, 0, 192);
    private static final Color LIGHT_YELLOW = new Color(255, 255, 180);
    private static final Color SYNSET_COLOR = LIGHT_YELLOW;
    private static final Color HYPERONYM_COLOR = DARK_MAGENTA;
    private static final Color HYPONYM_COLOR = PURPLE;

    /**
     * Inner class, for creating SynsetCells, that have an attribut for their
     * Synset
     *
     */
    private class SynsetCell extends DefaultGraphCell {

        private Synset nodeSynset;

        SynsetCell() {
            super();
        }

        SynsetCell(String text) {
            super(text);
        }

        //setter and getter
        public void setSynset(Synset ss) {
            if (ss != null) {
                // A null argument is ignored, and any previous synset is kept.
                nodeSynset = ss;
            }
        }

        public Synset getSynset() {
            return nodeSynset;
        }
    }

    //constructor
    public ConRelGraph(GermaNetEditorView editorView, JScrollPane graphScrollPane, GermaNet germaNet) {
        //create all objects and initiate the graph
        this.germaNet = germaNet;
        germaNetEditorView = editorView;
        GraphModel model = new DefaultGraphModel();
        GraphLayoutCache view = new GraphLayoutCache(model, new DefaultCellViewFactory());
        graph = new JGraph(model, view);
        graphScrollPane.setViewportView(graph);

        //this mouse listener handles clicks to a synset
        //set synsetTable and conRelTable
        graph.addMouseListener(new MouseInputAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                double x = e.getX();
                double y = e.getY();
                if (graph.getFirstCellForLocation(x, y) == null) {
                    return;
                }
                // Edges and ports can also be hit by a click, so only SynsetCell instances are
                // handled.
                if (graph.getFirstCellForLocation(x, y).getClass().getSimpleName().equalsIgnoreCase("SynsetCell")) {
                    //read current cell
                    SynsetCell cell = (SynsetCell) graph.getFirstCellForLocation(x, y);
                    //if not currently selected:
                    //navigateTo
                    if (cell.getSynset() != synset) {
                        // The full hyperonym count is handed over before navigating, because the
                        // list has already been trimmed to the drawn depth.
                        germaNetEditorView.setPossibleHyperonymDepth(hyperonyms.size());
                        germaNetEditorView.navigateTo(cell.getSynset().getId());
                    } //else: search for the displayed synset
                    else {
                        // Clicking the synset that is already displayed runs a search for its id
                        // instead of navigating.
                        germaNetEditorView.find(Integer.toString(cell.getSynset().getId()));
                    }
                    return;
                }
            }
        });
        this.setLocation(0, 0);
    }

    /**
     * Create a new Layout for a new Synset. The hyperonym depth is reset to
     * default if resetPossibleHyperonymDepth is set
     */
    public void refreshGraph(Synset newSynset, int hyperonymDepth, boolean resetPossibleHyperonymDepth) {
        //init
        synset = newSynset;
        // clear() resets the node counter, so the first node drawn afterwards is index 0.
        // drawHyponyms relies on this when it draws edges from node 0.
        this.hyperonymDepth = hyperonymDepth;
        clear();

        //create hyperonyms
        hyperonyms = germaNet.getAllHyperonyms(synset);

        //If change from one synset to another reset hyperonyms depths to default.
        if (resetPossibleHyperonymDepth) {
            // Only the local depth is forced to 1 here; the field keeps the value that was passed
            // in. With a reset, at most one hyperonym level survives the trimming below.
            germaNetEditorView.setPossibleHyperonymDepth(hyperonyms.size());
            //at least one hyperonym level should be displayed
            hyperonymDepth = 1;
        }
        //remove unneeded Hyperonym levels, because only up to hyperonymDepth 
        //Hyperonym levels have to be drawn.
        while (hyperonymDepth < hyperonyms.size()) {
            // This removes levels from the deep end of the list returned by getAllHyperonyms,
            // changing that list in place.
            hyperonyms.remove(hyperonyms.size() - 1);
        }

        //calculate heights of level
        List<Integer> hyperonymHeigths = new ArrayList<Integer>();
        posX = 210;
        for (int j = 0; j < hyperonyms.size(); j++) {
            List<Synset> hyperonymsAtLevel = hyperonyms.get(j);
            hyperonymHeigths.add(0);
            for (Synset s : hyperonymsAtLevel) {
                hyperonymHeigths.set(j, Math.max(hyperonymHeigths.get(j), this.getNodeHeight(s)));
            }
        }
        //add empty space
        hyperonymHeigths.add(10);
        // This turns per-level heights into y offsets, counting from the top. For heights [54, 36]
        // plus the 10 gap, the list becomes [140, 66, 10]. The main synset is placed at index 0
        // and level n hyperonyms at index n, so higher levels end up nearer the top.
        for (int i = hyperonymHeigths.size() - 2; i >= 0; i--) {
            hyperonymHeigths.set(i, hyperonymHeigths.get(i + 1) + hyperonymHeigths.get(i) + 20);
        }

        // create synset Node
        int synsetPosY = hyperonymHeigths.get(0);
        int previousNode = drawNode(synset, posX, synsetPosY, SYNSET_COLOR);
        // Ports must exist before drawEdge runs, because drawEdge attaches edges to child 0 of
        // each cell.
        setPorts(nodeCells.get(0), this.getNumberOfNeighbors(synset));

        //Hyperonyms levels are drawn
        posX = 50;
        // Hyperonym lines start at x = 50, left of the main synset at 210.
        this.drawHyperonyms(1, hyperonymDepth, hyperonymHeigths, synset, previousNode);

        //draw Hyponyms 
        //posY is below main synset
        posY = synsetPosY + this.getNodeHeight(synset);
        //drawHyponyms is called
        this.drawHyponyms();

        //constructed graph is put into view
        try {
            //at first edges
            graph.getGraphLayoutCache().insert(edgeCells.toArray());
        } catch (Exception e) {
            System.out.println("Edge Cells could not be added to the Layout Cache, because of: " + e);
            e.printStackTrace();
        }
        // A failure while inserting edges still lets the nodes be inserted. A failure while
        // inserting nodes returns before the scale is reset.
        try {
            //then nodes
            graph.getGraphLayoutCache().insert(nodeCells.toArray());
        } catch (Exception e) {
            System.out.println("Node Cells could not be added to the Layout Cache, because of: " + e);
            e.printStackTrace();
            return;
        }
        //and last of all the zoom has to be set to its default
        graph.setScale(1);

        //finished
    }

    /**
     * Draw hyperonym part of composed graph. Recursively starts with level 1.
     *
     * @return line width of the drawn hyperonyms, needed to define void space
     */
    private int drawHyperonyms(int hyperonymLevel, int hyperonymDepth, List<Integer> hyperonymHeigths, Synset previousSynset, int previousNode) {
        //initate lineWidth, node counter
        int currentNode = 0;
        int lineWidth = 0;

        //get all hypernyms by synset
        List<Synset> hyperonymsOfSynset = germaNet.getRelatedSynsets(GermaNet.HAS_HYPERNYM, previousSynset);
        for (int i = 0; i < hyperonymsOfSynset.size(); i++) {

            //read current synset, create node 
            Synset hyperonym = hyperonymsOfSynset.get(i);
            currentNode = drawNode(hyperonym, posX, hyperonymHeigths.get(hyperonymLevel), HYPERONYM_COLOR);

            //set port numbers
            if (germaNet.getRelatedSynsets(GermaNet.HAS_HYPERNYM, hyperonym) == null) {
                // finishedNodes - 1 is the cell just added. The extra port in the else branch is
                // for the edge coming from the level below.
                setPorts(nodeCells.get(finishedNodes - 1), 1);
            } else {
                setPorts(nodeCells.get(finishedNodes - 1), getNumberOfHyperonyms(hyperonym) + 1);
            }
            //add edge
            drawEdge(previousNode, currentNode);

            //reset lineWidth
            lineWidth = 0;

            // save current posX, because it will be increased in every recursive call of this fkt
            int currentPosX = posX;
            // recurse into the next hyperonym level
            if (hyperonymLevel < hyperonymDepth) {
                // Recursion stops at hyperonymDepth. posX is shared state that deeper calls move
                // to the right.
                lineWidth = drawHyperonyms(hyperonymLevel + 1, hyperonymDepth, hyperonymHeigths, hyperonym, currentNode);
            }
            //linewidth has to be increased, if node is greater
            lineWidth = Math.max(lineWidth, this.getNodeWidth(hyperonym));

            // if the next inline synset would be drawn to far to the left, position has to be corrected
            if (currentPosX + lineWidth + 20 > posX) {
                posX = currentPosX + lineWidth + 20;
            }
        }
        // lineWidth is reset on each iteration, so only the width of the last hyperonym is
        // returned.
        return lineWidth;
    }

    /**
     * Clearing the JGraph and the cell lists
     */
    public void clear() {
        finishedNodes = 0;
        nodeCells = new ArrayList<SynsetCell>();
        edgeCells = new ArrayList<DefaultEdge>();
        //clear graph frame
        graph.getGraphLayoutCache().remove(graph.getGraphLayoutCache().getCells(graph.getGraphLayoutCache().getCellViews()));
    }

    /**
     * Creating and drawing a synset node
     *
     * @return Number of the new node in the nodeCells list, or -1 on error
     */
    private int drawNode(Synset ss, int x, int y, Color nodeColor) {
        try {
            //create dispaly node label
            StringBuilder synsetString = new StringBuilder("<html><center>" + ss.getId() + "<br>");
            for (LexUnit lexUnit : ss.getLexUnits()) {
                synsetString.append(lexUnit.isArtificial() ? "<i>" : "");
                synsetString.append(lexUnit.getOrthForm());
                synsetString.append(lexUnit.isArtificial() ? "</i>" : "");
                synsetString.append("<br>");
            }
            synsetString.append("<center></html>");

            //create cell containing synset string
            nodeCells.add(new SynsetCell(synsetString.toString()));
            //keep a link in the cell to synset object
            nodeCells.get(finishedNodes).setSynset(ss);

            //new position and size
            GraphConstants.setBounds(nodeCells.get(finishedNodes).getAttributes(), new Rectangle2D.Double(x, y, this.getNodeWidth(ss), this.getNodeHeight(ss)));

            //coloring nodes
            GraphConstants.setGradientColor(nodeCells.get(finishedNodes).getAttributes(), nodeColor);
            GraphConstants.setOpaque(nodeCells.get(finishedNodes).getAttributes(), true);
            GraphConstants.setEditable(nodeCells.get(finishedNodes).getAttributes(), false);

            //adding border to hyponyms maximum
            if (nodeColor == HYPONYM_COLOR && germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, ss).isEmpty() && germaNet.getRelatedSynsets(GermaNet.HAS_HYPERNYM, ss).size() == 1) {
                GraphConstants.setBorder(nodeCells.get(finishedNodes).getAttributes(), BorderFactory.createLineBorder(Color.BLACK, 2));
            } else {
                GraphConstants.setBorder(nodeCells.get(finishedNodes).getAttributes(), BorderFactory.createLineBorder(Color.BLACK));
            }
            // The post-increment returns the new cell's index and then advances the counter.
            return finishedNodes++;
        } catch (Exception e) {
            System.out.println("Error: " + e);
            System.out.println("Number is currently " + finishedNodes);
        }
        // On an exception -1 is returned and the counter is not advanced.
        return -1;
    }

    /*
     * Creating the ports of a cell
     */
    private void setPorts(DefaultGraphCell cell, int neighbors) {
        try {
            //add one port per neighbor
            for (int i = 0; i < neighbors; i++) {
                cell.add(new DefaultPort());
            }
        } catch (Exception e) {
            System.out.println("An error has occured ... :" + e);

        }
    }

    //calculate width of Synset node, taking both id and longest orthForm into account
    private int getNodeWidth(Synset ss) {
        // This allows 8 pixels per character, using either the id or the longest orthographic
        // form. For example, id 12345 gives 40 and "Haus" gives 32, so the width is 40.
        int nodeWidth = Integer.toString(ss.getId()).length() * 8;
        for (String orthForm : ss.getAllOrthForms()) {
            nodeWidth = Math.max(nodeWidth, orthForm.length() * 8);
        }
        return nodeWidth;
    }

    //calculates the heigth, taking number of orthForms and the id into account
    private int getNodeHeight(Synset ss) {
        // This allows one 18-pixel line per lex unit plus one for the id, so 2 lex units give 54.
        return (ss.getLexUnits().size() + 1) * 18;
    }

    private int getNumberOfNeighbors(Synset s) {
        return (this.getNumberOfHyperonyms(s) + germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, s).size());
    }

    //Hyperonyms of one synset
    private int getNumberOfHyperonyms(Synset s) {
        return germaNet.getRelatedSynsets(GermaNet.HAS_HYPERNYM, s).size();

    }

    //Draw Hyponyms of synset in a row below synset.
    private void drawHyponyms() {
        // Without hyponyms, nothing is drawn and posX/posY are left unchanged.
        if (germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, synset).isEmpty()) {
            return;
        }
        //ports and posX,posY
        posX = 10;
        // The hyponym row sits 25 pixels below the bottom of the main synset.
        posY = posY + 25;

        //initiate currentNode
        int currentNode = 0;

        //for every hyponym node will be drawn
        for (Synset hyponym : germaNet.getRelatedSynsets(GermaNet.HAS_HYPONYM, synset)) {
            currentNode = drawNode(hyponym, posX, posY, HYPONYM_COLOR);
            setPorts(nodeCells.get(finishedNodes - 1), 1);
            posX = posX + getNodeWidth(hyponym) + 20;
            // Every hyponym edge starts at node 0, the main synset.
            drawEdge(0, currentNode);
        }

    }

    //Draw line between parentNode and node
    private void drawEdge(int fromNode, int toNode) {

        //new edge between fromNode and toNode 
        DefaultEdge edge = new DefaultEdge();
        // Throws if a cell has no child, so setPorts must have added a port first.
        edge.setSource(nodeCells.get(fromNode).getChildAt(0));
        edge.setTarget(nodeCells.get(toNode).getChildAt(0));
        GraphConstants.setLineEnd(edge.getAttributes(), GraphConstants.ARROW_CLASSIC);
        GraphConstants.setEndFill(edge.getAttributes(), true);

        //new edge to all edges
        edgeCells.add(edge);

    }
}

/*
 * Builds a plain-text valency list of German verbs in the user's home directory. For every
 * non-artificial verb literal, it collects the frame strings of all lexical units with that
 * spelling, along with the example sentences tagged with each frame. It then appends one aligned
 * block per literal to the list file. While looping, it also counts frames in total and records
 * each distinct frame with the lexical units that realise it, and after the loop these counts go
 * into a separate statistics file. The list file is truncated before the first literal and
 * reopened in append mode for each block, so a cancel or a failure leaves the blocks written so
 * far.
 */
package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

public class ExtractVerbValencyListTask extends Task {

    private GermaNet germaNet;
    /**
     * Default only, since the constructor replaces it; the statistics file name below keeps its
     * fixed value.
     */
    private String valencyListFileName = "verb_valency_list.txt";
    private String valencyStatisticsFileName = "verb_valency_statistics.txt";
    private int indentLength = 30; // amount of spaces for alignment of frames and examples
    private HashMap<LexUnit, Integer> framesCountPerVerbMap; // for sorting
    /**
     * Keyed by frame string in natural order; the loop consults it to tell whether a frame has
     * been met before, and only on the first meeting creates a new list of verbs for that frame.
     */
    private TreeMap<String, Integer> verbsCountPerFrameMap;


    public ExtractVerbValencyListTask(Application app, String valencyListFileName,
                            GermaNet germaNet) {
        super(app);

        this.valencyListFileName = valencyListFileName;
        this.germaNet = germaNet;
    }

    @Override
    protected Void doInBackground() throws Exception {
        setMessage("Extracting verb valency list.");
        // Progress runs in eleven steps from 0 to 11, and the last step is set only after the
        // loop.
        setProgress(0, 0, 11);

        // Checked before the try, so the failure message below is not printed for this Error; a
        // null name fails here with a NullPointerException instead.
        if (valencyListFileName.equals(""))
            throw new java.lang.Error("No file name specified.");

        try {
            List<String> verbLiterals = null;
            List<LexUnit> lexUnitsForLiteral = null;
            HashMap<String, List<String>> framesForOneVerbMap = null; // frame string -> example sentences
            HashMap<LexUnit, HashMap<String,List<String>>> allVerbsWithFramesMap = new HashMap<LexUnit, HashMap<String, List<String>>>(); // unsorted
            HashMap<String, List<LexUnit>> distinctFramesWithVerbs = new HashMap<String, List<LexUnit>>(); // frames and verbs that realise this frame, unsorted
            framesCountPerVerbMap = new HashMap<LexUnit, Integer>(); // number of frames per verb lexical unit
            verbsCountPerFrameMap = new TreeMap<String, Integer>(); // frames seen so far
                                                                    // default: sorted by natural ordering of the keys (strings)

            List<String> examples = null; // for each frame of a verb: list of example sentences
            List<LexUnit> verbsForFrame = null; // for each frame: verbs that realise this frame
            int verbsCountPerFrame = 0;

            String output = "";

            // Writing empty content without append creates or truncates the list file, so the
            // later appends start from an empty file.
            writeFile(this.valencyListFileName, output, false);

            WordCategory wordCategory = germaNet.getWordCategoryByName("verben");
            verbLiterals =  germaNet.getNonArtificialLiterals(wordCategory);
        
            int numVerbLiterals = verbLiterals.size();
            int currentVerbLiteral = 0;
            int currentProgress = 1;

            int verbLiteralLength = 0;
            int totalFrameNum = 0; // number of frames of all verbs

            boolean firstRow = true;

            for (String verbLiteral : verbLiterals) {

                // all lexUnits with this orth form
                lexUnitsForLiteral = germaNet.getNonArtificialLexUnits(verbLiteral, wordCategory);

                // all frames of one verb
                framesForOneVerbMap = new HashMap<String, List<String>>();

                // The frame map is shared by all lexical units of this literal, so examples of a
                // frame used by several of them collect in one list, and every lexical unit of the
                // literal is mapped to that same map.
                for (LexUnit lexUnit : lexUnitsForLiteral) {

                    for (String frame : lexUnit.getFrameStrings()) {
                        
                        // A frame already met for this literal keeps its example list, and new
                        // examples are appended to it.
                        examples = framesForOneVerbMap.get(frame);
                        if (examples == null)
                            examples = new ArrayList<String>();

                        // get all example sentences for each frame of the verb
                        for (Example e : lexUnit.getExamples()) {
                            // Only examples whose frame equals this frame string are kept, so an
                            // example with a null frame never matches.
                            if (frame.equals(e.getFrame()) == true)
                                examples.add(e.getText());
                        }

                        framesForOneVerbMap.put(frame, examples);

                        allVerbsWithFramesMap.put(lexUnit, framesForOneVerbMap);
                        
                        // Records how many distinct frames the literal has reached at this point,
                        // so a later lexical unit of the same literal gets a count at least as
                        // large as an earlier one.
                        framesCountPerVerbMap.put(lexUnit, framesForOneVerbMap.size());

                        // Counts every frame of every lexical unit, so a frame shared by two
                        // lexical units counts twice in the statistics.
                        totalFrameNum++;

                        verbsForFrame = distinctFramesWithVerbs.get(frame);
                        if (verbsCountPerFrameMap.containsKey(frame) == false) {
                            verbsForFrame = new ArrayList<LexUnit>();
                            verbsCountPerFrame = 1;
                        } else
                            verbsCountPerFrame = verbsCountPerFrameMap.get(frame).intValue();

                        // distinctFramesWithVerbs ends with one key per distinct frame across all
                        // verbs, and the statistics report that key count.
                        verbsForFrame.add(lexUnit);
                        verbsCountPerFrame++;
                        distinctFramesWithVerbs.put(frame, verbsForFrame);
                        verbsCountPerFrameMap.put(frame, 1);
                    }
                   
                }

                // Width of the literal plus its colon; the padding below fills the first line to
                // indentLength columns, e.g. "laufen" gives 7 and then 23 spaces. A literal of 30
                // or more characters gets no padding.
                verbLiteralLength = verbLiteral.length() + 1;

                firstRow = true;

                output = verbLiteral + ":";

                // write spaces
                for (int i = 0; i < (indentLength-verbLiteralLength); i++)
                    output += " ";

                // write all frames (rows) of verb LiteralString (column)
                for (String frame : framesForOneVerbMap.keySet()) {

                    // Frames come in HashMap key order, which is not sorted; the first frame
                    // follows the literal on its line, and later ones are indented by indentLength
                    // spaces.
                    examples = framesForOneVerbMap.get(frame);

                    // write spaces
                    for (int i = 0; firstRow == false && i < indentLength ; i++)
                        output += " ";

                        // draw frame(s)
                        output += frame + "\n";

                        // draw "=" below frame
                        for (int i = 0; i < indentLength ; i++) {
                            // Under the first frame, '=' marks the width of the literal and colon
                            // (7 for "laufen:"), capped at indentLength; the rest of the 30
                            // columns, and the whole row for later frames, are spaces, so the
                            // first example starts at column 30.
                            if (firstRow ==true && i <= verbLiteral.length()) {
                                // draw "="
                                output += "=";
                            }
                            else {
                                // draw spaces
                                output += " ";
                            }
                        }

                        // draw examples if there are any
                        for (int i, j = 0; j < examples.size(); j++) {

                            // indent
                            for (i = 0; i < indentLength ; i++) {
                                // The first example continues the spacer row just drawn, so only
                                // later examples get their own indentLength spaces.
                                if (j > 0)
                                    output += " ";
                            }

                            output += "Bsp: " + examples.get(j) + "\n";
                        }
 
                    // A literal with a single frame and no example sentences gets an extra
                    // newline, ending the open spacer row before the blank separator line.
                    if (framesForOneVerbMap.size() == 1 && examples.isEmpty())
                        output += "\n";

                    output += "\n";

                    firstRow = false;
                }

                // Each literal is appended as soon as it is formatted, so text written before a
                // cancel or a failure stays in the file.
                writeFile(this.valencyListFileName, output, true);

                
                // update progress bar
                if (numVerbLiterals/10 * (currentProgress) == currentVerbLiteral && currentProgress <= 11) {
                    // Integer division makes one step per tenth of the literals: with 1005
                    // literals, step 1 comes at index 100 and step 10 at index 1000. With fewer
                    // than ten literals the step size is 0, so only step 1 is set, at index 0.
                    setProgress(currentProgress, 0, 11);
                    currentProgress++;
                }

                // check if user stopped the extraction process
                if (this.isCancelled()) {
                    setMessage("Extraction of verb valency list stopped.");
                    // Breaking here still runs the statistics code below, and the literal count
                    // written there is the full total, not the number of literals written.
                    break;
                }

                currentVerbLiteral++;
            }

            output = "";
            // Truncates the statistics file, which is then filled in a single append.
            writeFile(valencyStatisticsFileName, output, false);

            output += "Number of distinct verb literals (non artificial): " + numVerbLiterals + "\n";
            // The lexical unit count comes from a separate GermaNet query, not from the loop
            // above.
            output += "Number of verb lexical units (non artificial): " + germaNet.getNonArtificialLexUnits(wordCategory).size() + "\n";
            output += "Total number of frames for the above verbs: " + totalFrameNum + "\n";
            output += "Number of distinct valence frames for the valency list: " + distinctFramesWithVerbs.size() + "\n";

            writeFile(valencyStatisticsFileName, output, true);

        } catch(Exception ex) {
            System.err.println("Extraction of verb valency list failed.");
            ex.printStackTrace();
            // Rethrowing lets the task framework treat the run as failed rather than succeeded.
            throw ex;
        }

        // Reached after completion and cancellation alike.
        setProgress(11, 0, 11);
        return null;
    }

    @Override
    protected void succeeded(Object result) {
        setMessage("Extraction of verb valency list succeeded.");
    }

    @Override
    protected void cancelled() {
        setMessage("Extraction of verbs stopped.");
    }

    /**
     * The name is always taken relative to the user's home directory. Each call opens and closes
     * the file. Failures are printed and thrown, so the extraction stops.
     */
    private void writeFile(String fileName, String content, boolean append) throws IOException {
        // Content is encoded as UTF-8; with append false the file is truncated before writing.
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(System.getProperty("user.home") + java.io.File.separatorChar + fileName), append), "UTF-8"))) {
            out.write(content);
        } catch(Exception ex) {
            System.err.println(ex.getMessage());
            throw ex;
        }
    }


    // comparator for verbs: sort by ascending frame count
    class framesCountPerVerbComparator implements Comparator {

        public framesCountPerVerbComparator() {
        }

        /**
         * Orders lexical units by the count stored in framesCountPerVerbMap, fewer frames first; a
         * unit missing from that map makes the unboxing throw a NullPointerException.
         */
        public int compare( Object o1, Object o2 ) {
            // key: LexUnit -> value: number of frames
            int m1 = framesCountPerVerbMap.get(o1);
            int m2 = framesCountPerVerbMap.get(o2);
            return m1 > m2 ? 1 : m1 < m2 ? -1 : ((String) o2).compareTo((String) o1);
        }
    }
}

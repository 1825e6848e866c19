/*
 * Writes every verb lexical unit from GermaNet's alphabetical listing to a text file in the user's
 * home directory, one block per unit. Each block holds the unit's spelling and its synset's
 * spellings, then one tab-indented line for each hypernym synset, each example (with its frame in
 * parentheses when it has one) and each frame. The file is truncated first and each block is
 * appended on its own. Progress moves in tenths of the units, and a cancel stops after the current
 * block.
 */
package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Frame;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

public class ExtractVerbsTask extends Task {

    private GermaNet germaNet;
    /**
     * Default only, since the constructor replaces it.
     */
    private String outputFileName = "all_verbs_with_examples_and_frames.txt";


    public ExtractVerbsTask(Application app, String outputFileName,
                            GermaNet germaNet) {
        super(app);

        this.outputFileName = outputFileName;
        this.germaNet = germaNet;
    }

    @Override
    protected Void doInBackground() throws Exception {
        setMessage("Extracting verbs with their examples and frames.");
        setProgress(0, 0, 11);

        // Thrown before the try, so the failure message below is not printed for it.
        if (outputFileName.equals(""))
            throw new java.lang.Error("No file name specified.");

        try {
            List<LexUnit> lexUnits = null;
            String output = "";
            // Empty content without append creates or truncates the file before the blocks are
            // appended.
            writeFile(this.outputFileName, output, false);

            WordCategory wordCategory = germaNet.getWordCategoryByName("verben");
            lexUnits = germaNet.getLexUnitsAlphabeticallySorted(wordCategory);
        

            int numLexUnits = lexUnits.size();
            int currentLexUnit = 0;
            int currentProgress = 1;

            // Each unit's text is built in full and appended in one write, so a failing write
            // leaves the earlier units in the file.
            for (LexUnit lexUnit : lexUnits) {

                // write verb
                output = lexUnit.getOrthForm() + " ";

                // write synset orthforms
                output += lexUnit.getSynset().getAllOrthForms() + "\n";

                // write hyperonyms
                for (Synset syn : germaNet.getRelatedSynsets(GermaNet.HAS_HYPERNYM, lexUnit.getSynset()))
                    output += "\tHyperonym: " + syn.getAllOrthForms() + "\n";

                // write examples
                for (Example example : lexUnit.getExamples()) {
                    output += "\tExample: " + example.getText();
                    // An example with a null frame gets no parenthesised part.
                    if (example.getFrame() != null)
                        output += " (" + example.getFrame() + ")";
                    output += "\n";
                }

                // write frame
                for (Frame frame : lexUnit.getFrames())
                    output += "\tFrame: " + frame.getData() + "\n";

                writeFile(this.outputFileName, output, true);

                // update progress bar
                if (numLexUnits/10 * (currentProgress) == currentLexUnit && currentProgress <= 11) {
                    // With 1005 units the step size is 100, so step 1 comes at index 100 and step
                    // 10 at index 1000; the final step 11 is set after the loop.
                    setProgress(currentProgress, 0, 11);
                    currentProgress++;
                }

                // check if user stopped the extraction process
                if (this.isCancelled()) {
                    setMessage("Extraction of verbs stopped.");
                    break;
                }

                currentLexUnit++;
            }

        } catch(Exception ex) {
            System.err.println("Extraction of verbs failed.");
            ex.printStackTrace();
            // Rethrown so the task framework reports failure instead of success.
            throw ex;
        }

        // Reached after completion and cancellation alike.
        setProgress(11, 0, 11);
        return null;
    }

    @Override
    protected void succeeded(Object result) {
        setMessage("Extraction of verbs succeeded.");
    }

    @Override
    protected void cancelled() {
        setMessage("Extraction of verbs stopped.");
    }

    /**
     * Failures are printed and thrown, so a write error stops the loop.
     */
    private void writeFile(String fileName, String content, boolean append) throws IOException {
        // The path is user.home plus the name, and the content is encoded as UTF-8.
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(System.getProperty("user.home") + java.io.File.separatorChar + fileName), append), "UTF-8"))) {
            out.write(content);
        } catch(Exception ex) {
            System.err.println(ex.getMessage());
            throw ex;
        }
    }

}

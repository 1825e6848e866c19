package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes every synset that has at least one lexical unit not sourced from BN_extension, listing
 * only those units' orth forms, as XML under the user's home directory.
 */
public class ExtractSynonymyListTask extends org.jdesktop.application.Task {

    private GermaNet germaNet;
    private String outputFileName = "synonymy_list.xml";

    public ExtractSynonymyListTask(org.jdesktop.application.Application app, String outputFileName, GermaNet germaNet) {
        super(app);

        this.outputFileName = outputFileName;
        this.germaNet = germaNet;
    }

    @Override
    protected Void doInBackground() throws Exception {
        // This method runs
        // on a background thread, so don't reference
        // the Swing GUI from here.

        setMessage("Extracting synonymy list.");
        setProgress(0, 0, 11);

        // Error is not an Exception, so it passes the catch below and ends the task.
        if (outputFileName.equals("")) {
            throw new Error("No file name specified.");
        }

        try {

            // Written with append=false, so an earlier file of the same name is truncated.
            String output = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<synsets>\n";

            writeFile(outputFileName, output, false);

            // Loop through synsets
            List<Synset> synsets = germaNet.getSynsets();
            int numSynsets = synsets.size();
            int currentSynset = 0;
            int currentProgress = 1;
            for (Synset synset : synsets) {

                // check if any of the lex units are not
                // sourced from BN_extension
                boolean considerSynset = false;
                for(LexUnit lexUnit : synset.getLexUnits()){
                    if(!lexUnit.getSource().equals("BN_extension")){
                        considerSynset = true;
                        break;
                    }
                }

                if(considerSynset){
                    // write synset
                    output = "<synset>\n";
                    // write all lexunits without BN_extension source
                    for(LexUnit lexUnit : synset.getLexUnits()){
                        if(!lexUnit.getSource().equals("BN_extension")){
                            output += "<lexUnit>";
                            output += lexUnit.getOrthForm();
                            output += "</lexUnit>\n";
                        }
                    }
                    output += "</synset>\n";
                    writeFile(outputFileName, output, true);
                }

                // Integer division comes first. With 100 synsets the progress steps 1 to 9 happen
                // at indexes 10, 20, ..., 90. With fewer than 10 synsets, 0 * n only equals index
                // 0, so just one step happens. Steps past the maximum of 11 are left out.
                if (numSynsets / 10 * currentProgress == currentSynset && currentProgress <= 11) {
                    setProgress(currentProgress, 0, 11);
                    currentProgress++;
                }

                // After a cancel the loop breaks, but the closing tag below is still written, so
                // the partial file stays well-formed.
                if (isCancelled()) {
                    setMessage("Extraction of synonymy list stopped.");
                    break;
                }

                currentSynset++;
            }


            output = "</synsets>\n";

            writeFile(outputFileName, output, true);

        } catch (Exception ex) {
            System.err.println("Extraction of synonymy list failed.");
            ex.printStackTrace();
            throw ex;
        }

        setProgress(11, 0, 11);

        return null;
    }

    @Override
    protected void succeeded(Object result) {
        // Runs on the EDT.
        setMessage("Extraction of synonymy list succeeded.");
    }

    @Override
    protected void cancelled() {
        setMessage("Extraction of synonymy list stopped.");
    }

    /**
     * fileName is resolved against user.home. The file is reopened on every call, and exceptions
     * are printed and passed on.
     */
    private void writeFile(String fileName, String content, boolean append) throws IOException {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(System.getProperty("user.home") + File.separatorChar + fileName),
                    append), "UTF-8"))) {

            writer.write(content);

        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            throw ex;
        }
    }
}

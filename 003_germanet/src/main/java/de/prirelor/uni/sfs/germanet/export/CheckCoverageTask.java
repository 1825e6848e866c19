/*
 * Checks which lines of a UTF-8 word list appear among the literals returned by the connection,
 * writing each line to a found or a not-found file and counting both outcomes. When the task runs
 * in the background, it first loads the literals into a list and then streams the input file
 * against that list. The counters it fills are read later by getStats, so the stats are only
 * meaningful after the run. The caseSensitive flag controls both how the literals are stored and
 * how each input line is normalized, so the two always match.
 */
package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class CheckCoverageTask extends org.jdesktop.application.Task {

    private ConnectionAPI connectionAPI;
    private File inputFile;
    private String inGermaNetFileName = "inGermaNet.txt";
    private String notInGermaNetFileName = "notInGermaNet.txt";
    /**
     * Holds every non-null literal, lowercased unless caseSensitive is set. Lookups use
     * ArrayList.contains, so each input line is checked with a linear scan.
     */
    private ArrayList<String> words;
    private boolean caseSensitive;
    /**
     * These counters are filled only by writeComparisonFiles, and each input line increments
     * totalToFind and exactly one of found or notFound.
     */
    private int totalToFind = 0;
    private int found = 0;
    private int notFound = 0;

    public CheckCoverageTask(org.jdesktop.application.Application app,
            File inputFile, String inGermaNetFileName,
            String notInGermaNetFileName, boolean caseSensitive,
            ConnectionAPI connectionAPI) {
        super(app);
        this.inputFile = inputFile;
        this.inGermaNetFileName = inGermaNetFileName;
        this.notInGermaNetFileName = notInGermaNetFileName;
        this.connectionAPI = connectionAPI;
        this.words = new ArrayList<String>();
        this.caseSensitive = caseSensitive;
    }

    @Override
    protected Void doInBackground() throws IOException {
        // This method runs
        // on a background thread, so don't reference
        // the Swing GUI from here.

        setMessage("Check coverage of GermNet.");
        // Progress is reported on a scale from 0 to 7. Loading ends at step 4 and writing the
        // files ends at step 6.
        setProgress(0, 0, 7);

        try {

            // load list of all words in GN
            loadAllGNWords();
            setProgress(4, 0, 7);

            // write comparison files
            writeComparisonFiles();
            setProgress(6, 0, 7);

        } catch (IOException ex) {
            System.err.println("Comparison failed.");
            ex.printStackTrace();
            // Rethrowing lets the task framework treat the run as failed, so succeeded is not
            // called.
            throw ex;
        }

        setProgress(6, 0, 7);

        return null;
    }

    @Override
    protected void succeeded(Object result) {
        // Runs on the EDT.
        setMessage("Coverage check succeeded.");
    }

    @Override
    protected void cancelled() {
        setMessage("Coverage check stopped.");
    }

    /**
     * Opens, writes content plus a newline, and closes on every call. Exceptions are printed to
     * stderr and passed on, so the comparison stops.
     */
    private void writeFile(String fileName, String content, boolean append)
            throws IOException {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName), append), "UTF-8"))) {

            // The newline means each call adds exactly one line to the file.
            writer.write(content + "\n");

        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            throw ex;
        }
    }

    /**
     * Null literals are skipped. toLowerCase uses the default locale, which is the same call the
     * lookup side uses.
     */
    private void loadAllGNWords() {
        Set<String> literals = connectionAPI.getLiteralsByExtension();
        Iterator<String> iter = literals.iterator();
        while (iter.hasNext()) {
            String form = iter.next();
            if (form != null) {
                if (caseSensitive) {
                    this.words.add(form);
                } else {
                    this.words.add(form.toLowerCase());
                }
            }
        }
    }

    private void writeComparisonFiles() throws IOException {
        // read input file
        BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile), "UTF8"));
        String line = "";

        // write file headers
        writeFile(inGermaNetFileName, "Words  found in GermaNet:", false);
        writeFile(notInGermaNetFileName, "Words not found in GermaNet:", false);

        if (caseSensitive) {
            while ((line = input.readLine()) != null) {
                // The line is trimmed for the lookup, but the original untrimmed line is what gets
                // written to the output file.
                if (words.contains(line.trim())) {
                    // word is in GN!
                    writeFile(inGermaNetFileName, line, true);
                    found++;
                } else {
                    // word is not in GN!
                    writeFile(notInGermaNetFileName, line, true);
                    notFound++;
                }
                totalToFind++;
            }
        } else {
            while ((line = input.readLine()) != null) {
                // Both sides are lowercased, so "Haus" in the input matches a stored "haus".
                if (words.contains(line.trim().toLowerCase())) {
                    // word is in GN!
                    writeFile(inGermaNetFileName, line, true);
                    found++;
                } else {
                    // word is not in GN!
                    writeFile(notInGermaNetFileName, line, true);
                    notFound++;
                }
                totalToFind++;
            }
        }
        input.close();
    }

    /**
     * If 4 of 5 lines were found, percentFound is 80.0, and the text reports 4 (80.0%) and 1
     * (20.0%). The method returns an empty string while totalToFind is 0, which also avoids
     * dividing by zero.
     */
    public String getStats() {
        // return stats string
        if (this.totalToFind > 0) {
            double percentFound = ((double) found / (double) totalToFind) * 100d;
            return "Of " + this.totalToFind + " words, "
                    + found + " (" + String.format("%.1f", percentFound) + "%) were found in GermaNet, \n"
                    + notFound + " (" + String.format("%.1f", 100d - percentFound) + "%) were not.";
        } else {
            return "";
        }
    }
}

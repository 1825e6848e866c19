/*
 * Runs as a background task that turns GermaNet data into XML files. It first loads four id maps
 * once from the database connection and shares them across every synset file. Each document is
 * built whole in a StringBuilder that starts with the shared header and ends with its closing tag,
 * and is then handed to writeFile. The isCore checks decide what is written, and setProgress marks
 * each finished phase on a scale from 0 to 7.
 */
package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.objects.ConRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.InterlingualIndex;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WiktionarySense;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordCategory;
import de.prirelor.uni.sfs.germanet.dbapi.objects.WordClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * XML export of GermaNet: into the output folder goes one synset file per pair of word category
 * and word class (for example nomen.Tops.xml), then relations.xml, ili_records.xml and
 * wiktionary_senses.xml. Lex units from BN_extension are left out, as toSynsetXml leaves them
 * out, and with them synsets that have no other unit and whatever points at them.
 */
public class ExportToXml extends org.jdesktop.application.Task {

    /**
     * Put at the start of every file; it declares UTF-8, which matches the encoding writeFile
     * uses.
     */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private GermaNet germaNet;
    private ConnectionAPI connectionAPI;
    private File outputDirectory;

    public ExportToXml(org.jdesktop.application.Application app, File outputDirectory, GermaNet germaNet, ConnectionAPI connectionAPI) {
        super(app);

        this.outputDirectory = outputDirectory;
        this.germaNet = germaNet;
        this.connectionAPI = connectionAPI;
    }

    @Override
    protected Void doInBackground() throws Exception {
        // This method runs
        // on a background thread, so don't reference
        // the Swing GUI from here.

        setMessage("Exporting GermaNet to XML.");
        // Progress runs from 0 to 7: 1 after the maps are loaded, 4 after the synset files, 5
        // after relations.xml and 6 at the end.
        setProgress(0, 0, 7);

        try {
            // mkdirs also creates missing parent folders. Its result is not checked, so a folder
            // that cannot be made only shows up as an IOException when writeFile opens the file.
            outputDirectory.mkdirs();
            // lexUnitMap is keyed by synset id and the other three by lex unit id; they are
            // fetched once here rather than once per synset.
            HashMap<Integer, ArrayList<Integer>> lexUnitMap = connectionAPI.getMapOfSynsetIdsToLexUnitIds();
            HashMap<Integer, ArrayList<Integer>> exampleMap = connectionAPI.getMapOfLexUnitIdsToExampleIds();
            HashMap<Integer, ArrayList<Integer>> frameMap = connectionAPI.getMapOfLexUnitIdsToFrameIds();
            HashMap<Integer, ArrayList<Integer>> compoundMap = connectionAPI.getMapOfLexUnitIdsToCompoundIds();
            setProgress(1, 0, 7);

            // Each element is {WordCategory, WordClass}.
            for (Object[] fileName : germaNet.getSynsetFileNames()) {
                WordCategory wordCategory = (WordCategory) fileName[0];
                WordClass wordClass = (WordClass) fileName[1];
                StringBuilder output = new StringBuilder(XML_HEADER + "<synsets>\n");
                for (Synset synset : germaNet.getSynsets(wordCategory, wordClass)) {
                    if (isCore(synset)) {
                        // lexUnitMap.get returns null for a synset without an entry, and that null
                        // is passed to toSynsetXml as it is.
                        output.append(germaNet.toSynsetXml(synset, lexUnitMap.get(synset.getId()), exampleMap, frameMap, compoundMap));
                    }
                }
                // The closing tag is appended just before writing, and writeFile replaces any file
                // of the same name.
                writeFile(wordCategory.getWordCategory() + "." + wordClass.getWordClass() + ".xml", output.append("</synsets>\n"));
                // Cancellation is checked only between whole files, so the file just written is
                // complete; returning here skips the remaining files and the later progress steps.
                if (isCancelled()) {
                    return null;
                }
            }
            setProgress(4, 0, 7);

            StringBuilder output = new StringBuilder(XML_HEADER + "<relations>\n");
            for (ConRel conRel : germaNet.getAllConRels()) {
                // A relation is kept only if both end synsets are core, so relations.xml never
                // points at a synset missing from the synset files.
                if (isCore(conRel.getFromSynset()) && isCore(conRel.getToSynset())) {
                    output.append(toXml(conRel));
                }
            }
            for (LexRel lexRel : germaNet.getAllLexRels()) {
                // The same rule applies to lexical relations, checked on both lex units.
                if (isCore(lexRel.getFromLexUnit()) && isCore(lexRel.getToLexUnit())) {
                    output.append(lexRel.toXml());
                }
            }
            writeFile("relations.xml", output.append("</relations>\n"));
            setProgress(5, 0, 7);

            output = new StringBuilder(XML_HEADER + "<iliRecords>\n");
            for (InterlingualIndex ili : germaNet.getAllIli()) {
                if (isCore(ili.getLexUnit())) {
                    output.append(toXml(ili));
                }
            }
            writeFile("ili_records.xml", output.append("</iliRecords>\n"));

            output = new StringBuilder(XML_HEADER + "<wiktionarySenses>\n");
            for (WiktionarySense sense : germaNet.getAllWiktionarySense()) {
                if (isCore(sense.getLexUnit())) {
                    // Lex unit ids get an "l" prefix, as synset ids get "s" in toXml(ConRel);
                    // attribute escapes each value and drops any that is null.
                    output.append("<wiktionarySense lexUnitId=\"l" + sense.getLexUnit().getId() + "\""
                            + attribute("wordEntryId", sense.getWiktionaryWordEntryId())
                            + attribute("senseId", sense.getWiktionarySenseId())
                            + attribute("gloss", sense.getWiktionaryGloss())
                            + attribute("edited", sense.isWiktionaryGlossEdited() ? GermaNet.YES : GermaNet.NO) + " />\n");
                }
            }
            writeFile("wiktionary_senses.xml", output.append("</wiktionarySenses>\n"));

        } catch (Exception ex) {
            System.err.println("XML export failed.");
            ex.printStackTrace();
            // After logging, the exception is rethrown so the task ends in failure and succeeded
            // is not called.
            throw ex;
        }

        setProgress(6, 0, 7);

        return null;
    }

    @Override
    protected void succeeded(Object result) {
        // Runs on the EDT.
        setMessage("XML export succeeded.");
    }

    @Override
    protected void cancelled() {
        setMessage("XML export stopped.");
    }

    /**
     * Escapes the five characters that XML text and attribute values may not hold literally.
     */
    public static String makeStringXmlConform(String text) {
        // The & must be replaced first, or the & of entities added by later replacements would be
        // escaped again; for example "<" would turn into "&amp;lt;" instead of "&lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static boolean isCore(LexUnit lexUnit) {
        // Calling equals on the literal handles a null source, so a unit without a source counts
        // as core.
        return !"BN_extension".equals(lexUnit.getSource());
    }

    private static boolean isCore(Synset synset) {
        // A synset is core as soon as one of its units is core, so a synset with no lex units at
        // all is not core.
        for (LexUnit lexUnit : synset.getLexUnits()) {
            if (isCore(lexUnit)) {
                return true;
            }
        }
        return false;
    }

    // Written like LexRel.toXml, with an "s" before synset ids.
    private static String toXml(ConRel conRel) {
        String conRelAsXml = "<con_rel name=\"" + conRel.getRelType().getName() + "\" "
                + "from=\"s" + conRel.getFromSynset().getId() + "\" "
                + "to=\"s" + conRel.getToSynset().getId() + "\" "
                + "dir=\"" + conRel.getRelType().getDirection() + "\" ";
        // The inv attribute is written only for relation types that have an inverse.
        if (conRel.getRelType().getInverse() != null) {
            conRelAsXml += "inv=\"" + conRel.getRelType().getInverse() + "\" ";
        }
        return conRelAsXml + "/>\n";
    }

    private static String toXml(InterlingualIndex ili) {
        // The EuroWordNet relation is checked for null before getName is called; together with
        // attribute, every missing optional field produces no attribute at all.
        String iliAsXml = "<iliRecord lexUnitId=\"l" + ili.getLexUnit().getId() + "\""
                + attribute("ewnRelation", ili.getEuroWordNetRel() == null ? null : ili.getEuroWordNetRel().getName())
                + attribute("pwnWord", ili.getPwnWord())
                + attribute("pwn20Id", ili.getPwn20Id())
                + attribute("pwn30Id", ili.getPwn30Id())
                + attribute("pwn20Paraphrase", ili.getPwn20Paraphrase())
                + attribute("source", ili.getSource()) + ">\n";
        // Each PWN 2.0 synonym becomes its own child element, escaped the same way as attribute
        // values.
        for (String synonym : ili.getPwn20SynonymStrings()) {
            iliAsXml += "<pwn20Synonym>" + makeStringXmlConform(synonym) + "</pwn20Synonym>\n";
        }
        return iliAsXml + "</iliRecord>\n";
    }

    // ` name="value"` with the value escaped, or nothing for a null value.
    private static String attribute(String name, Object value) {
        // For example, attribute("gloss", "a<b") gives ` gloss="a&lt;b"`. toString lets numbers
        // and booleans through as well as strings.
        return value == null ? "" : " " + name + "=\"" + makeStringXmlConform(value.toString()) + "\"";
    }

    /**
     * fileName is resolved against the output folder; the file is written anew in UTF-8.
     */
    private void writeFile(String fileName, CharSequence content) throws IOException {
        // The writer is opened before the try, so if opening fails there is nothing to close; the
        // finally block closes the file even when write throws.
        Writer writer = new OutputStreamWriter(new FileOutputStream(new File(outputDirectory, fileName)), "UTF-8");
        try {
            writer.write(content.toString());
        } finally {
            writer.close();
        }
    }
}

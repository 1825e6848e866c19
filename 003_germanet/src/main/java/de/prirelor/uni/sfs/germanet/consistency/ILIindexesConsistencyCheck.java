/*
 * Checks each ILI record in the database against the WordNet sense index bundled as a resource.
 * runCheck clears both lookup maps, and checkILIindexes then loads the sense index and the ILI
 * records before comparing. A record is reported when its synset id is unknown, when that synset
 * lacks the record's part of speech, or when none of its comma-separated English words equals a
 * lemma of that synset. All problems are also echoed to standard error. Load failures end the
 * whole process through System.exit.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/*
 * Check if for every ILI-id, the GermaNet lexUnit matches one of the English synomyns.
 */
public class ILIindexesConsistencyCheck implements ConsistencyCheck {

    private GermaNetAdmin germaNetAdmin;
    /**
     * Synset id, then part-of-speech number (1 to 4), then lemma, then frequency; filled only by
     * readWordNetSenseIndex.
     */
    private Map<Integer, Map<Integer, Map<String, Integer>>> WordNet = new TreeMap<Integer, Map<Integer, Map<String, Integer>>>();
    /**
     * One entry per ILI id. Both maps are cleared and filled again on every run.
     */
    private Map<Integer, ILIIndex> ILIMapping = new TreeMap<Integer, ILIIndex>();
    private String report = "";
    private StringBuilder reportBuilder;

    public ILIindexesConsistencyCheck(GermaNetAdmin germaNetAdmin) {
        this.germaNetAdmin = germaNetAdmin;
    }

    /**
     * Runs the ILI-indexes consistency check.
     *
     * @return true if check passed, false otherwise
     */
    @Override
    public boolean runCheck() {
        // Clearing before reloading keeps entries from a previous run out of this comparison.
        reportBuilder = new StringBuilder();
        WordNet.clear();
        ILIMapping.clear();
        this.checkILIindexes();

        this.report = reportBuilder.toString();
        return report.isEmpty();
    }

    @Override
    public String getReport() {
        return getDescription() + ":\n" + this.report;
    }

    @Override
    public String getDescription() {
        return "ILI-Records that do not match WordNet";
    }

    /**
     * One ILI record: lemmas, ids and relation come from its first database row, and synonyms
     * collects column 7 from every joined row.
     */
    class ILIIndex {

        int id;
        int lexUnitId;
        int wordNetId;
        int pos;
        String wordNetLemma;
        String germaNetLemma;
        String relation;
        List<String> synonyms;

        public ILIIndex(int lexUnitId, int wordNetId, int pos, String wordNetLemma, String germaNetLemma, String relation) {
            this.lexUnitId = lexUnitId;
            this.wordNetId = wordNetId;
            this.pos = pos;
            this.wordNetLemma = wordNetLemma;
            this.germaNetLemma = germaNetLemma;
            this.relation = relation;
            synonyms = new LinkedList<String>();
        }

        @Override
        public String toString() {
            return "LexUnitId: " + lexUnitId + " WordNet id: " + wordNetId + ", WordNet lemma: " + wordNetLemma + ", pos: " + this.pos + ", synonyms: " + synonyms
                    + ", GermaNet lemma: " + germaNetLemma + ", rel: " + relation;
        }
    }

    public void checkILIindexes() {

        int lexUnitId = 0;
        int wordNetId = 0;
        int pos = 0;
        String wordNetLemma = "";
        Boolean found = false;

        readWordNetSenseIndex();
        readILIindexes();

        System.out.println("\nChecking ILI-indexes ...");
        long time = System.currentTimeMillis();

        for (Map.Entry<Integer, ILIIndex> entry : ILIMapping.entrySet()) {

            lexUnitId = entry.getValue().lexUnitId;
            wordNetLemma = entry.getValue().wordNetLemma;
            // Stays empty when the record has no English word; that case is handled inside the
            // lemma loop below.
            String wlemma[] = {};
            if (wordNetLemma != null) {
                wordNetLemma = wordNetLemma.toLowerCase();
                wlemma = wordNetLemma.split(",");
            }
            wordNetId = entry.getValue().wordNetId;
            pos = entry.getValue().pos;
            found = false;

            // The two lookups are checked in order, so each record gets at most one of the three
            // kinds of report entry.
            if (!WordNet.containsKey(wordNetId)) {
                System.err.println("\nid not in WordNet: " + wordNetId + " " + entry.getValue() + " lexUnit id: " + lexUnitId);
                reportBuilder.append("\nid not in WordNet: " + wordNetId + " " + entry.getValue() + " lexUnit id: " + lexUnitId + "\n");
                continue;
            }

            if (!WordNet.get(wordNetId).containsKey(pos)) {
                System.err.println("\nfor id: " + wordNetId + " no pos: " + pos + " " + entry.getValue() + " lexUnit id: " + lexUnitId);
                reportBuilder.append("\nfor id: " + wordNetId + " no pos: " + pos + " " + entry.getValue() + " lexUnit id: " + lexUnitId + "\n");
                continue;
            }

            // Both sides are lower-cased and stripped of underscores and apostrophes before
            // comparison. Stored "car,_auto" (from "car, auto") splits into "car" and "_auto", and
            // "_auto" becomes "auto". A record without an English word counts as found once the
            // synset has any lemma for that part of speech.
            for (String lemma : WordNet.get(wordNetId).get(pos).keySet()) {

                lemma = lemma.toLowerCase().replaceAll("_", "").replaceAll("'", "");

                if (wordNetLemma == null) {
                    found = true;
                    break;
                }
                for (int i = 0; i < wlemma.length; i++) {
                    String wLemma = wlemma[i].toLowerCase();
                    wLemma = wLemma.replaceAll("_", "").replaceAll("'", "");
                    if (lemma.equals(wLemma)) {
                        found = true;
                        break;
                    }
                }
            }
            // On a miss, the synset's actual lemmas are listed so the mismatch can be compared by
            // hand.
            if (!found) {

                System.err.println("\nenglish synonym not found: " + entry.getValue() + ", lexUnit id: " + lexUnitId);
                reportBuilder.append("\nenglish synonym not found: " + entry.getValue() + ", lexUnit id: " + lexUnitId + "\n");
                System.err.println("found instead these english synonyms: " + WordNet.get(wordNetId).get(pos).keySet());
                reportBuilder.append("found instead these english synonyms: " + WordNet.get(wordNetId).get(pos).keySet() + "\n");
            }
        }
        System.out.println("Time to check ILI-indexes: " + (System.currentTimeMillis() - time) / 1000.0 + " sec");
    }

    private void readWordNetSenseIndex() {

        // Loaded from the classpath root. Scanner needs exactly four whitespace-separated tokens
        // per entry: sense key, synset offset, sense number and tag count.
        InputStream is = getClass().getResourceAsStream("/index.sense");
        Scanner scanner = null;
        try {
            scanner = new Scanner(is, "UTF-8");

            System.out.println("\nReading WordNet index 2.0");
            while (scanner.hasNext()) {

                String lemma = scanner.next();
                int synsetId = scanner.nextInt();
                scanner.nextInt();//senseNumber
                int freq = scanner.nextInt();
                // The digit after '%' in a WordNet sense key is the synset type. For
                // "dog%1:05:00::" this gives pos 1 and lemma "dog".
                int pos = Integer.parseInt(lemma.substring(lemma.indexOf("%") + 1, lemma.indexOf("%") + 2));
                // adjectives in WN are s;5 but in our DB a:3
                if (pos == 5) {
                    pos = 3;
                }
                lemma = lemma.substring(0, lemma.indexOf("%"));

                if (!WordNet.containsKey(synsetId)) {
                    WordNet.put(synsetId, new TreeMap<Integer, Map<String, Integer>>());
                }
                if (!WordNet.get(synsetId).containsKey(pos)) {
                    WordNet.get(synsetId).put(pos, new TreeMap<String, Integer>());
                }
                // A lemma that repeats within the same synset and part of speech keeps the
                // frequency of its last line.
                WordNet.get(synsetId).get(pos).put(lemma, freq);

            }
        } catch (Exception ex) {
            System.err.println("Could not load WordNet index 2.0");
            ex.printStackTrace();
            // A missing or malformed index stops the JVM instead of letting the check run against
            // a partial map.
            System.exit(-1);
        } finally {
            scanner.close();
        }
    }

    private void readILIindexes() {

        ResultSet rs = null;
        int pos = 0, wordNetId = 0, lexUnitId = 0, iliId = 0;
        String token = "", postag = "", lemma = "", enWord = "", relation = "";
        String synonym = "";
        Set<String> relations = new TreeSet<String>();
        // Columns: 1 ILI id, 2 lex unit id, 3 German form, 4 relation name, 5 English word, 6
        // WordNet id token, 7 synonym. The left outer join yields one row per synonym, or a single
        // row with a null synonym.
        String query = "select res.*, s.pwn20_synonym from (select i.id, i.gn_lex_unit_id, l.orth_form,  r.name, i.pwn_word, i.pwn20_id from ili_table i, ewn_rel_table r, lex_unit_table l where l.id = i.gn_lex_unit_id  and r.id = i.ewn_relation) res left outer join ili_pwn20_synonym_table s on (res.id = s.ili_id) ;";

        System.out.println("Reading ILI-indexes ...");
        long time = System.currentTimeMillis();
        try {
            rs = germaNetAdmin.ExecuteQuery(query);

            while (rs.next()) {

                iliId = Integer.parseInt(rs.getString(1));
                token = rs.getString(6);
                lexUnitId = Integer.parseInt(rs.getString(2));
                // The token's last character is the tag. Then everything up to the first '-' and
                // the last two characters are dropped: "X-123-n" gives tag "n" and id "123".
                postag = token.substring((token.length() - 1));
                lemma = rs.getString(3);
                token = token.substring(token.indexOf("-") + 1);
                token = token.substring(0, (token.length() - 2));

                if (token.contains("-")) {
                    System.err.println(lexUnitId + " " + token + " " + lemma);
                    System.exit(-1);
                }

                wordNetId = Integer.parseInt(token);

                enWord = rs.getString(5);

                if (enWord != null) {
                    // Spaces become underscores so the multi-word form lines up with WordNet's
                    // underscored lemmas before both are stripped in the comparison.
                    enWord = enWord.replaceAll(" ", "_");
                }

                synonym = rs.getString(7);

                relation = rs.getString(4);
                relations.add(relation);

                // These numbers match the synset types read from the sense index, with satellites
                // already folded into 3. Any other tag stops the process.
                if (postag.equals("n")) {
                    pos = 1;
                } else if (postag.equals("v")) {
                    pos = 2;
                } else if (postag.equals("a")) {
                    pos = 3;
                } else if (postag.equals("r")) {
                    pos = 4;
                } else {
                    System.err.println("postag not mapped: " + postag + " " + token + " " + lemma);
                    System.exit(-1);
                }

                // Only the first row of an ILI id creates the entry; later rows add only their
                // synonym.
                if (!ILIMapping.containsKey(iliId)) {
                    ILIMapping.put(iliId, new ILIIndex(lexUnitId, wordNetId, pos, enWord, lemma, relation));
                }

                if (synonym != null) {
                    ILIMapping.get(iliId).synonyms.add(synonym);
                }

            }
        } catch (SQLException ex) {
            System.err.println("Something went wrong while executing query.");
            ex.printStackTrace();
            System.exit(-1);
        } finally {
            try {
                // Closed in finally so the result set is released on both paths; a close failure
                // also exits the process.
                rs.close();
                rs = null;
            } catch (SQLException ex) {
                System.err.println("Something went wrong while trying to close result set.");
                ex.printStackTrace();
                System.exit(1);
            }
        }
        System.out.println("Time to read ILI-indexes: " + (System.currentTimeMillis() - time) / 1000.0 + " sec");
    }
}

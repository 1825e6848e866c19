/*
 * Builds a fresh database, collects every consistency check into one list (initChecks first, then
 * initChecks2), and runs the list three times. On the schema alone and then with SOUND added, each
 * check must pass with an empty report. After BROKEN is added on top, each check must fail, and
 * its report must list exactly the rows in OFFENDING at the same index. A second run must give the
 * same report, so a check keeps no counts between runs. The order of the list is what ties each
 * check to its OFFENDING entry, so reordering the init methods means reordering OFFENDING.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.prirelor.uni.sfs.germanet.TestDatabase;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The 16 checks pass on sound data and name exactly the offending rows of broken data. */
public class ConsistencyChecksTest {

  /** A small sound GermaNet: nouns under the root synset 0 (where the second-path check starts), one verb. */
  public static final String SOUND = """
      INSERT INTO synset_table VALUES (51000, 30, 1, NULL, NULL), (51002, 28, 1, 'Tier im Haus', NULL),
          (51003, 28, 1, NULL, NULL), (51004, 14, 2, NULL, NULL);
      INSERT INTO lex_unit_table (id, synset_id, orth_form, source, named_entity, artificial, style_marking) VALUES
          (1, 51000, 'Lebewesen', 'core', false, false, false), (2, 51002, 'Haustier', 'core', false, false, false),
          (3, 51003, 'Hofhund', 'core', false, false, false), (4, 51004, 'streicheln', 'core', false, false, false);
      INSERT INTO con_rel_table VALUES (1, 0, 51000, 0), (2, 0, 51002, 51000), (3, 0, 51003, 51002);
      INSERT INTO frame_table VALUES (1, 4, 1);
      INSERT INTO example_table VALUES (1, 4, 'Sie streichelt den Hund.', 1);
      INSERT INTO ili_table (id, gn_lex_unit_id, ewn_relation, pwn_word, pwn20_id) VALUES (1, 3, 1, 'dog', 'ENG20-02001223-n');
      INSERT INTO ili_pwn20_synonym_table VALUES (1, 1, 'domestic_dog');
      INSERT INTO wkn_sense_table VALUES (1, 3, 7, 1, 'Hund am Hof & Haus', false);
      INSERT INTO compound_table (id, comp_lex_unit_id, modifier1, head) VALUES (1, 1, 'leben', 'Wesen'),
          (2, 2, 'Haus', 'Tier'), (3, 3, 'Hof', 'Hund');
      """;

  /** Rows that break each check once (see OFFENDING); 51015 is a BN_extension-only synset. */
  public static final String BROKEN = """
      INSERT INTO synset_table VALUES (51010, 0, 0, NULL, NULL), (51011, 0, 0, NULL, NULL), (51012, 0, 0, NULL, NULL),
          (51013, 30, 2, NULL, NULL), (51014, 14, 2, NULL, NULL), (51015, 28, 1, NULL, NULL), (51016, 28, 1, NULL, NULL),
          (51017, 28, 1, NULL, NULL), (51018, 28, 1, NULL, NULL);
      INSERT INTO lex_unit_table (id, synset_id, orth_form, source, named_entity, artificial, style_marking) VALUES
          (10, 51010, 'schnell', 'core', true, false, false), (11, 51010, 'rasch', 'core', false, false, false),
          (12, 51011, 'gross', 'core', false, true, false), (13, 51011, 'riesig', 'core', false, false, false),
          (14, 51012, 'GROSS', 'core', true, true, false), (15, 51013, 'tun', 'core', false, true, false),
          (16, 51002, 'haustier', 'core', false, false, false), (17, 51014, 'beruehren', 'core', false, false, false),
          (18, 51015, 'Nutztier', 'BN_extension', false, false, false), (19, 51016, 'Zugpferd', 'core', false, false, false),
          (20, 51017, 'Zugpferd', 'core', false, false, false), (21, 51017, 'Pony', 'core', false, false, false),
          (22, 51018, 'Maultier', 'core', false, false, false);
      INSERT INTO lex_rel_table VALUES (1, 0, 10, 12), (2, 0, 10, 12);
      INSERT INTO con_rel_table VALUES (4, 1, 51010, 51011), (5, 1, 51010, 51011), (6, 0, 51003, 51000),
          (7, 0, 51015, 51000), (8, 0, 51016, 51015), (9, 0, 51017, 51015), (10, 0, 51018, 51010),
          (11, 0, 51018, 51011), (12, 0, 51018, 51012);
      INSERT INTO frame_table VALUES (2, 18, 0);
      INSERT INTO example_table VALUES (2, 4, 'Er streichelt dem Hund.', 2), (3, 18, 'Ein Nutztier.', NULL);
      INSERT INTO ili_table (id, gn_lex_unit_id, ewn_relation, pwn_word, pwn20_id) VALUES (2, 2, 1, 'pet', 'ENG20-02085998-n');
      INSERT INTO ili_pwn20_synonym_table VALUES (2, 2, 'house_cat');
      INSERT INTO compound_table (id, comp_lex_unit_id, modifier1, head) VALUES (4, 16, 'Haus', 'Tier'),
          (5, 18, 'Nutzen', 'Tier'), (6, 19, 'Zug', 'Pferd'), (7, 20, 'ziehen', 'Pferd'), (8, 22, 'Maul', 'Tier'),
          (9, 1, 'leben', 'Wesen');
      """;

  /** Per check, in the order of initChecks and initChecks2: what its report says after its header. */
  static final String[] OFFENDING = {
    "\n51010\t{10,11}\t{schnell,rasch}",
    "\n51011\t{12,13}\t{gross,riesig}",
    "\n51012\t{14}\t{GROSS}",
    "\n0\t10\t12\t{1,2}",
    "\n1\t51010\t51011\t{4,5}",
    "\n51013\tverben\tTops",
    "\n16\thaustier\t51002",
    "\nenglish synonym not found: LexUnitId: 2 WordNet id: 2085998, WordNet lemma: pet, pos: 1, synonyms: [house_cat],"
        + " GermaNet lemma: Haustier, rel: near_synonym, lexUnit id: 2\nfound instead these english synonyms: [cat]\n",
    "\n51003 [Hofhund] <- 51000 [Lebewesen]\n51003 [Hofhund] <- 51002 [Haustier, haustier]  <- 51000 [Lebewesen] \n"
        + "\nnumber of edges to be removed: 1\n",
    "\n17\tberuehren\t51014",
    "\n4\tstreicheln\t{NN.AN}\t{NN.AN,NN.DN}\n",
    "\n51015\t51016\n51015\t51017",
    "Zugpferd, l | 19 = Zug + Pferd\nZugpferd, l | 20 = ziehen + Pferd\n",
    "\n21\tPony\t51017",
    "\n51018\t{Maultier}\t{51010,51011,51012}",
    "\n1\tLebewesen\t{1,9}",
  };

  /**
   * The steps run in a set order: BROKEN only breaks anything on top of SOUND, because its rows
   * point at SOUND's synsets 51000, 51002 and 51003 and lex units 1, 2 and 4.
   */
  @Test
  public void checksPassOnSoundDataAndReportEachOffendingRow() throws Exception {
    // create drops any database left under this name before building it again, so each run starts
    // from the bare schema.
    String url = TestDatabase.create("germanet_consistency_test");
    GermaNetAdmin admin = new GermaNetAdmin(TestDatabase.USER, TestDatabase.PASSWORD, url);
    GermaNet germaNet = new GermaNet(TestDatabase.USER, TestDatabase.PASSWORD, url);
    ConsistencyChecksBackend backend = new ConsistencyChecksBackend(germaNet, admin);
    // Copying into an ArrayList is needed because the list from Arrays.asList has a fixed size,
    // and addAll on it would throw UnsupportedOperationException.
    List<ConsistencyCheck> checks = new ArrayList<ConsistencyCheck>(Arrays.asList(backend.initChecks()));
    checks.addAll(Arrays.asList(backend.initChecks2()));
    // a new database made from the schema alone (no relations, no compounds), then sound data
    for (String rows : new String[] {"", SOUND}) {
      // The rows of each pass are added to what earlier passes left, so the second pass checks the
      // schema's own rows plus SOUND.
      admin.ExecuteUpdate(rows);
      for (ConsistencyCheck check : checks) {
        // The report is the failure message, so a check that wrongly fails shows the rows it
        // found.
        assertTrue(check.getReport(), check.runCheck());
        // A passing check's report is only its description and ":\n", with no header and no rows.
        assertEquals(check.getDescription() + ":\n", check.getReport());
      }
    }

    // BROKEN adds to SOUND rather than replacing it. OFFENDING[6], for example, expects lex unit
    // 16 'haustier' next to SOUND's synset 51002.
    admin.ExecuteUpdate(BROKEN);
    for (int i = 0; i < checks.size(); i++) {
      ConsistencyCheck check = checks.get(i);
      assertFalse(check.getDescription(), check.runCheck());
      String report = check.getReport();
      // the report holds the description, a header line for SQL checks, and exactly these rows
      String rows = report.substring(report.indexOf('\n', check.getDescription().length() + 2));
      // Checks that are not SQL checks print no header, so for them everything after the first
      // newline is compared.
      assertEquals(check.getDescription(), OFFENDING[i], check instanceof SqlConsistencyCheck ? rows : report.substring(report.indexOf('\n') + 1));
      // a second run reports the same (no counts or records kept from the first)
      check.runCheck();
      // The report of the second run must equal the whole first report, description included.
      assertEquals(report, check.getReport());
    }
    // differing compounds that end the sorted list are reported too
    admin.ExecuteUpdate("DELETE FROM compound_table WHERE id = 4");
    // Index 12 is the compound check, whose expected rows are the Zugpferd pair in OFFENDING[12].
    assertFalse(checks.get(12).runCheck());
    // Here the whole report is compared, so after deleting compound 4 the report must hold the
    // description and only those two Zugpferd lines.
    assertEquals(checks.get(12).getDescription() + ":\n" + OFFENDING[12], checks.get(12).getReport());
  }
}

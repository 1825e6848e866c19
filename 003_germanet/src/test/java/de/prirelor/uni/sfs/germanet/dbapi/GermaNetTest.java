/*
 * Tests the database API against one database per JVM process. The database is created before the
 * first test and dropped after the last. Three clients share its URL: GermaNet for objects,
 * logging and history, ConnectionAPI for counts and row lists, and GermaNetAdmin for users,
 * groups, rights and raw SQL. The tests share the data, so each one makes its own synsets under
 * the root synset 0 through the synset and lexUnit helpers. Where totals matter, a test compares
 * counts before and after rather than absolute numbers. loggedCells reads the change log back to
 * show which table rows an action added or deleted.
 */
package de.prirelor.uni.sfs.germanet.dbapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.prirelor.uni.sfs.germanet.TestDatabase;
import de.prirelor.uni.sfs.germanet.dbapi.objects.ConRel;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Example;
import de.prirelor.uni.sfs.germanet.dbapi.objects.InterlingualIndex;
import de.prirelor.uni.sfs.germanet.dbapi.objects.LexUnit;
import de.prirelor.uni.sfs.germanet.dbapi.objects.Synset;
import de.prirelor.uni.sfs.germanet.logging.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.NoResultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The database API, on a database made from the shipped schema. */
public class GermaNetTest {

  /**
   * The process id keeps databases apart when several test JVMs run against the same server.
   */
  static final String NAME = "germanet_dbapi_test_" + ProcessHandle.current().pid();
  static String url;
  static GermaNet gn;
  static ConnectionAPI api;
  static GermaNetAdmin admin;

  @BeforeClass
  public static void connect() throws Exception {
    // create returns the JDBC URL of the new database, which all three clients below open.
    url = TestDatabase.create(NAME);
    gn = new GermaNet(TestDatabase.USER, TestDatabase.PASSWORD, url);
    api = new ConnectionAPI(url, TestDatabase.USER, TestDatabase.PASSWORD);
    admin = new GermaNetAdmin(TestDatabase.USER, TestDatabase.PASSWORD, url);
  }

  @AfterClass
  public static void drop() throws Exception {
    gn.closeGermaNet();
    TestDatabase.drop(NAME);
  }

  // A noun synset under `hypernym` with one lex unit.
  static Synset synset(String orthForm, int hypernym) {
    // addSynset returns the new synset id. The orth form becomes the synset's first lex unit, and
    // the hypernym id becomes an outgoing has_hypernym relation, which the history and
    // deleteRefusals tests read back with getOutgoingRelations.
    int id = gn.addSynset(hypernym, gn.getWordCategoryByName("nomen"), gn.getWordClassByName("Artefakt"),
        "", "", orthForm, "", "", "", "core", false, false, false);
    // Reloading by id gives the test the managed object, on which lex units and relations can be
    // read.
    return gn.getSynsetByID(id);
  }

  static LexUnit lexUnit(Synset synset, String orthForm) {
    // addLexUnit returns only the new id, so the unit is looked up to hand back an object.
    return gn.getLexUnitByID(gn.addLexUnit(synset, orthForm, "", "", "", "core", false, false, false));
  }

  // "table added" or "table deleted" for each log row that carries `value`.
  static List<String> loggedCells(String value) {
    // A row matches when `value` is its new or its old value, so one value can yield both an added
    // and a deleted entry, in the order getHistory returns them.
    List<String> cells = new ArrayList<String>();
    for (Log log : gn.getHistory()) {
      if (value.equals(log.getNewValue()) || value.equals(log.getOldValue())) {
        // A null new value means the row was deleted. Any other row counts as added, updates
        // included.
        cells.add(log.getModifiedCell().getTableName() + (log.getNewValue() == null ? " deleted" : " added"));
      }
    }
    return cells;
  }

  @Test
  public void connection() throws Exception {
    assertTrue(gn.isOpen());
    // The connection URL must come back exactly as given to the constructor.
    assertEquals(url, gn.getConnectionURL());
    assertEquals("has_hypernym", GermaNet.HAS_HYPERNYM);
    assertEquals("has_hyponym", GermaNet.HAS_HYPONYM);
    assertFalse(api.isClosed());
    // GetGermaNetTables lists the schema's tables by name.
    assertTrue(admin.GetGermaNetTables().contains("synset_table"));
  }

  @Test
  public void lookUp() {
    Synset root = gn.getSynsetByID(0);
    // The root is found by its orth form, by "root" with the flag set to true, by "l0" and by "0";
    // each lookup must return it first.
    assertEquals(root, gn.findSynset("ROOT", false).get(0));
    assertEquals(root, gn.findSynset("root", true).get(0));
    assertEquals(root, gn.findSynset("l0", false).get(0));
    assertEquals(root, gn.findSynset("0", false).get(0));
    assertEquals("[ROOT]", root.getAllOrthForms().toString());
    assertEquals(1, gn.getSynsets("ROOT", root.getWordCategory(), root.getWordClass()).size());
    assertEquals("[adj, nomen, verben]", gn.getWordCategoryStrings().toString());
    // The schema ships ten conceptual relation types.
    assertEquals(10, gn.getConRelTypes().size());
    assertEquals("NN.AN", gn.getFrameTypeByFrame("NN.AN").getFrame());
    assertTrue(gn.getLiterals().contains("ROOT"));
  }

  @Test
  public void create() {
    Synset haus = synset("Haus", 0);
    Synset huette = synset("Hütte", haus.getId());
    // One addSynset call creates the link both ways: Haus lists Hütte as its hyponym, and Hütte
    // lists Haus as its hypernym.
    assertEquals(List.of(huette), gn.getRelatedSynsets(GermaNet.HAS_HYPONYM, haus));
    assertEquals(List.of(haus), gn.getRelatedSynsets(GermaNet.HAS_HYPERNYM, huette));
    LexUnit gebaeude = lexUnit(haus, "Gebäude");
    // Orth forms are listed in the order the lex units were added: the synset's first unit, then
    // Gebäude.
    assertEquals("[Haus, Gebäude]", gn.getSynsetByID(haus.getId()).getAllOrthForms().toString());
    LexUnit haus1 = haus.getLexUnits().get(0);
    // has_antonym joins two lex units rather than two synsets.
    gn.addRelation("has_antonym", haus1, gebaeude);
    assertEquals(List.of(gebaeude), gn.getRelatedLexUnits("has_antonym", haus1));
    gn.addFrame(gn.getFrameTypeByFrame("NN"), haus1);
    gn.addExample("Das Haus & der Garten.", gn.getFrameTypeByFrame("NN"), haus1);
    // an unknown relation is refused and leaves no transaction open for the next write
    assertThrows(NoResultException.class, () -> gn.addIliRecord(haus1, "house", "no_such_relation", "n", "1740", "2000", "test"));
    // The failed call above must not leave a transaction open, or this write would not get
    // through.
    int ili = gn.addIliRecord(haus1, "house", "synonym", "n", "1740", "2000", "test");
    gn.addPwn20Synonym("home", gn.getIliRecordByID(ili));
    gn.addWiktionarySense(haus1, 7, 1, "ein Gebäude zum Wohnen", false);
    // The head is the second argument ("Bäude"), as the assertion on getHead shows.
    gn.addCompound(gebaeude, "Bäude", "Ge", null);
    // haus1 was loaded before frames, examples, ILI records and senses were added, so it is
    // refreshed to see them.
    gn.refresh(haus1);
    assertEquals("[NN]", haus1.getFrameStrings().toString());
    assertEquals("<example>\n<text>Das Haus &amp; der Garten.</text>\n<exframe>NN</exframe>\n</example>\n",
        haus1.getExamples().get(0).toXml());
    InterlingualIndex record = haus1.getIliRecords().get(0);
    // The WordNet offset "1740" is stored padded to eight digits, with prefix and category added:
    // "ENG20-00001740-n".
    assertEquals("ENG20-00001740-n", record.getPwn20Id());
    gn.refresh(record);
    assertEquals("[home]", record.getPwn20SynonymStrings().toString());
    // The Wiktionary sense added to haus1 appears as a gloss of its synset.
    assertEquals("[ein Gebäude zum Wohnen]", gn.getSynsetByID(haus.getId()).getWiktionaryGlosses().toString());
    assertEquals("Bäude", gn.getCompounds().get(0).getHead());
    // deleteCompound takes the lex unit id, not the compound id.
    gn.deleteCompound(gebaeude.getId());
    gn.refresh(gebaeude);
    assertNull(gebaeude.getCompound());
  }

  @Test
  public void updateAndMove() throws Exception {
    Synset a = synset("Tisch", 0);
    Synset b = synset("Möbel", 0);
    a.setParaphrase("ein Möbelstück");
    gn.updateObject(a);
    LexUnit schreibtisch = lexUnit(a, "Schreibtisch");
    // updateSynsetId takes the target synset id first and the lex unit id second, so Schreibtisch
    // moves from Tisch to Möbel.
    gn.updateSynsetId(b.getId(), schreibtisch.getId());
    gn.refresh(schreibtisch);
    assertEquals(b, schreibtisch.getSynset());
    // updateLexUnit changes the lex unit's id in the database, from the old id to 900000.
    api.updateLexUnit(900000, schreibtisch.getId());
    // clear makes the lookups below read from the database instead of returning objects the
    // manager already holds, so the new id 900000 is found.
    gn.clear();
    assertEquals("ein Möbelstück", gn.getSynsetByID(a.getId()).getParaphrase());
    assertEquals("Schreibtisch", gn.getLexUnitByID(900000).getOrthForm());
  }

  @Test
  public void delete() {
    Synset a = synset("Auto", 0);
    LexUnit wagen = lexUnit(a, "Wagen");
    // The synset helper's own first lex unit, Auto, is found by its orth form.
    LexUnit auto = gn.getLexUnits("Auto", false).get(0);
    gn.addFrame(gn.getFrameTypeByFrame("NN"), wagen);
    int example = gn.addExample("Der Wagen fährt.", null, wagen);
    InterlingualIndex car = gn.getIliRecordByID(gn.addIliRecord(wagen, "car", "synonym", "n", "1", "2", "test"));
    gn.addPwn20Synonym("auto", car);
    gn.addPwn20Synonym("automobile", car);
    assertEquals("[auto, automobile]", car.getPwn20SynonymStrings().toString());
    // Synonyms are listed in the order added, so the first one is "auto".
    gn.deleteIliPwn20Synonym(car.getPwn20Synonyms().get(0));
    assertEquals("[automobile]", car.getPwn20SynonymStrings().toString());
    InterlingualIndex cab = gn.getIliRecordByID(gn.addIliRecord(wagen, "cab", "synonym", "n", "3", "4", "test"));
    gn.addPwn20Synonym("taxi", cab);
    gn.deleteIliRecord(cab);
    // Deleting the ILI record also deletes its synonym "taxi", and the log keeps the synonym row's
    // text with its record and WordNet id.
    assertEquals(List.of("ili_pwn20_synonym_table added", "ili_pwn20_synonym_table deleted"), loggedCells("taxi, ili: cab, ENG20-00000003-n"));
    gn.addWiktionarySense(wagen, 1, 1, "Fahrzeug", false);
    gn.addCompound(wagen, "Wagen", "Kraft", "");
    gn.addRelation("has_antonym", wagen, auto);
    gn.deleteExample(gn.getExampleByID(example));
    assertNull(gn.getExampleByID(example));
    // Deleting the lex unit takes its frame, remaining ILI record and that record's synonym,
    // Wiktionary sense, compound and antonym relation with it, as the checks below show.
    gn.deleteLexUnit(wagen);
    assertNull(gn.getLexUnitByID(wagen.getId()));
    assertNull(gn.getIliRecordByID(car.getId()));
    assertEquals(List.of("ili_pwn20_synonym_table added", "ili_pwn20_synonym_table deleted"), loggedCells("automobile, ili: car, ENG20-00000001-n"));
    gn.refresh(auto);
    // auto is refreshed first, because the antonym relation was removed from the other side.
    assertTrue(gn.getRelations(auto).isEmpty());
    int synsetId = a.getId();
    // Deleting the synset also removes its remaining lex unit Auto, and the log keeps the synset's
    // text with its forms, category and hypernyms.
    gn.deleteSynset(gn.getSynsetByID(synsetId));
    assertNull(gn.getSynsetByID(synsetId));
    assertNull(gn.getLexUnitByID(auto.getId()));
    assertEquals(List.of("synset_table deleted"), loggedCells("[Auto], nomen.Artefakt, hyperonyms: [ROOT]"));
  }

  @Test
  public void history() {
    // The window starts a minute back and, at the later check, ends a minute ahead, so the rows
    // written in this test fall within it.
    Date since = new Date(System.currentTimeMillis() - 60000);
    Synset a = synset("Baum", 0);
    // The only outgoing relation of the fresh synset is the hypernymy to the root that addSynset
    // made.
    ConRel hypernymy = gn.getOutgoingRelations(a).get(0);
    Log log = gn.getHistorySince(since).stream().filter(l -> l.getModifiedObjectId() == hypernymy.getId()
        && l.getModifiedCell().getTableName().equals("con_rel_table")).findFirst().get();
    assertEquals("has_hypernym, from: [Baum], to: [ROOT]", log.getNewValue());
    assertEquals(TestDatabase.USER, log.getModifier());
    assertNotNull(log.getModTime());
    assertTrue(gn.getModifiers().contains(TestDatabase.USER));
    assertFalse(gn.getHistorySinceTo(since, new Date(System.currentTimeMillis() + 60000)).isEmpty());
    // A lex unit is added and deleted at once, so the loop below also checks that deletions are
    // logged with modifier and time.
    gn.deleteLexUnit(lexUnit(a, "Ast"));
    for (Log row : gn.getHistory()) {
      assertEquals(TestDatabase.USER, row.getModifier());
      assertNotNull(row.getModTime());
    }
  }

  @Test
  public void statistics() {
    // The counts are read first, because other tests add synsets to the same database.
    int synsets = api.countNounSynsets();
    int hypernymy = api.countHyperonymyRels();
    Synset a = synset("Stuhl", 0);
    assertEquals(synsets + 1, api.countNounSynsets());
    assertEquals(hypernymy + 1, api.countHyperonymyRels());
    // No test in this class adds a verb synset; every one here is made with the noun category.
    assertEquals(0, api.countVerbSynsets());
    boolean found = false;
    for (Map<String, Object> row : api.findNounSynsets()) {
      // The flag is ORed over all rows, so it stays true once the new synset appears among the
      // listed noun synsets.
      found |= row.get("synset_id").equals(a.getId()) && row.get("orth_form").equals("Stuhl");
    }
    assertTrue(found);
    found = false;
    for (Map<String, Object> row : api.findNounLexUnits()) {
      found |= row.get("orth_form").equals("Stuhl") && row.get("synset_id").equals(a.getId());
    }
    assertTrue(found);
  }

  @Test
  public void usersGroupsRights() throws Exception {
    // Role names are derived from NAME, so runs in parallel do not collide on the server's roles.
    String group = NAME + "_editors", user = NAME + "_user";
    admin.AddGroup(group);
    admin.AddUser(user, "secret");
    try {
      admin.AddUsersToGroup(group, new String[] {user});
      assertEquals(List.of(user), admin.GetUsersByGroup(group));
      // A permission row is a table name followed by four boolean rights, and GetGroupPermissions
      // must return the same row for that table.
      admin.SetGroupPermissions(group, new Object[][] {{"synset_table", true, false, true, false}});
      Object[] rights = (Object[]) admin.GetGroupPermissions(group).get("synset_table");
      assertEquals(List.of("synset_table", true, false, true, false), List.of(rights));
    } finally {
      admin.DropUser(user);
      // The group's rights on synset_table are revoked first, because PostgreSQL refuses to drop a
      // role that still holds privileges.
      admin.ExecuteUpdate("REVOKE ALL ON synset_table FROM " + group, "DROP ROLE " + group);
    }
    // Names that SQL only takes quoted, such as "anna-maria"
    String team = NAME + "-team", anna = NAME + "-anna-maria";
    admin.AddGroup(team);
    admin.AddUser(anna, "secret");
    try {
      admin.ChangeUserPassword(anna, "other");
      admin.grantUsersCreateRole(new String[] {anna});
      admin.revokeUsersCreateRole(new String[] {anna});
      admin.AddUsersToGroup(team, new String[] {anna});
      assertEquals(List.of(anna), admin.GetUsersByGroup(team));
      admin.SetGroupPermissions(team, new Object[][] {{"synset_table", true, false, false, false}});
      // Index 1 is the first of the four rights, which was set to true.
      assertEquals(true, ((Object[]) admin.GetGroupPermissions(team).get("synset_table"))[1]);
      admin.RemoveUsersFromGroup(team, new String[] {anna});
      assertEquals(List.of(), admin.GetUsersByGroup(team));
    } finally {
      admin.DropUser(anna);
      // The group name contains '-', so the raw SQL here must quote it.
      admin.ExecuteUpdate("REVOKE ALL ON synset_table FROM \"" + team + "\"", "DROP ROLE \"" + team + "\"");
    }
  }

  static void assertRefused(Runnable delete) {
    try {
      delete.run();
      fail("not refused");
    } catch (Error expected) {
    }
  }

  @Test
  public void deleteRefusals() {
    Synset fahrzeug = synset("Fahrzeug", 0);
    Synset rad = synset("Rad", fahrzeug.getId());
    LexUnit fahrrad = lexUnit(rad, "Fahrrad");
    LexUnit rad1 = gn.getLexUnits("Rad", false).get(0);
    // Fahrzeug's only lex unit is expected to be refused, since its synset would be left with
    // none.
    assertRefused(() -> gn.deleteLexUnit(fahrzeug.getLexUnits().get(0)));
    // Fahrzeug is expected to be refused because Rad still hangs under it as a hyponym.
    assertRefused(() -> gn.deleteSynset(fahrzeug));
    ConRel hypernymy = gn.getOutgoingRelations(rad).get(0);
    // Rad's only hypernymy is expected to be refused, since Rad would be left with no hypernym.
    assertRefused(() -> gn.deleteConRel(hypernymy));
    // a unit added through the same manager counts, and a deleted one no longer does
    gn.deleteLexUnit(rad1);
    assertRefused(() -> gn.deleteLexUnit(fahrrad));
    // a second hypernym may go, the last one not
    gn.addRelation("has_hypernym", rad, gn.getSynsetByID(0));
    gn.deleteConRel(hypernymy);
    assertRefused(() -> gn.deleteConRel(gn.getOutgoingRelations(rad).get(0)));
    assertEquals(List.of(gn.getSynsetByID(0)), gn.getRelatedSynsets(GermaNet.HAS_HYPERNYM, rad));
  }

  @Test
  public void addRelationByInverseName() {
    Synset tier = synset("Tier", 0);
    Synset hund = synset("Hund", 0);
    // Given by its inverse name, has_hyponym from Tier to Hund is stored as has_hypernym from Hund
    // to Tier; the call returns the id of the stored relation.
    int id = gn.addRelation("has_hyponym", tier, hund);
    ConRel relation = gn.getConRelById(id);
    assertEquals("has_hypernym", relation.getRelType().getName());
    assertEquals(hund, relation.getFromSynset());
    assertEquals(tier, relation.getToSynset());
    // An unknown relation name is expected to be refused.
    assertRefused(() -> gn.addRelation("no_such_relation", tier, hund));
  }

  @Test
  public void moveLexUnitAndRelationTypes() {
    Synset pflanze = synset("Pflanze", 0);
    Synset blume = synset("Blume", pflanze.getId());
    LexUnit rose = lexUnit(blume, "Rose");
    // Rose moves from Blume into Pflanze, so Pflanze now has two orth forms.
    gn.updateSynsetId(pflanze.getId(), rose.getId());
    gn.refresh(rose);
    gn.refresh(pflanze);
    assertEquals("[Pflanze, Rose]", pflanze.getAllOrthForms().toString());
    // Pflanze touches only hypernymy: its own link to the root and Blume's link to it, both of
    // type 0.
    assertEquals(Set.of(0), gn.getRelTypeIDs(pflanze.getId()));
    assertEquals(Set.of(0), gn.getRelTypeIDsFrom(blume.getId()));
    // The root has no outgoing relations, so the set of types starting from it is empty.
    assertTrue(gn.getRelTypeIDsFrom(0).isEmpty());
    // a synset whose first lex unit gets the given id
    int id = gn.addSynset(pflanze.getId(), pflanze.getWordCategory(), pflanze.getWordClass(), "", "", "Tulpe",
        "", "", "", "core", false, false, false, 800000);
    assertEquals(gn.getSynsetByID(id), gn.getLexUnitByID(800000).getSynset());
  }

  @Test
  public void lexicalRelationsAndTheirLog() throws Exception {
    Synset a = synset("hell", 0);
    LexUnit hell = a.getLexUnits().get(0);
    LexUnit dunkel = lexUnit(a, "dunkel");
    LexUnit licht = lexUnit(a, "licht");
    gn.addRelation("has_antonym", hell, dunkel);
    // The log text is captured now, because after licht is deleted the relation can no longer be
    // loaded.
    String pertainymy = gn.getLexRelById(gn.addRelation("has_pertainym", hell, licht)).toLogString();
    assertEquals(List.of(dunkel), gn.getRelatedLexUnits("has_antonym", hell));
    assertEquals(List.of(licht), gn.getRelatedLexUnits("has_pertainym", hell));
    // a type given by its inverse name is stored the other way round
    try (Connection db = DriverManager.getConnection(url, TestDatabase.USER, TestDatabase.PASSWORD)) {
      // The type row is written by plain JDBC: id 5, name has_base, and inverse name is_base_of.
      db.createStatement().execute("INSERT INTO lex_rel_type_table VALUES (5, 'has_base', 'revert', 'is_base_of')");
    }
    // The relation is given by its inverse name, so it is stored as has_base from hell to dunkel,
    // and both names read it back from their own side.
    gn.addRelation("is_base_of", dunkel, hell);
    assertEquals(List.of(dunkel), gn.getRelatedLexUnits("has_base", hell));
    assertEquals(List.of(hell), gn.getRelatedLexUnits("is_base_of", dunkel));
    // Deleting licht also deletes its pertainymy relation, and both the relation row and the lex
    // unit row show up in the log.
    gn.deleteLexUnit(licht);
    assertEquals(List.of("lex_rel_table added", "lex_rel_table deleted"), loggedCells(pertainymy));
    assertEquals(List.of("lex_unit_table deleted"), loggedCells("licht, synset: [hell, dunkel, licht], nomen.Artefakt"));
  }
}

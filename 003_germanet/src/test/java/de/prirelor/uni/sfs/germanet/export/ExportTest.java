/*
 * Loads the data of the consistency check tests into a new database, runs the exporters on it and
 * reads each produced file back to compare exact contents. The database URL, the API objects and
 * the temporary home folder are static and set once in connect(). The temporary folder replaces
 * user.home because the tasks and the dump write there; the original value is restored after all
 * tests. Tasks run synchronously through run(), and files are checked with the helpers values,
 * read and ids. The dump test restores each dump with psql into a separate database and compares
 * row ids table by table.
 */
package de.prirelor.uni.sfs.germanet.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.prirelor.uni.sfs.germanet.TestDatabase;
import de.prirelor.uni.sfs.germanet.consistency.ConsistencyChecksTest;
import de.prirelor.uni.sfs.germanet.dbapi.ConnectionAPI;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;
import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The exports on the data of the consistency test, each file read back. */
public class ExportTest {

  static String url;
  static GermaNet germaNet;
  static GermaNetAdmin admin;
  static File home;
  /**
   * Read when the class loads, before connect() changes the property, so restoreHome can put the
   * original back.
   */
  static String userHome = System.getProperty("user.home");

  @BeforeClass
  public static void connect() throws Exception {
    url = TestDatabase.create("germanet_export_test");
    admin = new GermaNetAdmin(TestDatabase.USER, TestDatabase.PASSWORD, url);
    // Both the SOUND and the BROKEN statement sets of the consistency test are loaded, so the
    // exports also meet the data the checks reject.
    admin.ExecuteUpdate(ConsistencyChecksTest.SOUND, ConsistencyChecksTest.BROKEN);
    germaNet = new GermaNet(TestDatabase.USER, TestDatabase.PASSWORD, url);
    // the tasks and the dump's .pgpass write into the home folder
    home = Files.createTempDirectory("germanet-export").toFile();
    System.setProperty("user.home", home.getPath());
  }

  @AfterClass
  public static void restoreHome() {
    System.setProperty("user.home", userHome);
  }

  /**
   * execute starts the task and get blocks until it ends; a failure inside the task surfaces here
   * as an ExecutionException and fails the test.
   */
  static void run(Task<?, ?> task) throws Exception {
    task.execute();
    task.get();
  }

  // The values of attribute `name` of all `tag` elements in an XML file, which must parse.
  static List<String> values(File file, String tag, String name) throws Exception {
    // getElementsByTagName returns elements in document order, so the lists reflect the order in
    // the file.
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName(tag);
    List<String> values = new ArrayList<String>();
    for (int i = 0; i < nodes.getLength(); i++) {
      // With a null name the element text is collected; an element that lacks the attribute yields
      // "" from getAttribute, not null.
      values.add(name == null ? nodes.item(i).getTextContent() : ((Element) nodes.item(i)).getAttribute(name));
    }
    return values;
  }

  static String read(String fileName) throws Exception {
    return new String(Files.readAllBytes(new File(home, fileName).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void xmlExportLeavesOutBnExtension() throws Exception {
    File dir = new File(home, "xml");
    ConnectionAPI api = new ConnectionAPI(url, TestDatabase.USER, TestDatabase.PASSWORD);
    run(new ExportToXml(Application.getInstance(), dir, germaNet, api));

    // A TreeSet sorts the names, so the order in which the file system lists them does not matter.
    assertEquals("[adj.Allgemein.xml, ili_records.xml, nomen.Tier.xml, nomen.Tops.xml, relations.xml, verben.Kontakt.xml, "
        + "verben.Tops.xml, wiktionary_senses.xml]", new TreeSet<String>(Arrays.asList(dir.list())).toString());
    File tier = new File(dir, "nomen.Tier.xml");
    // Synset ids are compared as a sorted set (string order), while the lex unit ids below keep
    // file order: l2, l16, l3 is the order in the file.
    assertEquals("[s51002, s51003, s51016, s51017, s51018]", new TreeSet<String>(values(tier, "synset", "id")).toString());
    assertEquals("[l2, l16, l3, l19, l20, l21, l22]", values(tier, "lexUnit", "id").toString());
    assertEquals("[Tier im Haus]", values(tier, "paraphrase", null).toString());
    assertEquals("[Sie streichelt den Hund., Er streichelt dem Hund.]", values(new File(dir, "verben.Kontakt.xml"), "text", null).toString());
    File relations = new File(dir, "relations.xml");
    // In file order with duplicates kept, e.g. s51018 is the source of three relations.
    assertEquals("[s51000, s51002, s51003, s51010, s51010, s51003, s51018, s51018, s51018]", values(relations, "con_rel", "from").toString());
    assertEquals("[l10, l10]", values(relations, "lex_rel", "from").toString());
    assertEquals("[ENG20-02001223-n, ENG20-02085998-n]", values(new File(dir, "ili_records.xml"), "iliRecord", "pwn20Id").toString());
    assertEquals("[domestic_dog, house_cat]", values(new File(dir, "ili_records.xml"), "pwn20Synonym", null).toString());
    // The gloss contains &, which must be escaped in the file for it to parse; the parser returns
    // it unescaped.
    assertEquals("[Hund am Hof & Haus]", values(new File(dir, "wiktionary_senses.xml"), "wiktionarySense", "gloss").toString());
  }

  @Test
  public void listsAndCoverageCheck() throws Exception {
    Application app = Application.getInstance();
    run(new ExtractSynonymyListTask(app, "synonymy_list.xml", germaNet));
    List<String> lexUnits = values(new File(home, "synonymy_list.xml"), "lexUnit", null);
    // Both Haustier and haustier must be listed, while Nutztier must not appear anywhere.
    assertTrue(lexUnits.toString(), lexUnits.containsAll(Arrays.asList("Haustier", "haustier", "Zugpferd", "Pony")));
    assertTrue(lexUnits.toString(), !lexUnits.contains("Nutztier"));

    run(new ExtractVerbsTask(app, "verbs.txt", germaNet));
    String verbs = read("verbs.txt");
    assertTrue(verbs, verbs.contains("streicheln") && verbs.contains("Er streichelt dem Hund.") && verbs.contains("NN.AN"));

    run(new ExtractVerbValencyListTask(app, "valency.txt", germaNet));
    assertTrue(read("valency.txt"), read("valency.txt").contains("streicheln"));

    File words = new File(home, "words.txt");
    // With these data, Hofhund is found, but Katze and zugpferd are not, although the synonymy
    // list above contains Zugpferd.
    Files.write(words.toPath(), "Hofhund\nKatze\nzugpferd\n".getBytes(StandardCharsets.UTF_8));
    File in = new File(home, "in.txt");
    File notIn = new File(home, "notIn.txt");
    CheckCoverageTask coverage = new CheckCoverageTask(app, words, in.getPath(), notIn.getPath(), true,
        new ConnectionAPI(url, TestDatabase.USER, TestDatabase.PASSWORD));
    run(coverage);
    // Note the two spaces after "Words" in the header written for found words.
    assertEquals("Words  found in GermaNet:\nHofhund\n", read("in.txt"));
    assertEquals("Words not found in GermaNet:\nKatze\nzugpferd\n", read("notIn.txt"));
  }

  @Test
  public void dumpsRestoreIntoNewDatabases() throws Exception {
    // Makes compound 8 point at lex units 3, 2 and 18; 18 is the unit whose link the dump must
    // drop.
    admin.ExecuteUpdate("UPDATE compound_table SET mod1_lex_unit_id = 3, mod2_lex_unit_id = 2, head_lex_unit_id = 18 WHERE id = 8");
    // Runs once with a full dump and once with an empty one, each restored into its own database.
    for (boolean empty : new boolean[] {false, true}) {
      String name = "germanet_export_test_" + (empty ? "empty" : "full");
      File file = new File(home, name + ".dump");
      ExportToDumpFileBackend backend = new ExportToDumpFileBackend(file.getPath(), TestDatabase.USER, url, TestDatabase.PASSWORD, admin, empty);
      // The order is: create the export tables, write the dump from them, then drop them again.
      backend.writeFile(backend.createExportTables());
      backend.dropExportTables();

      try (Connection server = DriverManager.getConnection(url, TestDatabase.USER, TestDatabase.PASSWORD);
           Statement st = server.createStatement()) {
        // FORCE ends other sessions on a database left by an earlier run, so it can be dropped and
        // created again.
        st.execute("DROP DATABASE IF EXISTS " + name + " WITH (FORCE)");
        st.execute("CREATE DATABASE " + name);
      }
      ProcessBuilder restore = new ProcessBuilder("psql", "-X", "-q",
          "-d", TestDatabase.url(name).substring("jdbc:".length()), "-U", TestDatabase.USER, "-f", file.getPath());
      // The password is given in the environment so psql never prompts for it.
      restore.environment().put("PGPASSWORD", TestDatabase.PASSWORD);
      // Standard output is discarded, and standard error is read to the end before waitFor, so the
      // process cannot block on a full pipe.
      Process process = restore.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      String errors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
      assertEquals(0, process.waitFor());
      // the dump creates the role germanet, which the test server may have already
      assertEquals("", errors.replaceAll(".*role \"germanet\" already exists\n", ""));

      try (Connection db = DriverManager.getConnection(TestDatabase.url(name), TestDatabase.USER, TestDatabase.PASSWORD);
           Statement st = db.createStatement()) {
        // Even the empty dump holds row 0 in lex_unit_table and synset_table; in the full one, lex
        // unit 18 and ids 5 to 9 are absent.
        assertEquals(empty ? "[0]" : "[0, 1, 2, 3, 4, 10, 11, 12, 13, 14, 15, 16, 17, 19, 20, 21, 22]", ids(st, "lex_unit_table"));
        assertEquals(empty ? "[]" : "[1, 2]", ids(st, "example_table"));
        assertEquals(empty ? "[]" : "[1]", ids(st, "frame_table"));
        assertEquals(empty ? "[]" : "[1, 2, 3, 4, 6, 7, 8, 9]", ids(st, "compound_table"));
        // the links to exported lex units are kept, the one to the BN_extension unit 18 is dropped
        ResultSet links = st.executeQuery("SELECT ARRAY[mod1_lex_unit_id, mod2_lex_unit_id, head_lex_unit_id] FROM compound_table WHERE id = 8");
        // The empty dump has no row 8, so "" is compared with ""; otherwise PostgreSQL's array
        // text shows the dropped link as NULL.
        assertEquals(empty ? "" : "{3,2,NULL}", links.next() ? links.getString(1) : "");
        assertEquals(empty ? "[0]" : "[0, 51000, 51002, 51003, 51004, 51010, 51011, 51012, 51013, 51014, 51016, 51017, 51018]", ids(st, "synset_table"));
      }
    }
  }

  /**
   * Returns the ids sorted ascending as List.toString, e.g. "[1, 2]"; the table name is pasted
   * into the SQL, and the callers pass only fixed names.
   */
  static String ids(Statement st, String table) throws Exception {
    List<Integer> ids = new ArrayList<Integer>();
    ResultSet rs = st.executeQuery("SELECT id FROM " + table + " ORDER BY id");
    while (rs.next()) {
      ids.add(rs.getInt(1));
    }
    return ids.toString();
  }
}

/*
 * Produces a PostgreSQL dump of a GermaNet database that holds only selected rows. For each entry
 * in customTables, the code creates an export_-prefixed copy of the table and fills it with a
 * query. pg_dump is then run with a -T option for every original name, so the copies are dumped in
 * place of the originals. WriteDumpFile strips the prefix so the copies restore under the original
 * names, rewrites the owners to germanet and appends grants. The expected call order is the
 * constructor, then createExportTables to get the command, then writeFile to run it, then
 * dropExportTables to remove the copies.
 */
package de.prirelor.uni.sfs.germanet.export;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExportToDumpFileBackend {

    /**
     * This is the prefix of each copy table. WriteDumpFile deletes it from every dumped line.
     */
    private static final String EXPORT_TOKEN = "export_";
    /**
     * The placeholders take the database, the host, an optional "-p port", the user and the -T
     * exclusions. The -w flag forbids a password prompt and -x leaves out privilege commands.
     */
    private static final String PG_DUMP = "pg_dump %s -h %s %s -U %s -w -x %s --no-tablespaces";
    private static final String SED = "sed -i \"s/%s_//g\" %s";
    /**
     * Builds one .pgpass entry in host:port:database:user:password order.
     */
    private static final String PGPASS = "%s:%s:%s:%s:%s";

    /**
     * A null or empty query means no copy is made and the table is left out of the dump entirely.
     * "#" means an empty copy is created but not filled. Any other query is a format string whose
     * %s or %1$s receives the export_ prefix.
     */
    private class DumpFileTable {

        private String tableName;
        private String populateTableQuery;

        public DumpFileTable(String tableName, String populateTableQuery) {
            this.tableName = tableName;
            this.populateTableQuery = populateTableQuery;
        }

        public boolean hasExportTable() {
            return getQuery() != null && !getQuery().isEmpty();
        }

        public void createExportTable() {
            if (hasExportTable()) {

                try {
                    // LIKE with INCLUDING copies the defaults, constraints and indexes, but no
                    // rows. If an SQLException occurs, population is skipped, the error is
                    // printed, and createExportTables moves on to the next table.
                    germaNetAdmin.ExecuteUpdate(String.format("create table \"public\".%1$s%2$s (like \"public\".%2$s including defaults including constraints including indexes);", EXPORT_TOKEN, getTableName()));
                    populateExportTable();
                } catch (SQLException e) {
                    e.printStackTrace();
                }


            }
        }

        public void populateExportTable() throws SQLException {
            if (getQuery() != null && !getQuery().isEmpty() && !getQuery().equals("#")) {
                // For example, "%slex_unit_table" is formatted to "export_lex_unit_table".
                germaNetAdmin.ExecuteUpdate(String.format(getQuery(), EXPORT_TOKEN));
            }
        }

        public String getTableName() {
            return tableName;
        }

        private String getQuery() {
            return populateTableQuery;
        }
    }
    private String outputFileName = "germanet.dump";
    private GermaNetAdmin germaNetAdmin;
    private String userName;
    private String password;
    private String hostName;
    private String port;
    private String databaseName;
    private DumpFileTable[] customTables;

    public ExportToDumpFileBackend(String outputFileName, String userName, String databaseUrl, String password, GermaNetAdmin germaNetAdmin, boolean emptyExport) {
        this.outputFileName = outputFileName;
        this.germaNetAdmin = germaNetAdmin;
        this.userName = userName;
        this.password = password;
        Pattern p = Pattern.compile("jdbc:postgresql://([\\w\\.-]+):*([\\d]*)/([\\w\\.-]+)");
        Matcher match = p.matcher(databaseUrl);
        match.find();
        hostName = match.group(1);
        port = match.group(2);
        databaseName = match.group(3);

        // This branch copies only seed rows: a root synset and root lexical unit with id 0, the
        // relation types other than ids 2 and 3, and starting values for the id generator. All
        // tables marked "#" are created empty.
        if (emptyExport) {
            customTables = new DumpFileTable[]{
                new DumpFileTable("lex_unit_id_table", null),
                new DumpFileTable("synset_id_table", null),
                new DumpFileTable("compound_table", "#"),
                new DumpFileTable("synset_table", "insert into \"public\".%1$ssynset_table (id,word_class_id, word_category_id, paraphrase, comment) VALUES (0,30, 1, 'Root of the graph', 'This is a built-in Synset')"),
                new DumpFileTable("lex_unit_table", "insert into \"public\".%slex_unit_table (id,synset_id, orth_form, \"source\", named_entity, artificial, style_marking, old_orth_form, old_orth_var, orth_var, comment) VALUES (0,0, 'ROOT', 'core', false, true, false, NULL, NULL, NULL, 'This is a built-in Lexical-Unit')"),
                new DumpFileTable("wkn_sense_table", "#"),
                new DumpFileTable("lex_rel_type_table", "insert into \"public\".%slex_rel_type_table (select * from \"public\".lex_rel_type_table where \"public\".lex_rel_type_table.id != 2 and \"public\".lex_rel_type_table.id != 3)"),
                new DumpFileTable("lex_rel_table", "#"),
                new DumpFileTable("con_rel_type_table", "insert into \"public\".%scon_rel_type_table (select * from \"public\".con_rel_type_table where \"public\".con_rel_type_table.id != 2 and \"public\".con_rel_type_table.id != 3)"),
                new DumpFileTable("con_rel_table", "#"),
                new DumpFileTable("log_table", "#"),
                new DumpFileTable("example_table", "#"),
                new DumpFileTable("frame_table", "#"),
                new DumpFileTable("id_generation_table", "insert into \"public\".%sid_generation_table (generated_key, generated_value) VALUES ('lex_rel_id', 0),('example_id', 0),('frame_id', 0),('ili_id', 0),('synset_id', 1),('lex_unit_id', 1),('con_rel_id', 0),('log_id', 0),('wiktionary_id', 0);"),
                new DumpFileTable("ili_pwn20_synonym_table", "#"),
                new DumpFileTable("ili_table", "#")
            };
        } else {
            // The array order matters because later queries read earlier export_ tables. The
            // synset, sense, relation, ili, example, frame and compound copies are filtered
            // against export_lex_unit_table or export_synset_table, and lexical units with source
            // BN_extension are dropped. This compound query keeps only rows with both head and
            // modifier1 set. Through the outer joins, it stores null for any part whose lexical
            // unit was not copied.
            String compoundTableInsertQuery = "insert into \"public\".%1$scompound_table (select a.id, a.comp_property, a.comp_lex_unit_id, mod1_property, mod1_category, modifier1, b1.id, mod2_category, modifier2, b2.id, head_property, head, b3.id, a.mod2_property from     \"public\".compound_table a     join \"public\".%1$slex_unit_table b on a.comp_lex_unit_id = b.id     left outer join \"public\".%1$slex_unit_table b1 on a.mod1_lex_unit_id = b1.id     left outer join \"public\".%1$slex_unit_table b2 on a.mod2_lex_unit_id = b2.id     left outer join \"public\".%1$slex_unit_table b3 on a.head_lex_unit_id = b3.id where a.head is not null AND a.modifier1 is not null)";
            customTables = new DumpFileTable[]{
                new DumpFileTable("lex_unit_id_table", null),
                new DumpFileTable("synset_id_table", null),
                new DumpFileTable("lex_unit_table", "insert into \"public\".%slex_unit_table (select * from \"public\".lex_unit_table where source != 'BN_extension')"),
                new DumpFileTable("synset_table", "insert into \"public\".%1$ssynset_table (select * from synset_table where id in (select synset_id from %1$slex_unit_table))"),
                new DumpFileTable("wkn_sense_table", "insert into \"public\".%1$swkn_sense_table (select * from wkn_sense_table where gn_lex_unit_id in (select id from %1$slex_unit_table))"),
                new DumpFileTable("compound_table", compoundTableInsertQuery),
                new DumpFileTable("lex_rel_type_table", "insert into \"public\".%slex_rel_type_table (select * from \"public\".lex_rel_type_table where \"public\".lex_rel_type_table.id != 2 and \"public\".lex_rel_type_table.id != 3)"),
                new DumpFileTable("lex_rel_table", "insert into \"public\".%1$slex_rel_table (select * from \"public\".lex_rel_table where rel_type_id in (select id from \"public\".%1$slex_rel_type_table) and from_lex_unit_id in (select id from \"public\".%1$slex_unit_table) and to_lex_unit_id in (select id from \"public\".%1$slex_unit_table))"),
                new DumpFileTable("con_rel_type_table", "insert into \"public\".%scon_rel_type_table (select * from \"public\".con_rel_type_table where \"public\".con_rel_type_table.id != 2 and \"public\".con_rel_type_table.id != 3)"),
                new DumpFileTable("con_rel_table", "insert into \"public\".%1$scon_rel_table (select * from \"public\".con_rel_table where rel_type_id in (select id from \"public\".%1$scon_rel_type_table) and from_synset_id in (select id from \"public\".%1$ssynset_table) and to_synset_id in (select id from \"public\".%1$ssynset_table))"),
                new DumpFileTable("ili_table", "insert into \"public\".%1$sili_table (select a.* from \"public\".ili_table a join \"public\".lex_unit_table b on a.gn_lex_unit_id = b.id where b.source != 'BN_extension');"),
                new DumpFileTable("ili_pwn20_synonym_table", "insert into \"public\".%1$sili_pwn20_synonym_table (select a.* from \"public\".ili_pwn20_synonym_table a join \"public\".%1$sili_table b on a.ili_id = b.id);"),
                new DumpFileTable("example_table", "insert into \"public\".%1$sexample_table (select * from \"public\".example_table where lex_unit_id in (select id from \"public\".%1$slex_unit_table))"),
                new DumpFileTable("frame_table", "insert into \"public\".%1$sframe_table (select * from \"public\".frame_table where lex_unit_id in (select id from \"public\".%1$slex_unit_table))"),
                new DumpFileTable("log_table", "#")
            };
        }
    }

    /**
     * Creates and fills every copy table, then returns the command string. Join puts " -T " before
     * each name, giving for example " -T lex_unit_id_table -T synset_id_table ...", so pg_dump
     * skips every original table. An empty port adds nothing, which leaves pg_dump's default port.
     */
    public String createExportTables() {
        for (DumpFileTable table : customTables) {
            table.createExportTable();
        }
        String excludeTables = Join(" -T ", customTables);
        String dumpCommand = String.format(PG_DUMP, databaseName, hostName, (!port.equals("") ? "-p " + port : port), userName, excludeTables);
        return dumpCommand;
    }

    /**
     * .pgpass is updated first because pg_dump runs with -w and cannot ask for a password.
     * exec(String) splits the command on whitespace without shell quoting. stderr is collected
     * after the process exits and printed to stdout. A failed write or pg_dump run is thrown.
     */
    public void writeFile(String dumpCommand) throws IOException, InterruptedException {
        UpdatePgpass(hostName, port, databaseName, userName, password);
        // Opening the FileWriter truncates the output file before pg_dump starts.
        FileWriter writer = new FileWriter(outputFileName);
        Process pr;
        try {
            pr = Runtime.getRuntime().exec(dumpCommand);
        } catch (IOException ex) {
            writer.close();
            throw ex;
        }
        InputStream dumpOutput = pr.getInputStream();
        // WriteDumpFile reads stdout until the stream ends and closes the writer. Any result other
        // than "success" is an error message, which is thrown here after the process is destroyed.
        String written = WriteDumpFile(dumpOutput, writer);
        if (!written.equals("success")) {
            pr.destroy();
            throw new IOException(written);
        }
        // waitFor comes only after stdout has been drained, so pg_dump does not stall on a full
        // output pipe before it exits.
        pr.waitFor();
        StringBuilder errorOutput = new StringBuilder();
        BufferedReader input =
                new BufferedReader(new InputStreamReader(pr.getErrorStream()));
        String line = null;
        while ((line = input.readLine()) != null) {
            errorOutput.append(line + '\n');
        }
        System.out.println(errorOutput.toString());
        if (pr.exitValue() != 0) {
            throw new IOException("pg_dump failed: " + errorOutput);
        }
    }

    /**
     * Builds a single string containing one drop statement per table that has a copy, for example
     * 'drop table "public".export_synset_table; ', and sends it in one ExecuteUpdate call. Tables
     * marked "#" are dropped as well, but tables with a null query are not.
     */
    public void dropExportTables() throws SQLException {
        String dropQuery = "";
        for (int i = 0; i < customTables.length; i++) {
            if (customTables[i].hasExportTable()) {
                dropQuery += String.format("drop table \"public\".%s%s; ", EXPORT_TOKEN, customTables[i].getTableName());
            }
        }
        germaNetAdmin.ExecuteUpdate(dropQuery);
    }

    /**
     * Returns null for an empty array. Otherwise sep comes before every name, including the first
     * one.
     */
    public static String Join(String sep, DumpFileTable[] tables) {
        StringBuilder out = new StringBuilder();
        int l = tables.length;
        if (l == 0) {
            return null;
        }
        for (int i = 0; i
                < l; i++) {
            out.append(sep).append(tables[i].getTableName());
        }
        return out.toString();
    }

    /**
     * Each empty field is replaced by the wildcard "*". A missing file is created with a single
     * entry. An existing file is copied line by line into a .temp file, with the matching entry
     * replaced, or with the entry appended if nothing matched, and the temp file is then renamed
     * over the original. Failures are reported as a returned message instead of an exception.
     */
    public String UpdatePgpass(String hostname, String port, String database, String username, String password) {
        hostname = hostname.equals("") ? "*" : hostname;
        port = port.equals("") ? "*" : port;
        database = database.equals("") ? "*" : database;
        username = username.equals("") ? "*" : username;
        String pgpassPath = System.getProperty("user.home") + File.separatorChar + ".pgpass";
        try {
            File pgpass = new File(pgpassPath);
            if (!pgpass.exists()) {
                pgpass.createNewFile();
                BufferedWriter out = new BufferedWriter(new FileWriter(pgpass));
                out.write(String.format(PGPASS, hostname, port, database, username, password));
                out.close();
            } else {
                boolean updated = false;
                FileWriter fstream = new FileWriter(pgpassPath + ".temp");
                BufferedWriter out = new BufferedWriter(fstream);
                BufferedReader in = new BufferedReader(new FileReader(pgpassPath));
                String line;
                String key = String.format("%s:%s:%s:%s", hostname, port, database, username);
                while ((line = in.readLine()) != null) {
                    // A line counts as a match if it contains the key anywhere, not only when its
                    // first four fields equal the key.
                    if (line.indexOf(key) > -1) {
                        out.write(String.format(PGPASS + "\n", hostname, port, database, username, password));
                        updated = true;
                    } else {
                        out.write(line + "\n");
                    }
                }
                if (!updated) {
                    // The leading newline keeps the new entry from joining the previous line,
                    // because a file first created above has no trailing newline.
                    out.write(String.format("\n" + PGPASS, hostname, port, database, username, password));
                }
                in.close();
                out.close();
                new File(pgpassPath + ".temp").renameTo(pgpass);
            }
            // restrict .pgpass to owner read/write
            try {
                // libpq ignores a .pgpass file that group or others can read, and with -w pg_dump
                // then has no way to get the password.
                Process pr = Runtime.getRuntime().exec(new String[]{"chmod", "600", pgpass.getAbsolutePath()});
                pr.waitFor();
                return "success";
            } catch (InterruptedException ex) {
                System.err.println("Could not call chmod on pgpass");
                ex.printStackTrace();
                return "Could not call chmod on pgpass.";
            }
        } catch (IOException ex) {
            System.err.println("Cannot create or update pgpass file");
            ex.printStackTrace();
            return "Cannot create or update pgpass file.";
        }
    }

    /**
     * Writes a CREATE USER statement first, then copies pg_dump's output line by line. On each
     * line, every occurrence of export_ is deleted, so the copy tables appear under their original
     * names. Every "OWNER TO" or "Owner:" target is renamed to germanet.
     */
    public String WriteDumpFile(InputStream dumpOutput, FileWriter writer) {
        try {
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(dumpOutput));
            writer.write("CREATE USER germanet WITH PASSWORD 'germanet';\n");
            String line = null;
            while ((line = br.readLine()) != null) {
                line = line.replace(EXPORT_TOKEN, "");
                // The \S+ token also takes the trailing ";", which is why the replacement ends
                // with one. For example, "OWNER TO postgres;" becomes "OWNER TO germanet;".
                line = line.replaceAll("OWNER TO \\S+", "OWNER TO germanet;");
                line = line.replaceAll("Owner: \\S+", "Owner: germanet");
                writer.write(line + "\n");
            }            
            // Grants are added only for tables that the dump contains. If listing the tables
            // fails, the error is logged and the file is finished without any grants.
            ArrayList<String> tables = null;
            try {
                tables = germaNetAdmin.GetGermaNetTables();
            } catch (SQLException ex) {
                Logger.getLogger(ExportToDumpFileBackend.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (tables != null) {
                for (int i = 0; i < tables.size(); i++) {
                    String tableName = tables.get(i);
                    if (tableIsInDump(tableName)) {
                        writer.write("GRANT ALL PRIVILEGES ON TABLE \"public\"." + tableName + " TO germanet;\n");
                    }
                }
            }
            writer.close();
            return "success";
        } catch (IOException ex) {
            System.err.println("Cannot write to dump file");
            ex.printStackTrace();
            return "Cannot write to dump file.";
        }
    }
    
    /**
     * Names that contain export_ are the copy tables themselves, and they appear in the dump under
     * the original name. A custom table without a copy was excluded by -T. Any other table,
     * including one not listed in customTables, is treated as part of the dump.
     */
    private boolean tableIsInDump(String tableName) {
        if(tableName.indexOf(EXPORT_TOKEN) != -1){
            return false;
        }
        for (DumpFileTable table : customTables) {            
            if (tableName.equals(table.getTableName()) && !table.hasExportTable()) {                
                return false;
            }
        }
        return true;
    }

    public String getOutputFileName() {
        return outputFileName;
    }
}

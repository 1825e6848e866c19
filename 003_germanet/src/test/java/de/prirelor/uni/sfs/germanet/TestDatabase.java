package de.prirelor.uni.sfs.germanet;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNet;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Test helper: makes a fresh database from the shipped schema (germanet.sql). The server is
 * found through GERMANET_DB_URL, GERMANET_DB_USER and GERMANET_DB_PASSWORD (environment
 * variables or system properties); the user must be allowed to create databases. For
 * ConnectionAPI or GermaNetAdmin, pass create(name), USER and PASSWORD to their constructors.
 * Builds may run at the same time in one tree, so a name should be unique to the run (for
 * example with the process id), and the database dropped again after the tests.
 */
public class TestDatabase {

  public static final String USER = setting("GERMANET_DB_USER");
  public static final String PASSWORD = setting("GERMANET_DB_PASSWORD");

  private static String setting(String name) {
    String value = System.getProperty(name, System.getenv(name));
    if (value == null) {
      throw new IllegalStateException(name + " is not set");
    }
    return value;
  }

  // The JDBC URL of database `name` on the server of GERMANET_DB_URL.
  public static String url(String name) {
    String url = setting("GERMANET_DB_URL");
    int query = url.indexOf('?');
    String rest = query < 0 ? "" : url.substring(query);
    String base = query < 0 ? url : url.substring(0, query);
    return base.substring(0, base.lastIndexOf('/') + 1) + name + rest;
  }

  // Drops database `name` if it exists, creates it from germanet.sql and returns its JDBC URL.
  public static String create(String name) throws Exception {
    drop(name);
    try (Connection server = DriverManager.getConnection(setting("GERMANET_DB_URL"), USER, PASSWORD);
         Statement st = server.createStatement()) {
      st.execute("CREATE DATABASE \"" + name + "\"");
    }
    String schema;
    try (InputStream in = TestDatabase.class.getResourceAsStream("/germanet.sql")) {
      schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    try (Connection db = DriverManager.getConnection(url(name), USER, PASSWORD);
         Statement st = db.createStatement()) {
      st.execute(schema);
    }
    return url(name);
  }

  public static void drop(String name) throws Exception {
    try (Connection server = DriverManager.getConnection(setting("GERMANET_DB_URL"), USER, PASSWORD);
         Statement st = server.createStatement()) {
      st.execute("DROP DATABASE IF EXISTS \"" + name + "\" WITH (FORCE)");
    }
  }

  // A GermaNet object on a fresh database `name`.
  public static GermaNet germaNet(String name) throws Exception {
    return new GermaNet(USER, PASSWORD, create(name));
  }
}

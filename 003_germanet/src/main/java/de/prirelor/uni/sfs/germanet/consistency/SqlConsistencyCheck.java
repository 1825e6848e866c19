package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Runs a SQL query to check for consistency violations.
 * If the result set is empty, there are no violations. Otherwise, it gives a report 
 * containing all tuples of the result set.
 */
public class SqlConsistencyCheck implements ConsistencyCheck {
	private String query;
	protected GermaNetAdmin germaNetAdmin;
	private boolean consistent;
	private String report, description;

	public SqlConsistencyCheck(GermaNetAdmin germaNetAdmin, String query, String description) {
		this.query = query;
		this.germaNetAdmin = germaNetAdmin;
		this.description = description;
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Returns an empty string for an empty result set, which runCheck treats as a pass. The header
	 * is added only when there are rows.
	 */
	protected String MakeErrorReport(ResultSet rs) throws SQLException {
		StringBuilder sb = new StringBuilder();

		ResultSetMetaData rsmt = rs.getMetaData();
		int colCount = rsmt.getColumnCount();

		while (rs.next()) {
			sb.append("\n");
			// JDBC columns are numbered from 1. A null value is appended as the text "null".
			sb.append(rs.getString(1));
			for (int i = 2; i <= colCount; i++) {
				sb.append("\t");
				sb.append(rs.getString(i));
			}
		}
		String report = sb.toString();
		if (report.isEmpty())
			return "";
		else
			return MakeHeader(rsmt) + report;
	}

	protected void setReport(String report) {
		this.report = report;
	}


	@Override
	public String getReport() {
		return getDescription() + ":\n" + report;
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean runCheck() {
		try (ResultSet rs = germaNetAdmin.ExecuteQuery(getQuery())) {
			setReport(MakeErrorReport(rs));
			// The check fails as soon as the query returns any row.
			if (!report.isEmpty())
				return false;

			return true;
		} catch (SQLException ex) {
			System.err.println("Could not run consistency check \"" + getDescription() + "\"");
			ex.printStackTrace();
			// If the query cannot be run, the check counts as failed.
			return false;
		}
	}

	protected String MakeHeader(ResultSetMetaData rsmt) throws SQLException {
		int colCount = rsmt.getColumnCount();
		StringBuilder header = new StringBuilder();

		// The result must have at least one column.
		header.append(rsmt.getColumnName(1));
		for (int i = 2; i <= colCount; i++) {
			header.append("\t");
			header.append(rsmt.getColumnName(i));
		}
		return header.toString();
	}

	/**
	 * The name is resolved as a classpath resource relative to this class's package, unless it
	 * starts with "/". A missing resource gives a null stream, which fails when the reader is
	 * built.
	 */
	public static String readFile(String filename) throws IOException {
		InputStream is = SqlConsistencyCheck.class
				.getResourceAsStream(filename);

		try (BufferedReader in = new BufferedReader(new InputStreamReader(is,
				"UTF-8"))) {

			String line;
			StringBuilder sb = new StringBuilder();
			while ((line = in.readLine()) != null) {
				// Lines are joined with single spaces, so a "--" comment in the file would hide
				// everything after it.
				sb.append(line);
				sb.append(" ");
			}

			return sb.toString();
		}
	}

	/**
	 * Creates a consistency check from a file containing a SQL query. The
	 * query is run when runCheck() is invoked, showing the result set if
	 * non-empty.
	 * 
	 * @param filename name of a file containing a valid SQL query
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static SqlConsistencyCheck fromFile(GermaNetAdmin germaNetAdmin, String filename, String description)
			throws FileNotFoundException, IOException {

		String query = readFile(filename);
		return new SqlConsistencyCheck(germaNetAdmin, query, description);
	}


}

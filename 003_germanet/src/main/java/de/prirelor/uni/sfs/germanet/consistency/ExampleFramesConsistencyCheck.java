/*
 * Reports lexical units whose example sentences use frames that none of the unit's own frames
 * allows. It reuses the SQL-based check's query and report plumbing, but it overrides runCheck to
 * filter rows in Java. For each row, the unit's frames become one anchored regular expression, and
 * every example frame has to match it. Rows that fail are printed with a column header built from
 * the result set metadata.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.io.IOException;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExampleFramesConsistencyCheck extends SqlConsistencyCheck {

	public ExampleFramesConsistencyCheck(GermaNetAdmin germaNetAdmin,
			String description) throws IOException {
		super(germaNetAdmin, SqlConsistencyCheck.readFile("/extract_Lex-Units_with_unmatching_example_frames.sql"), description);
	}

	@Override
	public boolean runCheck() {
		// Try-with-resources closes the result set even when the loop throws; SQL errors make the
		// check fail with no report set.
		try (ResultSet rs = this.germaNetAdmin.ExecuteQuery(getQuery())) {
			StringBuilder lexUnits = new StringBuilder();
			while(rs.next()){
				// Column 4 is read before column 3 so that wasNull below refers to column 3. A
				// unit with no frames therefore skips the coverage test and is always reported.
				Array exampleFrames = rs.getArray(4);
				Array lexUnitFrames = rs.getArray(3);
				//skip lexUnits that have frames which cover all frames of their example sentences
				if(!rs.wasNull() && framesInLexUnit(lexUnitFrames, exampleFrames)){
					continue;
				}

				// One tab-separated line per unit: columns 1 and 2, then both frame arrays in
				// their toString form.
				lexUnits.append(String.format("%s\t%s\t%s\t%s\n", rs.getString(1), rs.getString(2), lexUnitFrames, exampleFrames));
			}
			String mismatchingLexUnits = lexUnits.toString();
			
			if (mismatchingLexUnits.isEmpty()) {
                setReport(mismatchingLexUnits);
                return true;
            } else {
                setReport(MakeErrorReport(rs, mismatchingLexUnits));
                return false;
            }
		} catch (SQLException ex) {
            System.err.println("Could not run consistency check \"" + getDescription() + "\"");
            ex.printStackTrace();
            return false;
        }
	}

	private boolean framesInLexUnit(Array lexUnitFrames, Array exampleFrames) throws SQLException {
		// Each unit frame becomes an alternative anchored with ^ and $. For example, frames
		// "NN.AN" and "NN.Dp" give (^NN\.AN$|^NN(\.DP)?$), so "nn" and "nn.dp", once upper-cased,
		// both match the second alternative.
		StringBuilder regex = new StringBuilder("(^");
		ResultSet lexUnitFramesRs = lexUnitFrames.getResultSet();
		ResultSet exampleFramesRs = exampleFrames.getResultSet();
		boolean first = true;
		while(lexUnitFramesRs.next()){
			if(first)
				first = false;
			else
				regex.append("$|^");
			// A JDBC Array result set has the element index in column 1 and the value in column 2.
			String frame = lexUnitFramesRs.getObject(2).toString();
			String[] frameParts = frame.split("\\.");
			regex.append(frameParts[0]);
			// parts with an upper-case second character are mandatory, others optional
			for (int i = 1; i < frameParts.length; i++) {
				// The first part is copied as is, while later parts, like the example frames, are
				// upper-cased. A part must have at least two characters here.
				if(Character.isUpperCase(frameParts[i].charAt(1))){
					regex.append("\\."+frameParts[i].toUpperCase());
				} else{
					regex.append("(\\."+frameParts[i].toUpperCase()+")?");
				}
			}
		}
		regex.append("$)");
		Pattern p = Pattern.compile(regex.toString());
		// Every example frame must match some alternative. No example frames means coverage, and a
		// unit with an empty frame list yields (^$).
		while(exampleFramesRs.next()){
			String frame = exampleFramesRs.getObject(2).toString().toUpperCase();
			Matcher match = p.matcher(frame);
			if(!match.find()){
				return false;
			}
		}
		return true;
	}
	
	protected String MakeErrorReport(ResultSet rs, String lexUnits) throws SQLException {

        ResultSetMetaData rsmt = rs.getMetaData();
        return MakeHeader(rsmt) + "\n" + lexUnits;
    }
}

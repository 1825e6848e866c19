package de.prirelor.uni.sfs.germanet.dbapi.util;

public class GermaNetUtil {

	/**
	 * Checks the validity of lexical unit id. lexical id key must begin with letter "l"
	 * and must be less than 12 character in length. This means 9,999,999,999 lexical IDs
	 * is possible at most.
	 * @param lexUnitId a given lexical Unit id
	 */
	public static boolean isLexUnitId(final String lexUnitId) {
		// Requires a lowercase l plus 1 to 10 digits, e.g. l9999999999. A null id throws
		// NullPointerException.
		return ((lexUnitId.matches("l[0-9]+\\z")) && (lexUnitId.length() < 12));
	}

	/**
	 * Checks the validity of synset id.
	 * Synset id must be less than 11 character in length. This means 9,999,999,999 synset IDs
	 * is possible at most.
	 * @param synsetId a given synset id
	 */
	public static boolean isSynsetId(final String synsetId) {
		// Digits only, 1 to 10 of them. Leading zeros pass.
		return ((synsetId.matches("\\A[0-9]+\\z")) && (synsetId.length() < 11));
	}
}

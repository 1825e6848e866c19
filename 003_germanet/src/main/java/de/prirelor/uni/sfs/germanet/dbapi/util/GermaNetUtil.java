package de.prirelor.uni.sfs.germanet.dbapi.util;

import java.math.BigInteger;

public class GermaNetUtil {

	/**
	 * Checks the validity of lexical unit id. lexical id key must begin with letter "l"
	 * and must be less than 12 character in length, and its number must fit in an int.
	 * @param lexUnitId a given lexical Unit id
	 */
	public static boolean isLexUnitId(final String lexUnitId) {
		// Requires a lowercase l plus 1 to 10 digits up to l2147483647. A null id throws
		// NullPointerException.
		return ((lexUnitId.matches("l[0-9]+\\z")) && (lexUnitId.length() < 12) && isIdNumber(lexUnitId.substring(1)));
	}

	/**
	 * Checks the validity of synset id.
	 * Synset id must be less than 11 character in length and fit in an int.
	 * @param synsetId a given synset id
	 */
	public static boolean isSynsetId(final String synsetId) {
		// Digits only, 1 to 10 of them, up to 2147483647. Leading zeros pass.
		return ((synsetId.matches("\\A[0-9]+\\z")) && (synsetId.length() < 11) && isIdNumber(synsetId));
	}

	/**
	 * Checks that an id is digits only, any number of them, and fits in an int.
	 * @param id a given id without prefix
	 */
	public static boolean isIdNumber(final String id) {
		return id.matches("[0-9]+") && new BigInteger(id).bitLength() < 32;
	}
}

/*
 * Recognises, without building anything, a query syntax of quoted words, bracketed attribute
 * conditions with optional quantifiers, and parenthesised groups, joined by | or & or placed side
 * by side. Each private method tries one construct at the shared cursor and advances it past what
 * it accepts. A failing branch does not restore the cursor and nothing resets it, so a second
 * match() call starts at the end and returns false.
 */
package de.prirelor.uni.sfs.clarind.profiler.impl;

public class CQPMatcher {

	private final CharSequence sequence;

	private final int end;
	
	private int index;

	public CQPMatcher(final CharSequence sequence) {
		this.sequence = sequence;

		end = sequence.length();
	}

	/**
	 * True only if a whole expression was read and nothing follows it; e.g. "a" x fails because x
	 * is left over.
	 */
	public boolean match() {
		return matchExpression() && index == end;
	}

	private boolean matchExpression() {
		boolean matched = false;

		do {
			skipSpaces();
			// Terms follow each other with or without an operator; the loop stops at the end of
			// input or where no term starts, and reports whether at least one term was read.
			if (!matchWord() && !matchPattern() && !matchBracketedExpression()) {
				return matched;
			}
			matched = true;

			skipSpaces();
			matchOperator();

		} while (index < end);

		return true;
	}

	private boolean matchBracketedExpression() {
		if (!matchChar('(')) {
			return false;
		}
		if (!matchExpression()) {
			return false;
		}
		if (!matchChar(')')) {
			return false;
		}
		return true;
	}

	private boolean matchPattern() {
		matchChar('@');
		if (!matchChar('[')) {
			return false;
		}
		skipSpaces();

		// A condition list may be empty, so [] is accepted.
		while (matchCondition()) {
			skipSpaces();
			if (!matchOperator()) {
				break;
			}
			skipSpaces();

			if (index >= end) {
				break;
			}
		}
		if (!matchChar(']')) {
			return false;
		}

		// The quantifier is optional: {n} or {n,m}, with spaces allowed around the numbers, or *
		// or ?; {,m} is rejected because the first number is required.
		if (matchChar('{')) {
			if (!matchDigits()) {
				return false;
			}
			if (matchChar(',')) {
				if (!matchDigits()) {
					return false;
				}
			}
			if (!matchChar('}')) {
				return false;
			}
		} else if (matchChar('*')) {
			// ok
		} else if (matchChar('?')) {
			// ok
		}
		return true;
	}

	private boolean matchCondition() {
		while (index < end && Character.isLetter(sequence.charAt(index))) {
			++index;
			if (index >= end) {
				break;
			}
		}
		skipSpaces();
		matchChar('!');
		if (!matchChar('=')) {
			return false;
		}
		skipSpaces();
		if (!matchWord()) {
			return false;
		}
		skipSpaces();
		return true;
	}

	private boolean matchWord() {
		if (!matchQuote()) {
			return false;
		}
		while (matchChars() || matchRegexChar()) {
			if (index >= end) {
				break;
			}
		}
		// Either quote character closes the word, whichever one opened it.
		return matchQuote();
	}

	private boolean matchChars() {
		if (!matchChar('[')) {
			return false;
		}
		while (index < end) {
			final char ch = sequence.charAt(index);

			if (Character.isLetterOrDigit(ch) || ch == '^' || ch == '\\') {
				++index;
				if (index < end) {
					continue;
				}
			}
			break;
		}
		return matchChar(']');
	}

	private boolean matchChar(final char ch) {
		if (index < end && sequence.charAt(index) == ch) {
			++index;
			return true;
		}
		return false;
	}

	/**
	 * isSpaceChar covers Unicode space separators only, so tabs and line breaks are not skipped.
	 */
	private void skipSpaces() {
		while (index < end && Character.isSpaceChar(sequence.charAt(index))) {
			++index;
		}
	}

	private boolean matchDigits() {
		boolean matched = false;
		skipSpaces();
		while (index < end && Character.isDigit(sequence.charAt(index))) {
			matched = true;
			++index;
		}
		skipSpaces();
		return matched;
	}

	private boolean matchQuote() {
		if (index < end) {
			final char ch = sequence.charAt(index);

			if (ch == '"' || ch == '\'') {
				++index;
				return true;
			}
		}
		return false;
	}

	private boolean matchOperator() {
		if (index < end) {
			final char ch = sequence.charAt(index);
			if (ch == '|' || ch == '&') {
				++index;
				return true;
			}
		}
		return false;
	}

	private boolean matchRegexChar() {
		if (index < end) {
			final char ch = sequence.charAt(index);

			if (Character.isLetterOrDigit(ch) || ch == '.' || ch == '\\' || ch == '*' || ch == '+' || ch == '?' || ch == '*' || ch == '|') {
				++index;
				return true;
			}
		}
		return false;
	}
}

/*
 * Checked exception for text corpus format errors; it can carry a message, a cause or both.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

public class TextCorpusFormatException extends Exception
{

	private static final long serialVersionUID = 1650046637471293795L;
	
	public TextCorpusFormatException(String msg)
	{
		super(msg);
	}

	/**
	 * The message stays null here; only the cause is set.
	 */
	public TextCorpusFormatException(Throwable ex)
	{
		super.initCause(ex);
	}
	
	public TextCorpusFormatException(String msg, Throwable ex)
	{
		super(msg);
		super.initCause(ex);
	}
	
	
}

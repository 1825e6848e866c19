package de.prirelor.uni.sfs.dspin.tcf.descriptor.api;

/**
 * One XML attribute: its local name and its value.
 */
public interface Attr {

	public String getName();

	public String getValue();

}

/*
 * An immutable name and value pair that the descriptors use for attributes, both when built for
 * writing and when taken from a start tag that was read.
 */
package de.prirelor.uni.sfs.dspin.tcf.descriptor.impl;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;

public class AttrBase implements Attr {

	private final String name;
	private final String value;

	public AttrBase(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

}

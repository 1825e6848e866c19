package de.prirelor.uni.sfs.dspin.tcf.descriptor.impl;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

/**
 * A descriptor built either for writing, from a name and an attribute list, or from a start tag
 * that was read.
 */
public class LayerDescriptorReadableWritable implements LayerDescriptor {

	private final String name;
	private final List<Attr> attrs;

	/**
	 * The given list is kept, not copied.
	 */
	public LayerDescriptorReadableWritable(String name, List<Attr> attrs) {
		this.name = name;
		this.attrs = attrs;
	}

	/**
	 * Takes the local name and the attributes in document order; namespace declarations are not
	 * attributes here.
	 */
	public LayerDescriptorReadableWritable(StartElement startElement) {
		this.name = startElement.getName().getLocalPart();
		this.attrs = new ArrayList<Attr>();
		Iterator<Attribute> it = startElement.getAttributes();
		while (it.hasNext()) {
			Attribute attribute = it.next();
			attrs.add(new AttrBase(attribute.getName().getLocalPart(), attribute.getValue()));
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Attr> getAttrs() {
		return attrs;
	}

	@Override
	public String getAttrValue(String name) {
		for (Attr attr : attrs) {
			if (attr.getName().equals(name))
				return attr.getValue();
		}
		return null;
	}

}

package de.prirelor.uni.sfs.dspin.tcf.data;

import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.Attr;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.api.LayerDescriptor;
import de.prirelor.uni.sfs.dspin.tcf.descriptor.impl.LayerDescriptorReadableWritable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.XMLEvent;

/**
 * Holds the named entities in document order.
 */
public class NamedEntitiesLayer implements LayerOfTextCorpus {

	private LayerDescriptor layerDescriptor = new LayerDescriptorReadableWritable(layerTag.getXmlName(),
			new ArrayList<Attr>());
	private List<Entity> entities = new ArrayList<Entity>();

	public static final LayerTag layerTag = LayerTag.NAMED_ENTITIES;

	NamedEntitiesLayer() {
	}

	/**
	 * The caller's list is stored as is.
	 */
	NamedEntitiesLayer(List<Entity> entities) {
		this.entities = entities;
	}

	@Override
	public LayerTag getLayerTag() {
		return layerTag;
	}

	@Override
	public LayerDescriptor getDescriptor() {
		return layerDescriptor;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public Entity getEntity(int index) {
		return entities.get(index);
	}

	public int size() {
		return entities.size();
	}

	void write(DspinReaderWriter drw) throws TextCorpusFormatException {
		drw.writeElementStart(layerDescriptor);
		for (Entity entity : entities) {
			entity.write(drw);
		}
		drw.writeElementEnd(layerDescriptor);
	}

	/**
	 * As LemmasLayer.read: copies input up to this layer, takes the descriptor from its start tag,
	 * and stops after the layer's own end tag has been consumed.
	 */
	void read(DspinReaderWriter drw, Map<LayerTag, Integer> countersForRead, String idPrefix)
			throws TextCorpusFormatException {

		drw.readWriteUpToStartElement(layerTag.getXmlName());

		// layer start tag
		XMLEvent event = drw.readWriteEvent();
		layerDescriptor = new LayerDescriptorReadableWritable(event.asStartElement());

		drw.readElements(layerTag.getXmlName(), Entity.xmlTag, name -> {
			Entity entity = new Entity();
			entity.read(drw, countersForRead, idPrefix);
			entities.add(entity);
		});
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Entity entity : entities) {
			sb.append(entity.toString());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

}

package de.prirelor.uni.sfs.clarind.chainer.data.api;

import java.util.Set;

/**
 * An IO with a selection (one value per feature) and the possible values it is chosen from.
 */
public interface MultiValuedIO extends IO {

    Set<Feature.Value> getValueSet(Feature feature);

    boolean isSelectable();

    boolean isSelected(Feature feature, Feature.Value value);

    boolean selectionEquals(IO io);
}

/*
 * Models an input/output whose features can carry a set of possible values next to the values
 * actually chosen. The inherited `values` mask holds the selection and `possibleValues` holds the
 * options. When `possibleValues` is null the IO acts as single-valued and every query falls back
 * to the selection. `contains` and `getValueSet` read the possible values, while `isSelected` and
 * `selectionEquals` read only the selection, so callers can tell what could be picked from what is
 * picked.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.MultiValuedIO;

import java.util.Collections;
import java.util.Set;

/**
 * BitIO implementation of the <code>MultiValuedIO</code> interface.
 *
 */
public class MultiValuedBitIO extends BitIO implements MultiValuedIO {

    /**
     * Mask of values that may be chosen; null means there is no choice and only the selection in
     * values counts.
     */
    protected BitValueMask possibleValues;

    /**
     * Constructor for user-editable multi-valued input (IO).
     *
     * @param values
     * @param possibleValues
     */
    public MultiValuedBitIO(BitValueSet values, BitValueMask possibleValues) {
        super(values);
        this.possibleValues = possibleValues;
    }

    BitValueMask getPossible() {
        // Falls back to the selection so callers get a non-null mask whenever values is non-null.
        return possibleValues != null ? possibleValues : values;
    }

    public Set<IO.Feature.Value> getValueSet(Feature feature) {
        if (possibleValues == null) {
            // Without a possible mask, only the single selected value of the feature is reported.
            return Collections.singleton(getValue(feature));
        } else {
            // Cloned first because retainAll narrows the mask in place; without the copy the IO's
            // own options would shrink to one feature, e.g. possible {a1,a2,b1} kept against
            // feature A's mask leaves {a1,a2}.
            BitValueMask featureValues = possibleValues.clone();
            featureValues.retainAll(((BitFeature) feature).getValueMask());
            return featureValues.getValueSet();
        }
    }

    @Override
    public boolean contains(Feature feature, Feature.Value value) {
        BitValue v = (BitValue) value;
        // The possible mask is used only when the value belongs to the given feature and a mask
        // exists; otherwise BitIO's check of the selection decides.
        return (v.getFeature() == feature && possibleValues != null) ? possibleValues.contains(v) : super.contains(feature, value);
    }

    public boolean isSelectable() {
        // A mask equal to the selection leaves nothing to choose, so that case is not selectable
        // either.
        return possibleValues != null && !possibleValues.equals(values);
    }

    public boolean isSelected(Feature feature, Feature.Value value) {
        // Calls super directly to skip this class's contains override, so it answers about chosen
        // values rather than possible ones.
        return super.contains(feature, value);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        MultiValuedBitIO other = (MultiValuedBitIO) obj;

        // With a mask present only the masks are compared and the selections are ignored, so two
        // IOs with the same options but different choices are equal.
        if (this.possibleValues == null) {
            if (other.possibleValues != null) {
                return false;
            }
            return this.values.equals(other.values);
        } else {
            return this.possibleValues.equals(other.possibleValues);
        }
    }

    @Override
    public boolean selectionEquals(IO obj) {
        // The argument is cast to BitIO, so it must be one.
        return values.equals(((BitIO) obj).values);
    }

    @Override
    public Object clone() {
        MultiValuedBitIO io = (MultiValuedBitIO) super.clone();
        io.values = values.shallowClone();
        // A null mask stays null in the copy, keeping the copy single-valued too.
        if (io.possibleValues != null) {
            io.possibleValues = possibleValues.clone();
        }
        return io;
    }

    @Override
    public String toString() {
        // Produces one line per feature, such as "pos: a,b" then a newline and "lang: de".
        StringBuilder sb = new StringBuilder();
        boolean isFirstFeature = true;
        for (Feature feature : this) {
            if (isFirstFeature) {
                isFirstFeature = false;
            } else {
                sb.append('\n');
            }
            sb.append(feature.getName());
            // A feature whose value has a null name is printed as its bare name with no value
            // list.
            if (getValue(feature).getName() == null) {
                continue;
            }
            sb.append(": ");
            boolean isFirstValue = true;
            for (Feature.Value value : getValueSet(feature)) {
                if (isFirstValue) {
                    isFirstValue = false;
                } else {
                    sb.append(',');
                }
                sb.append(value.getName());
            }
        }
        return sb.toString();
    }

}

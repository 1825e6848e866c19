/*
 * An Output made of a BitValueSet plus a flag telling whether the service creates a new document.
 * Equality also compares that flag.
 */
package de.prirelor.uni.sfs.clarind.chainer.data.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Output;

public class BitOutput extends BitIO implements Output {

    private final boolean isNew;

    public BitOutput(BitValueSet values, boolean isNew) {
        super(values);
        this.isNew = isNew;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    /**
     * Deep, since a service copy narrows its output in place.
     */
    @Override
    public BitOutput clone() {
        BitOutput output = (BitOutput) super.clone();
        // Without a fresh set, narrowing a copy's output would also change the original's output.
        output.values = values.clone();
        return output;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && isNew == ((BitOutput) obj).isNew;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

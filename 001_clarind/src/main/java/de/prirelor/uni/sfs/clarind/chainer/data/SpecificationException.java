/*
 * Thrown by BitService when a feature cannot take the given value.
 */
package de.prirelor.uni.sfs.clarind.chainer.data;

public class SpecificationException extends Exception {

    public SpecificationException(String message) {
        super(message);
    }
}

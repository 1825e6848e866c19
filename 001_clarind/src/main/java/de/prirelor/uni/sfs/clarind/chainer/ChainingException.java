/*
 * A checked exception that only wraps another throwable as its cause.
 */
package de.prirelor.uni.sfs.clarind.chainer;

public class ChainingException extends Exception {

    public ChainingException(Throwable cause) {
        super(cause);
    }
}

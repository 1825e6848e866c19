/*
 * A checked exception carrying either a message or a wrapped cause.
 */
package de.prirelor.uni.sfs.clarind.chainer.data;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}

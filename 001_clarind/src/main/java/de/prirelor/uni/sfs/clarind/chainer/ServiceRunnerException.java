package de.prirelor.uni.sfs.clarind.chainer;

/**
 * A service could not be reached or did not answer with success.
 */
public class ServiceRunnerException extends Exception {

    public ServiceRunnerException(String message) {
        super(message);
    }

    public ServiceRunnerException(Throwable cause) {
        super(cause);
    }
}

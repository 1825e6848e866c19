package de.prirelor.uni.sfs.clarind.profiler;

/**
 * A document could not be read or profiled.
 */
public class ProfilingException extends Exception {

    public ProfilingException(Throwable cause) {
        super(cause);
    }
}

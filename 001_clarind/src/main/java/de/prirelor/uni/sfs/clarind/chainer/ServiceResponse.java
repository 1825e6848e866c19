package de.prirelor.uni.sfs.clarind.chainer;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.impl.CombinedProfiler;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The body of a service's answer.
 */
public class ServiceResponse implements Closeable {

    private final InputStream body;

    public ServiceResponse(InputStream body) {
        this.body = body;
    }

    /**
     * The candidate profiles of the body; empty if it is of no known type. Reads the body.
     */
    public List<Profile> getActualOutputProfiles() throws ProfilingException {
        return new CombinedProfiler().profile(body);
    }

    @Override
    public void close() throws IOException {
        body.close();
    }
}

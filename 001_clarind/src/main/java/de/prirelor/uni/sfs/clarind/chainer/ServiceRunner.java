package de.prirelor.uni.sfs.clarind.chainer;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.profiler.Features;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Runs services over HTTP: POSTs a document to the service's composed URI with the input
 * profile's type as content type. Holds no state between runs, so threads may share it.
 */
public class ServiceRunner {

    private final int connectTimeout;

    private final int readTimeout;

    /**
     * Timeouts in milliseconds.
     */
    public ServiceRunner(Integer connectTimeout, Integer readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Connection failures, timeouts and answers other than 2xx throw.
     */
    public ServiceResponse run(Service service, Profile inputProfile, InputStream input)
            throws ServiceRunnerException {
        try {
            HttpURLConnection connection = (HttpURLConnection) service.composeUri().toURL().openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Content-Type", inputProfile.getValue(Features.TYPE).getName());
            try (OutputStream out = connection.getOutputStream()) {
                input.transferTo(out);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                throw new ServiceRunnerException("HTTP " + code + " " + connection.getResponseMessage());
            }
            return new ServiceResponse(connection.getInputStream());
        } catch (IOException ex) {
            throw new ServiceRunnerException(ex);
        }
    }

    /**
     * Connections end with their responses, so nothing is left to release.
     */
    public void destroy() {
    }
}

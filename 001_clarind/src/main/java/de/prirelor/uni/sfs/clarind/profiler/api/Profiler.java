/*
 * Abstract profiler: subclasses read profiles from a stream, and the file variant opens the file
 * as a buffered stream and delegates to them.
 */
package de.prirelor.uni.sfs.clarind.profiler.api;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class Profiler {

	public List<Profile> profile(final File file) throws ProfilingException {
		try {
			try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
				return profile(inputStream);
			}
		} catch (IOException exception) {
			// This covers a missing or unreadable file and a failing close, and try-with-resources
			// closes the stream even when profiling throws.
			throw new ProfilingException(exception);
		}
	}

	public abstract List<Profile> profile(final InputStream inputStream) throws ProfilingException;
}

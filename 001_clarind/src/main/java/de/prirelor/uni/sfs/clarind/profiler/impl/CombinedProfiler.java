/*
 * Asks Tika first and picks by its answer. An empty result sends the same stream to the text
 * profiler, the shared XML result sends it to the XML profiler, and any other result is returned
 * as is. The three profilers are built once and reused on every call.
 */
package de.prirelor.uni.sfs.clarind.profiler.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.api.Profiler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CombinedProfiler extends Profiler {

	private final TikaProfiler tikaProfiler;
	
	private final TextProfiler textProfiler;
	
	private final XMLProfiler xmlProfiler;
	
	public CombinedProfiler() {
		tikaProfiler = new TikaProfiler();
		
		textProfiler = new TextProfiler();
		xmlProfiler = new XMLProfiler();
	}
	
	/**
	 * Tika resets only a stream that supports mark, so any other is buffered before it is read.
	 */
	@Override
	public List<Profile> profile(final InputStream stream) throws ProfilingException {
		final InputStream inputStream = stream.markSupported() ? stream : new BufferedInputStream(stream);
		try {
			final List<Profile> profiles = tikaProfiler.profile(inputStream);
			
			if (!profiles.isEmpty()) {
				// This is identity, not equality: only the Profiles.XML_PROFILES instance itself
				// leads to XML profiling.
				if (profiles == Profiles.XML_PROFILES) {
					return xmlProfiler.profile(inputStream);
				} else {
					return profiles;
				}
			} else {
				return textProfiler.profile(inputStream);
			}
		} finally {
			try {
				// This closes the caller's stream as well, either directly or through the buffer
				// wrapping it, and an exception from a failed close replaces any exception already
				// thrown.
				inputStream.close();
			} catch (IOException exception) {
				throw new ProfilingException(exception);
			}
		}
	}
}

package de.prirelor.uni.sfs.clarind.profiler.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.api.Profiler;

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
	
	@Override
	public List<Profile> profile(final InputStream inputStream) throws ProfilingException {
		try {
			final List<Profile> profiles = tikaProfiler.profile(inputStream);
			
			if (!profiles.isEmpty()) {
				// Identity check: only the shared XML_PROFILES instance triggers XML profiling,
				// not an equal list.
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
				inputStream.close();
			} catch (IOException exception) {
				throw new ProfilingException(exception);
			}
		}
	}
}

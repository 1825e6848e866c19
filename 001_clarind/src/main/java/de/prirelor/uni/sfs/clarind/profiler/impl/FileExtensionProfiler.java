/*
 * Guesses profiles from the file name alone, without opening the file. The text after the last dot
 * is lowercased and mapped to a type, and the type is mapped to its profiles in
 * Profiles.PROFILE_MAP. A public second map goes from type back to an extension.
 */
package de.prirelor.uni.sfs.clarind.profiler.impl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.Values;
import de.prirelor.uni.sfs.clarind.profiler.api.Profiler;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class FileExtensionProfiler extends Profiler {

	private static final Map<String, IO.Feature.Value> FILE_EXTENSION_MAP;

	public static final Map<IO.Feature.Value, String> TYPE_EXTENSION_MAP;

	static {
		FILE_EXTENSION_MAP = ImmutableMap.<String, IO.Feature.Value>builder()
				.put("txt", Values.TYPE_TEXT_PLAIN)
				.put("rtf", Values.TYPE_APPLICATION_RTF)
				.put("doc", Values.TYPE_APPLICATION_MSWORD)
				.put("pdf", Values.TYPE_APPLICATION_PDF)
				.put("html", Values.TYPE_TEXT_HTML)
				.build();

		// Several types share xml here, and names ending in xml, eaf or exb are not recognised by
		// the name lookup above.
		TYPE_EXTENSION_MAP = ImmutableMap.<IO.Feature.Value, String>builder()
				.put(Values.TYPE_TEXT_PLAIN, "txt")
				.put(Values.TYPE_APPLICATION_RTF, "rtf")
				.put(Values.TYPE_APPLICATION_MSWORD, "doc")
				.put(Values.TYPE_APPLICATION_PDF, "pdf")
				.put(Values.TYPE_TEXT_TCF_XML, "xml")
				.put(Values.TYPE_TEXT_LEXICON_XML, "xml")
				.put(Values.TYPE_TEXT_HTML, "html")
				.put(Values.TYPE_TEXT_EAF_XML, "eaf")
				.put(Values.TYPE_TEXT_PRAAT_XML, "xml")
				.put(Values.TYPE_TEXT_EXB_XML, "exb")
				.put(Values.TYPE_TEXT_FOLKER_XML, "xml")
				.put(Values.TYPE_TEXT_TEI_XML, "xml")
				.build();
	}
	
	@Override
	public List<Profile> profile(final File file) throws ProfilingException {
		final String fileName = file.getName();
		final int pos = fileName.lastIndexOf('.');

		// A name without a dot has no extension and gets an empty result; a leading dot still
		// counts, so .txt yields txt.
		if (pos < 0) {
			return ImmutableList.of();
		}
		// E.g. Report.PDF gives pdf and TYPE_APPLICATION_PDF; archive. gives an empty extension,
		// which no key matches.
		final String ext = fileName.substring(pos + 1).toLowerCase();
		
		final IO.Feature.Value type = FILE_EXTENSION_MAP.get(ext);
		
		if (type != null) {
			return Profiles.PROFILE_MAP.get(type);
		} else {
			return ImmutableList.of();
		}
	}
	
	@Override
	public List<Profile> profile(InputStream inputStream) throws ProfilingException {
		return ImmutableList.of();
	}
}

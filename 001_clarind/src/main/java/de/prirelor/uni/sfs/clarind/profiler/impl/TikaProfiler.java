/*
 * Detects a document's media type with Tika's default detector and turns the detected base type
 * into a profile list taken from Profiles.PROFILE_MAP. Both public profile overloads lead into the
 * private one. The file overload also passes the file name as a resourceName hint, while the
 * stream overload detects from content alone. An unmapped type yields an empty list, and an
 * IOException becomes a ProfilingException.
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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.tika.Tika;
import org.apache.tika.detect.Detector;
import org.apache.tika.io.TemporaryResources;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;

public class TikaProfiler extends Profiler {

    /**
     * Keys are base types without parameters, and lookups use getBaseType, so "text/html;
     * charset=UTF-8" still matches TEXT_HTML; a media type outside these seven entries is not
     * profiled.
     */
    private static final Map<MediaType, IO.Feature.Value> MIME_TYPE_MAPPING = new ImmutableMap.Builder<MediaType, IO.Feature.Value>()
            .put(MediaType.application("pdf"), Values.TYPE_APPLICATION_PDF)
            .put(MediaType.application("msword"), Values.TYPE_APPLICATION_MSWORD)
            .put(MediaType.application("vnd.openxmlformats-officedocument.wordprocessingml.document"), Values.TYPE_APPLICATION_OOXML_DOCUMENT)
            .put(MediaType.application("vnd.oasis.opendocument.text"), Values.TYPE_APPLICATION_ODT)
            .put(MediaType.application("rtf"), Values.TYPE_APPLICATION_RTF)
            .put(MediaType.APPLICATION_XML, Values.TYPE_APPLICATION_XML)
            .put(MediaType.TEXT_HTML, Values.TYPE_TEXT_HTML)
            .build();

    /**
     * One detector is created per profiler instance and reused for every call.
     */
    private final Detector detector = new Tika().getDetector();

    @Override
    public List<Profile> profile(File file) throws ProfilingException {
        Metadata metadata = new Metadata();
        // The file name lets the detector weigh the file extension alongside the content bytes.
        metadata.add("resourceName", file.getName());

        // try-with-resources closes the file stream once detection finishes or throws.
        try (InputStream inputStream = new FileInputStream(file)) {
            return profile(inputStream, metadata);
        } catch (IOException e) {
            throw new ProfilingException(e);
        }
    }

    @Override
    public List<Profile> profile(InputStream inputStream) throws ProfilingException {
        Metadata metadata = new Metadata();
        return profile(inputStream, metadata);
    }

    private List<Profile> profile(InputStream inputStream, Metadata metadata) throws ProfilingException {
        // TemporaryResources owns any temporary files TikaInputStream creates to buffer the stream
        // and removes them when this block exits.
        try (TemporaryResources tmp = new TemporaryResources()) {
            TikaInputStream tikaInputStream = TikaInputStream.get(inputStream, tmp);
            MediaType mediaType = detector.detect(tikaInputStream, metadata);
            // Without getBaseType, any parameter on the detected type would make the lookup miss.
            IO.Feature.Value value = MIME_TYPE_MAPPING.get(mediaType.getBaseType());
            if (value != null) {
                return Profiles.PROFILE_MAP.get(value);
            }
        } catch (IOException e) {
            throw new ProfilingException(e);
        }
        // Reached only when the detected base type has no entry in the mapping.
        return ImmutableList.of();
    }
}

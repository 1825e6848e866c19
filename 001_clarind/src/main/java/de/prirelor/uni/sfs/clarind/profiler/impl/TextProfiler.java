/*
 * Reads the whole stream as UTF-8, trims it, and first tries the CQP matcher. A match returns the
 * shared CQP candidate list from Profiles. Otherwise a static language detector, built once from
 * the library's built-in profiles, classifies the text, and a new BitProfile receives text/plain
 * plus the detected language or LANG_UNKNOWN. The detector and the text factory are shared by
 * every instance.
 */
package de.prirelor.uni.sfs.clarind.profiler.impl;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.Values;
import de.prirelor.uni.sfs.clarind.profiler.api.Profiler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Profiles UTF-8 text: a CQP query when the whole trimmed text parses as one, otherwise plain
 * text in the language the detector is reasonably certain of, or LANG_UNKNOWN.
 */
public class TextProfiler extends Profiler {

    /**
     * Loaded once from the detector's built-in language profiles; it is thread-safe.
     */
    private static final LanguageDetector LANGUAGE_DETECTOR = newLanguageDetector();

    private static final TextObjectFactory TEXT_OBJECT_FACTORY =
            CommonTextObjectFactories.forDetectingOnLargeText();

    /**
     * An IOException while reading the built-in profiles is rethrown unchecked. Since this runs in
     * a static initialiser, that makes the class fail to load.
     */
    private static LanguageDetector newLanguageDetector() {
        try {
            return LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public List<Profile> profile(InputStream inputStream) throws ProfilingException {
        String text;
        try {
            // readAllBytes reads to the end of the stream, so the whole document sits in memory.
            // Invalid UTF-8 bytes are replaced, not reported, and trimming applies to both checks
            // below.
            text = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new ProfilingException(e);
        }
        // The CQP check must come first. Otherwise a query would be profiled as plain text in some
        // language.
        if (new CQPMatcher(text).match()) {
            return Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_QUERY_CQP);
        }
        Optional<LdLocale> locale = LANGUAGE_DETECTOR.detect(TEXT_OBJECT_FACTORY.forText(text));
        BitValueSet values = new BitValueSet();
        values.add(Values.TYPE_TEXT_PLAIN);
        // For example, German prose gives type=text/plain and lang=de, where getLanguage yields
        // the language code without a region.
        values.add(locale.isPresent()
                ? BitValue.newValue(Features.LANG.getName(), locale.get().getLanguage())
                : Values.LANG_UNKNOWN);
        return ImmutableList.<Profile>of(new BitProfile(values));
    }
}

/*
 * Tests content profiling with CombinedProfiler and file-name profiling with
 * FileExtensionProfiler. Binary formats, HTML, TEI and TCF XML, plain text and CQP queries must
 * come back as the registered profile lists or as single profiles holding the expected type,
 * language and layer values. Content that can't be read gives an empty list. Truncated XML throws
 * ProfilingException. The content helper wraps every input in a SequenceInputStream, so the
 * profiler reads a stream that can't be reset.
 */
package de.prirelor.uni.sfs.clarind.profiler;

import static org.junit.Assert.*;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.profiler.impl.CombinedProfiler;
import de.prirelor.uni.sfs.clarind.profiler.impl.FileExtensionProfiler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ProfilerTest {

    /**
     * Shared TCF prefix, a version 0.4 D-Spin root with empty MetaData; each test appends a body
     * and the closing tag.
     */
    private static final String TCF = "<?xml version='1.0'?><D-Spin xmlns='http://www.dspin.de/data' version='0.4'>"
            + "<MetaData xmlns='http://www.dspin.de/data/metadata'/>";

    /**
     * One profiler instance is shared by the test's methods.
     */
    private final CombinedProfiler profiler = new CombinedProfiler();

    @Test
    public void profilesByTika() throws ProfilingException {
        // For these formats the whole registered profile list of the type is expected, not a
        // single profile.
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_PDF), profile("%PDF-1.4\n%%EOF\n"));
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_RTF), profile("{\\rtf1\\ansi Ein Test.\\par}"));
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_HTML), profile("<html><body><p>Hallo</p></body></html>"));
        InputStream docx = getClass().getResourceAsStream("/sample-data/binary/test.docx");
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_OOXML_DOCUMENT),
                profiler.profile(new SequenceInputStream(docx, InputStream.nullInputStream())));
    }

    @Test
    public void profilesXmlByRoot() throws ProfilingException {
        // The TEI root in its namespace decides the type.
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_TEI_XML),
                profile("<?xml version='1.0'?><TEI xmlns='http://www.tei-c.org/ns/1.0'><text/></TEI>"));
        BitValueSet tcf = new BitValueSet();
        // A TextCorpus gives one profile holding the type, lang and version from attributes, each
        // present layer as a value without a name, and layer attributes as dotted features, so
        // charOffsets becomes tokens.charOffsets=true.
        for (BitValue value : new BitValue[] {Values.TYPE_TEXT_TCF_XML, Values.LANG_DE, BitValue.newValue("version", "0.4"),
                BitValue.newValue("text", null), BitValue.newValue("tokens", null), BitValue.newValue("tokens.charOffsets", "true")}) {
            tcf.add(value);
        }
        assertEquals(Collections.singletonList(new BitProfile(tcf)),
                profile(TCF + "<TextCorpus xmlns='http://www.dspin.de/data/textcorpus' lang='de'><text>Ein Test.</text>"
                        + "<tokens charOffsets='true'><token ID='t1'>Ein</token></tokens></TextCorpus></D-Spin>"));
        // A Lexicon gets its own type, and the tagset attribute of POStags becomes POStags.tagset
        // with the value STTS.
        List<Profile> lexicon = profile(TCF + "<Lexicon xmlns='http://www.dspin.de/data/lexicon' lang='de'>"
                + "<lemmas><lemma ID='l1'>Haus</lemma></lemmas><POStags tagset='STTS'/></Lexicon></D-Spin>");
        Profile profile = lexicon.get(0);
        assertSame(Values.TYPE_TEXT_LEXICON_XML, profile.getValue(Features.TYPE));
        assertSame(BitValue.getValue("lemmas", null), profile.getValue(BitValue.getValue("lemmas", null).getFeature()));
        assertEquals("STTS", profile.getValue(BitValue.getValue("POStags.tagset", "STTS").getFeature()).getName());
        // A D-Spin root without the namespace, and an unknown root, give an empty list instead of
        // an error.
        assertTrue(profile("<?xml version='1.0'?><D-Spin version='0.4'><MetaData/></D-Spin>").isEmpty());
        assertTrue(profile("<?xml version='1.0'?><unknown/>").isEmpty());
        try {
            // XML cut off inside a token makes profiling throw.
            profile(TCF + "<TextCorpus xmlns='http://www.dspin.de/data/textcorpus' lang='de'><text>Ein Test.</text><tokens><tok");
            fail();
        } catch (ProfilingException expected) {
        }
    }

    @Test
    public void profilesTextAndQueries() throws ProfilingException {
        // Two German sentences give plain text with lang de.
        Profile text = profile("Der Hund läuft schnell über die Wiese, weil er seinen Ball sucht. "
                + "Die Kinder spielen im Garten und lachen.").get(0);
        assertSame(Values.TYPE_TEXT_PLAIN, text.getValue(Features.TYPE));
        assertSame(Values.LANG_DE, text.getValue(Features.LANG));
        // Digits only give the unknown-language value, not null.
        assertSame(Values.LANG_UNKNOWN, profile("12 34 56").get(0).getValue(Features.LANG));
        // Bracketed attribute syntax makes a CQP query; a quoted word followed by ordinary words
        // does not.
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_QUERY_CQP), profile("[pos=\"NN\"] \"Haus\""));
        assertNotEquals(Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_QUERY_CQP), profile("\"Haus\" und Hof"));
    }

    @Test
    public void profilesByFileExtension() throws ProfilingException {
        FileExtensionProfiler extensions = new FileExtensionProfiler();
        // Only the last extension counts, and case is ignored, so a.tar.DOC profiles as msword.
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_MSWORD), extensions.profile(new File("a.tar.DOC")));
        // The xml extension alone yields no profile, and a name without an extension yields none
        // either.
        assertTrue(extensions.profile(new File("a.xml")).isEmpty());
        assertTrue(extensions.profile(new File("README")).isEmpty());
    }

    /**
     * A stream without mark support, as a service response is.
     */
    private List<Profile> profile(String content) throws ProfilingException {
        InputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
        // The empty second stream leaves the bytes unchanged.
        return profiler.profile(new SequenceInputStream(in, InputStream.nullInputStream()));
    }
}

/*
 * Tests the service model read from the classpath repository: lookup by PID and by filter,
 * splitting a selectable input into profiles or specified copies, and read-only wrappers. It also
 * checks that features and values are interned and that profiles follow a chain through match and
 * after. Further tests check that wrong specifications are refused and which XML roots the
 * connector accepts. setUp reloads the converter and the tokenizer before every test, so a change
 * made in one test does not reach another.
 */
package de.prirelor.uni.sfs.clarind.chainer;

import static org.junit.Assert.*;

import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.Services;
import de.prirelor.uni.sfs.clarind.chainer.data.SpecificationException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitFeature;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.UpdatableProfile;
import de.prirelor.uni.sfs.clarind.chainer.impl.InputStreamRepositoryConnector;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ServiceModelTest {

    /**
     * Values for English, the text layer and the tokens layer; newValue and newFeature return
     * interned instances.
     */
    private static final BitValue EN = BitValue.newValue("lang", "en");
    private static final BitFeature TEXT = BitFeature.newFeature("text");
    private static final BitFeature TOKENS = BitFeature.newFeature("tokens");

    private RepositoryConnector connector;
    private Service converter;
    private Service tokenizer;

    @Before
    public void setUp() throws ConnectorException {
        // Rebuilt before each test from /services.xml.
        connector = new InputStreamRepositoryConnector(getClass().getResourceAsStream("/services.xml"));
        converter = connector.retrieve("example:converter");
        tokenizer = connector.retrieve("example:tokenizer");
    }

    @Test
    public void retrievesServicesByPidAndFilter() throws ConnectorException {
        assertEquals("Text to TCF converter", converter.getName());
        assertEquals(URI.create("http://localhost:8089/converter"), converter.getUri());
        // The publication date comes back as a Calendar, so its YEAR field reads 2012.
        assertEquals(2012, converter.getPublicationDate().get(java.util.Calendar.YEAR));
        // assertSame holds because values are interned, so the input type is the constant object
        // itself.
        assertSame(Values.TYPE_TEXT_PLAIN, converter.getInput().getValue(Features.TYPE));
        assertTrue(converter.getOutput().isNew());
        assertTrue(tokenizer.getOutput().contains(TOKENS));
        // An unknown PID gives null, not an exception.
        assertNull(connector.retrieve("unknown"));
        // The filter keeps the production service and drops the others by returning null; only the
        // converter remains, as the same object.
        List<Service> production = connector.retrieveAll(s -> "production".equals(s.getLifeCycleStatus()) ? s : null);
        assertEquals(1, production.size());
        assertSame(converter, production.get(0));
        // The unfiltered retrieveAll returns both services.
        assertEquals(2, connector.retrieveAll().size());
    }

    @Test
    public void generatesProfilesSpecifiesAndWraps() throws SpecificationException {
        // One profile per lang value of the converter input: de and en give 2.
        List<Profile> profiles = Services.generateInputProfiles(converter);
        assertEquals(2, profiles.size());
        // one profile per language, in the order the values were first registered
        assertEquals(new HashSet<>(Arrays.asList(Values.LANG_DE, EN)), new HashSet<>(Arrays.asList(
                profiles.get(0).getValue(Features.LANG), profiles.get(1).getValue(Features.LANG))));
        // Each profile still carries the fixed plain-text type.
        assertTrue(profiles.get(1).contains(Features.TYPE, Values.TYPE_TEXT_PLAIN));

        // specify also gives one copy per language, so the English copy is found by its input
        // instead of by index.
        List<Service> specified = Services.specify(converter);
        assertEquals(2, specified.size());
        Service english = specified.get(specified.get(0).getInput().contains(Features.LANG, EN) ? 0 : 1);
        // The English copy fixes lang, so composeUri adds lang=en and its input is no longer
        // selectable, while getBase leads back to the unchanged, still selectable converter.
        assertEquals(URI.create("http://localhost:8089/converter?lang=en"), english.composeUri());
        assertFalse(english.getInput().isSelectable());
        assertSame(converter, english.getBase());
        assertTrue(converter.getInput().isSelectable());

        // The wrapper answers getters but throws UnsupportedOperationException on retain.
        Service unmodifiable = Services.unmodifiableService(converter);
        assertEquals("example:converter", unmodifiable.getPid());
        try {
            unmodifiable.retain(Features.LANG, EN);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void featuresAndValuesAreInterned() {
        // Asking again for a known feature or value returns the existing instance.
        assertSame(Features.TYPE, BitFeature.newFeature("type"));
        assertSame(Values.TYPE_TEXT_TCF_XML, BitValue.newValue("type", "text/tcf+xml"));
        // getValue creates nothing, so an unknown value or an unknown feature gives null.
        assertSame(TEXT, BitValue.getValue("text", null).getFeature());
        assertNull(BitValue.getValue("type", "no/such"));
        assertNull(BitValue.getValue("nosuchfeature", null));
        // application/xml maps to the XML_PROFILES list itself.
        assertSame(Profiles.XML_PROFILES, Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_XML));
        // The first plain-text profile has no lang value, and it does not contain HTML as its
        // type.
        Profile plain = Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_PLAIN).get(0);
        assertNull(plain.getValue(Features.LANG));
        assertFalse(plain.contains(Features.LANG));
        assertFalse(plain.contains(Features.TYPE, Values.TYPE_TEXT_HTML));
    }

    @Test
    public void matchAndAfterFollowTheChain() {
        BitValueSet set = new BitValueSet();
        set.add(Values.TYPE_TEXT_PLAIN);
        set.add(EN);
        // The profile copies the set: clearing the set afterwards leaves English in the profile.
        BitProfile text = new BitProfile(set);
        set.clear();
        assertTrue(text.contains(Features.LANG, EN));

        // Plain text does not fit the tokenizer, so match and after both give null.
        assertNull(text.match(tokenizer));
        assertNull(text.after(tokenizer));
        // match returns a copy of the converter narrowed to the profile's language: the URI gets
        // lang=en and the output keeps en and drops de.
        Service matched = text.match(converter);
        assertEquals(URI.create("http://localhost:8089/converter?lang=en"), matched.composeUri());
        assertTrue(matched.getOutput().contains(Features.LANG, EN));
        assertFalse(matched.getOutput().contains(Features.LANG, Values.LANG_DE));

        // after replaces the plain type and carries the language forward with the text layer;
        // after the tokenizer, tokens is added and the language stays.
        Profile tcf = text.after(converter);
        assertFalse(tcf.contains(Features.TYPE, Values.TYPE_TEXT_PLAIN));
        assertTrue(tcf.contains(Features.LANG, EN) && tcf.contains(TEXT));
        Profile tokens = tcf.after(tokenizer);
        assertTrue(tokens.contains(TOKENS) && tokens.contains(Features.LANG, EN));
        // Profiles grow along the chain, so tcf is a subset of tokens but not the other way round.
        assertTrue(tcf.isSubsetOf(tokens));
        assertFalse(tokens.isSubsetOf(tcf));
        // An UpdatableProfile copy is equal to the original and has the same hash, so either one
        // finds the other in a hash set.
        assertEquals(tcf, new UpdatableProfile(tcf));
        assertEquals(tcf.hashCode(), new UpdatableProfile(tcf).hashCode());

        // equal copies stand for the same service in sets
        assertEquals(matched, text.match(converter));
        // A narrowed copy is not equal to the repository converter, and the tokenizer matched from
        // tcf is not equal to the repository tokenizer either.
        assertNotEquals(matched, converter);
        assertNotEquals(tokenizer, tcf.match(tokenizer));
    }

    @Test
    public void refusesWrongSpecifications() throws SpecificationException {
        // Works on a copy, so the converter from setUp stays as it was for the equality checks
        // below.
        Service copy = converter.copy();
        // Retaining the type already fixed changes nothing and returns false; retaining HTML, or a
        // lang value under the type feature, throws.
        assertFalse(copy.retain(Features.TYPE, Values.TYPE_TEXT_PLAIN));
        for (IO.Feature.Value wrong : new IO.Feature.Value[] {Values.TYPE_TEXT_HTML, EN}) {
            try {
                copy.retain(Features.TYPE, wrong);
                fail();
            } catch (SpecificationException expected) {
            }
        }
        // specify refuses type, which the user can't choose, but accepts lang; after that the
        // input still reports itself selectable.
        try {
            copy.specify(Features.TYPE, Values.TYPE_TEXT_PLAIN);
            fail();
        } catch (SpecificationException expected) {
        }
        assertTrue(copy.specify(Features.LANG, EN));
        assertTrue(copy.getInput().isSelectable());
        // the same possible values with another selection: equal, so the same hash
        assertEquals(converter.getInput(), copy.getInput());
        assertEquals(converter.getInput().hashCode(), copy.getInput().hashCode());
        try {
            // selectable, but with no user specifiable feature
            Services.specify(tokenizer);
            fail();
        } catch (SpecificationException expected) {
        }
    }

    @Test
    public void readsPlainCMDAndRefusesOtherXml() throws ConnectorException {
        // A bare CMD root is read as one service with PID p.
        String cmd = "<CMD xmlns='http://www.clarin.eu/cmd/'><Components><WebService><PID>p</PID>"
                + "<URL>http://localhost/</URL><Input/><Output/></WebService></Components></CMD>";
        assertNotNull(new InputStreamRepositoryConnector(stream(cmd)).retrieve("p"));
        try {
            // A root that the connector does not read makes retrieveAll throw ConnectorException.
            new InputStreamRepositoryConnector(stream("<ServiceChains/>")).retrieveAll();
            fail();
        } catch (ConnectorException expected) {
        }
        // A null from the first filter makes the combined result null, even though the second
        // filter is the identity.
        assertNull(Filters.combine((Service s) -> null, s -> s).filter(converter));
    }

    private static ByteArrayInputStream stream(String xml) {
        // Encodes the XML as UTF-8 bytes.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}

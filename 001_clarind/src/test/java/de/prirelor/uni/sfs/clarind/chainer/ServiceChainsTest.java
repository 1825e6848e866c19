/*
 * Tests chain building over services read from a classpath repository file. Chains start from a
 * plain-text profile, and the tests check how many chains the plain, unique and adjustable
 * builders produce under a transition limit. They also check that narrowing by output features and
 * values cuts the chains down. Other tests write built chains to CMD and read them back, expecting
 * failure when a PID or a language no longer resolves. The last test checks that a service's CMD
 * is spliced into TCF MetaData or into a Toolchain element.
 */
package de.prirelor.uni.sfs.clarind.chainer;

import static org.junit.Assert.*;

import de.prirelor.uni.sfs.clarind.chainer.api.Filter;
import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.CMDUtils;
import de.prirelor.uni.sfs.clarind.chainer.data.DataException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Chain;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.chainer.impl.AdjustableChainsBuilder;
import de.prirelor.uni.sfs.clarind.chainer.impl.AdjustableUniqueChainsBuilder;
import de.prirelor.uni.sfs.clarind.chainer.impl.InputStreamRepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.impl.UniqueChainsBuilder;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceChainsTest {

    /**
     * CMD namespace URI, used to find PID and ToolInChain elements in the spliced documents.
     */
    private static final String CMD = "http://www.clarin.eu/cmd/";
    /**
     * Keeps every service by returning it unchanged; the filters in these tests drop a service by
     * returning null.
     */
    private static final Filter<Service> ALL = service -> service;
    /**
     * Layer values without a name; newValue returns the interned instance, as
     * featuresAndValuesAreInterned in ServiceModelTest checks.
     */
    private static final BitValue TOKENS = BitValue.newValue("tokens", null);
    private static final BitValue SENTENCES = BitValue.newValue("sentences", null);
    /**
     * First profile registered for text/plain, which carries no language value.
     */
    private static final Profile TEXT = Profiles.PROFILE_MAP.get(Values.TYPE_TEXT_PLAIN).get(0);

    /**
     * JUnit 4 creates a new test instance per method, so each test reads /services.xml into a
     * fresh connector.
     */
    private final RepositoryConnector connector = connector("/services.xml");

    @Test
    public void buildsShortestChainsAndNarrowsThemByOutputValues() throws ChainingException {
        // Starts from plain text with a transition limit of 2.
        AdjustableUniqueChainsBuilder builder = new AdjustableUniqueChainsBuilder(connector, TEXT, 2);
        // the converter in German and in English; the longer chains with the tokenizer are refused
        assertEquals(2, builder.cleanBuild(ALL));
        // Output lang values cover both languages of the converter; getValue only looks en up, so
        // en has to be registered already by reading the repository.
        assertEquals(new HashSet<>(Arrays.asList(Values.LANG_DE, BitValue.getValue("lang", "en"))),
                builder.getOutputValueSet(Features.LANG));
        // At this point tokens is offered as an output feature, which the later add of TOKENS
        // relies on.
        assertTrue(builder.getOutputFeatureSet().contains(TOKENS.getFeature()));
        // The TCF type is reported as selected but not enabled, and add returns false for plain
        // text.
        assertTrue(builder.isSelected(Features.TYPE, Values.TYPE_TEXT_TCF_XML));
        assertFalse(builder.isEnabled(Features.TYPE, Values.TYPE_TEXT_TCF_XML));
        assertFalse(builder.add(Features.TYPE, Values.TYPE_TEXT_PLAIN));

        // Narrowing to German output returns true and leaves one chain.
        assertTrue(builder.add(Features.LANG, Values.LANG_DE));
        assertEquals(1, builder.build(ALL));
        // Also requiring tokens still leaves one chain, now two services long, with the tokenizer
        // second.
        assertTrue(builder.add(TOKENS.getFeature(), TOKENS));
        assertEquals(1, builder.build(ALL));
        Chain chain = builder.getChains().get(0);
        assertEquals(2, builder.getMinChainSize());
        // composeUri adds the specified lang value under the parameter name given in the CMD
        // Feature, which gives lang=de here.
        assertEquals(URI.create("http://localhost:8089/converter?lang=de"), chain.get(0).composeUri());
        assertEquals("example:tokenizer", chain.get(1).getPid());
    }

    @Test
    public void newOutputIsCutAtTheMaximumOfTransitions() throws ChainingException {
        // With a limit of 0, plain text yields no chain, since even the converter produces a new
        // document.
        assertEquals(0, new UniqueChainsBuilder(connector, TEXT, 0).build(ALL));
        // With a limit of 1 there are 4 chains holding 6 services in all, for example each
        // language's converter alone and then followed by the tokenizer (1+1+2+2).
        UniqueChainsBuilder builder = new UniqueChainsBuilder(connector, TEXT, 1);
        // the tokenizer adds no new document, so it still follows the converter
        assertEquals(4, builder.build(ALL));
        int services = 0;
        for (Chain chain : builder.getChains()) {
            services += chain.size();
        }
        assertEquals(6, services);
    }

    @Test
    public void chainsOfTheSameServicesInAnotherOrderAreKeptOnce() throws ChainingException {
        // Input profile is plain German text built by hand instead of taken from Profiles.
        BitValueSet german = new BitValueSet();
        german.add(Values.TYPE_TEXT_PLAIN);
        german.add(Values.LANG_DE);
        // The non-unique builder over a three-service repository with a limit of 1; cleanPrebuild
        // counts 5 candidate chains.
        AdjustableChainsBuilder builder = new AdjustableChainsBuilder(connector("/three-services.xml"), new BitProfile(german), 1);
        // converter, then tokenizer and splitter in any order and number
        assertEquals(5, builder.cleanPrebuild(ALL));
        // Requiring both tokens and sentences returns true for each add.
        assertTrue(builder.add(TOKENS.getFeature(), TOKENS));
        assertTrue(builder.add(SENTENCES.getFeature(), SENTENCES));
        // Prebuild keeps 2 chains, the tokenizer and the splitter in either order after the
        // converter, and build collapses them into 1 chain of 3 services.
        assertEquals(2, builder.prebuild(ALL));
        assertEquals(1, builder.build(ALL));
        assertEquals(3, builder.getChains().get(0).size());
    }

    @Test
    public void writtenChainsReadBackToTheSameChains() throws ChainingException, DataException {
        // One transition from plain text, the same setup that yields 4 chains in the test above.
        UniqueChainsBuilder builder = new UniqueChainsBuilder(connector, TEXT, 1);
        builder.build(ALL);
        List<Chain> chains = builder.getChains();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CMDUtils.writeChainsCMD(chains, out);
        // Decoded as UTF-8 text so that single tokens can be swapped out before reading back.
        String xml = out.toString(StandardCharsets.UTF_8);
        // a UniqueChain equals only UniqueChains, so the chains read are compared as lists
        assertEquals(CMDUtils.readChainsCMD(connector, stream(xml)), chains);

        // Each pair swaps a resolvable token for one that can't be resolved, an unknown PID or a
        // quoted language value the converter does not offer; reading must throw a DataException
        // whose message names the new value without quotes.
        for (String[] wrong : new String[][] {{"example:tokenizer", "example:none"}, {"\"de\"", "\"fr\""}}) {
            try {
                CMDUtils.readChainsCMD(connector, stream(xml.replace(wrong[0], wrong[1])));
                fail();
            } catch (DataException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(wrong[1].replace("\"", "")));
            }
        }
    }

    @Test
    public void splicesServiceCMDIntoMetaDataAndToolchain() throws Exception {
        // addCMDToMetaData copies the input XML to out and inserts the service's CMD into it.
        Service converter = connector.retrieve("example:converter");
        String tcf = "<D-Spin xmlns='http://www.dspin.de/data' version='0.4'>"
                + "<MetaData xmlns='http://www.dspin.de/data/metadata'/><TextCorpus lang='de'/></D-Spin>";
        Document doc = splice(converter, tcf);
        // In TCF the CMD lands in a Services element under MetaData, with the converter's PID
        // inside.
        Element services = (Element) doc.getElementsByTagNameNS("http://www.dspin.de/data/metadata", "Services").item(0);
        assertEquals("MetaData", services.getParentNode().getLocalName());
        assertEquals("example:converter", services.getElementsByTagNameNS(CMD, "PID").item(0).getTextContent());
        // The TextCorpus element is passed through once and not duplicated.
        assertEquals(1, doc.getElementsByTagNameNS("http://www.dspin.de/data", "TextCorpus").getLength());

        // In a chain document, a Toolchain in the CMD namespace gets a ToolInChain child instead.
        doc = splice(converter, "<Chain><Toolchain xmlns='" + CMD + "'/></Chain>");
        assertEquals("Toolchain", doc.getElementsByTagNameNS(CMD, "ToolInChain").item(0).getParentNode().getLocalName());
    }

    private static Document splice(Service service, String xml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CMDUtils.addCMDToMetaData(service, stream(xml), out);
        // Namespace awareness is needed for the getElementsByTagNameNS lookups and for
        // getLocalName.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    }

    private static RepositoryConnector connector(String resource) {
        // getResourceAsStream returns null for a missing resource, and that null goes to the
        // connector unchecked.
        return new InputStreamRepositoryConnector(ServiceChainsTest.class.getResourceAsStream(resource));
    }

    private static ByteArrayInputStream stream(String xml) {
        // Encodes as UTF-8, the same charset the written chains are decoded with.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}

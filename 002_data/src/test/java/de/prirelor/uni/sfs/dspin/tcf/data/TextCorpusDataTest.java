/*
 * Tests TextCorpusData in three modes: writing a new document, reading chosen layers from a fixed
 * document, and reading while copying to a writer that gets added layers. writeAll builds every
 * layer with the factory, and the round trip compares toString output of the written and read
 * layers. That comparison only holds if IDs are numbered the same way in both directions. DOC
 * holds a token with and without an ID, a comment, an empty sentence, nested constituents and
 * lemmas inside an unknown element. These exercise ID numbering, layout, skipping and the error
 * for a missing layer. The last test covers writing a layer twice, writing an unrequested layer, a
 * wrong version and a missing language.
 */
package de.prirelor.uni.sfs.dspin.tcf.data;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.EnumSet;

import org.junit.Test;

public class TextCorpusDataTest {

	/**
	 * Token "sah" carries ID "x", so the others become t_0 and t_1. The lemmas element sits inside
	 * <unknown> and is not read as the lemmas layer.
	 */
	static final String DOC = "<?xml version=\"1.0\"?>\n<D-Spin version=\"0.3\"><TextCorpus lang=\"de\">"
			+ "<text>Peter sah ihn.</text><!-- c --><tokens><token>Peter</token><token ID=\"x\">sah</token><token>ihn</token></tokens>"
			+ "<sentences><sentence><tokenRef tokID=\"t_0\"/></sentence><sentence/></sentences>"
			+ "<parsing tagset=\"T\"><constituent cat=\"S\"><constituent cat=\"NP\"><tokenRef tokID=\"t_0\"/></constituent></constituent></parsing>"
			+ "<unknown><lemmas/></unknown></TextCorpus></D-Spin>";

	/** Writes a new document with all eleven layers; the data object keeps the layers written. */
	static TextCorpusData writeAll(StringWriter w) throws Exception {
		TextCorpusData out = new TextCorpusData(w, LayerTag.values(), "de");
		TextCorpusFactory f = out.getFactory();
		out.writeTextLayer("Peter sah ihn.");
		// Only Peter gets offsets, 0 to 5.
		out.writeTokensLayer(Arrays.asList(f.createToken("Peter", 0, 5), f.createToken("sah"), f.createToken("ihn")));
		// One sentence is built from token references and one from offsets 0 to 14, the length of
		// "Peter sah ihn.".
		out.writeSentencesLayer(Arrays.asList(f.createSentence(Arrays.asList("t_0", "t_1", "t_2")), f.createSentence(0, 14)));
		out.writePOSTagsLayer(Arrays.asList(f.createTag("NE", "t_0"), f.createTag("VVFIN", "t_1")), "STTS");
		out.writeLemmasLayer(Arrays.asList(f.createLemma("Peter", "t_0"), f.createLemma("sehen", "t_1")));
		out.writeMorphologyLayer(Arrays.asList(f.createAnalysis("3.Sg", "t_1")), "M");
		// np is created before vp and both before S, so the factory numbers them c_0, c_1 and then
		// c_2, as checked below.
		Constituent np = f.createConstituent("NP", "t_0"), vp = f.createConstituent("VP", "t_1", "t_2");
		out.writeParsingConstituentLayer(Arrays.asList(f.createConstituent("S", np, vp)), "T");
		out.writeParsingDependencyLayer(Arrays.asList(f.createDependencyParse(Arrays.asList(
				f.createDependency("t_0", "SB", "t_1"), f.createDependency("t_1", "ROOT")))), "T");
		out.writeCoreferencesLayer(Arrays.asList(f.createCoreference(new String[] {"c_0", "c_1"})));
		out.writeNamedEntitiesLayer(Arrays.asList(f.createEntity("PER", "t_0"), f.createEntity("LOC", 0, 5)));
		out.writeSemLexRelationsLayer(Arrays.asList(f.createSemLexRelation(Arrays.asList(
				f.createOrthform("sehen ; schauen", ";", "t_1"), f.createOrthform("blicken", null)), "synonymy")), "src");
		return out;
	}

	@Test
	public void writesNewDocumentAndEveryLayerReadsBack() throws Exception {
		StringWriter w = new StringWriter();
		TextCorpusData written = writeAll(w);
		TextCorpusData read = new TextCorpusData(new StringReader(w.toString()));
		assertEquals("de", read.getLanguage());
		// Every layer written by writeAll is found again.
		assertEquals(EnumSet.allOf(LayerTag.class), read.getLayersRead());
		assertEquals(written.getTextLayer().toString(), read.getTextLayer().toString());
		assertEquals(written.getTokensLayer().toString(), read.getTokensLayer().toString());
		assertEquals(written.getSentencesLayer().toString(), read.getSentencesLayer().toString());
		assertEquals(written.getPOSTagsLayer().toString(), read.getPOSTagsLayer().toString());
		assertEquals(written.getLemmasLayer().toString(), read.getLemmasLayer().toString());
		assertEquals(written.getMorphologyLayer().toString(), read.getMorphologyLayer().toString());
		assertEquals("(S c_2 (NP c_0 t_0) (VP c_1 t_1 t_2))", read.getParsingConstituentLayer().toString());
		assertEquals(written.getParsingDependencyLayer().toString(), read.getParsingDependencyLayer().toString());
		assertEquals(written.getCoreferencesLayer().toString(), read.getCoreferencesLayer().toString());
		assertEquals(written.getNamedEntitiesLayer().toString(), read.getNamedEntitiesLayer().toString());
		// The two orthforms read back with IDs r_0 and r_1.
		assertEquals("synonymy: [[sehen, schauen] ID: r_0 tokID: t_1] [[blicken] ID: r_1 tokID: null]",
				read.getSemLexRelationsLayer().toString());
		assertEquals("STTS", read.getPOSTagsLayer().getTagset());
		assertEquals("src", read.getSemLexRelationsLayer().getRelationsSource());
		assertNull(read.getParsingDependencyLayer().getDependencyParse(0).getDependencies().get(1).getGovID());
		// the OutputStream form loads the same template
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Only TEXT is requested, with language "en", and its one layer is written straight away.
		new TextCorpusData(bytes, new LayerTag[] {LayerTag.TEXT}, "en").writeTextLayer("x");
		TextCorpusData fromBytes = new TextCorpusData(new ByteArrayInputStream(bytes.toByteArray()), new LayerTag[] {LayerTag.TEXT});
		assertEquals("en x", fromBytes.getLanguage() + " " + fromBytes.getTextLayer());
	}

	@Test
	public void readsChosenLayersAndSkipsTheOthers() throws Exception {
		// Only SENTENCES is requested; every other layer of DOC is skipped.
		TextCorpusData read = new TextCorpusData(new StringReader(DOC), new LayerTag[] {LayerTag.SENTENCES});
		// The format version comes from the root element's version attribute.
		assertEquals("0.3", read.getFormatVersion());
		assertEquals(Arrays.asList(LayerTag.SENTENCES), Arrays.asList(read.getLayersRead().toArray()));
		// The first sentence refers to t_0 only; the second is empty.
		assertEquals(Arrays.asList("t_0"), read.getSentencesLayer().getSentence(0).getTokenRefs());
		try {
			read.getTokensLayer();
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().contains("not been requested"));
		}
		// LEMMAS is requested, but DOC has lemmas only inside an unknown element.
		read = new TextCorpusData(new ByteArrayInputStream(DOC.getBytes("UTF-8")), new LayerTag[] {LayerTag.LEMMAS, LayerTag.TOKENS});
		assertEquals(3, read.getTokensLayer().size());
		try {
			read.getLemmasLayer();   // only an unknown element holds lemmas
			fail();
		} catch (IllegalAccessException e) {
			// A requested layer that is absent gives a different message from one that was never
			// requested.
			assertTrue(e.getMessage().contains("not found in the input"));
		}
	}

	@Test
	public void readGivesIDsOnlyToElementsWithoutOne() throws Exception {
		TextCorpusData read = new TextCorpusData(new StringReader(DOC));
		// "x" is kept, and the numbering skips it: Peter is t_0 and ihn is t_1.
		assertEquals("Peter ID: t_0\nsah ID: x\nihn ID: t_1", read.getTokensLayer().toString());
		// The empty sentence gets s_1 and has no offsets to print.
		assertEquals("ID: s_0 tokID: t_0\nID: s_1", read.getSentencesLayer().toString());
		// On reading, the outer constituent is numbered first (c_0) and its child next (c_1), the
		// reverse of the factory order in writeAll.
		assertEquals("(S c_0 (NP c_1 t_0))", read.getParsingConstituentLayer().toString());
	}

	@Test
	public void copiesDocumentAndAddsLayers() throws Exception {
		StringWriter w = new StringWriter();
		// Copy mode: TOKENS is read from DOC, and POSTAGS and LEMMAS are to be added to w.
		TextCorpusData data = new TextCorpusData(new StringReader(DOC), new LayerTag[] {LayerTag.TOKENS},
				w, new LayerTag[] {LayerTag.POSTAGS, LayerTag.LEMMAS});
		TextCorpusFactory f = data.getFactory();
		// Named entities are not among the layers to add, so the factory gives null.
		assertNull(f.createEntity("PER", "t_0"));
		data.writeLemmasLayer(Arrays.asList(f.createLemma("sehen", "x")));
		// The lemmas are written first, in a different order from the request. POSTAGS is still
		// pending, so there is data left to write.
		assertTrue(data.hasDataToWrite());
		data.writePOSTagsLayer(Arrays.asList(f.createTag("NE", data.getTokensLayer().getToken(0).getID())), "STTS");
		// Both added layers are now written, so nothing is pending.
		assertFalse(data.hasDataToWrite());
		String out = w.toString();
		// the comment no longer shifts the lines after it
		assertTrue(out, out.contains("\n    <!-- c -->\n    <tokens>") && out.endsWith("\n  </TextCorpus>\n</D-Spin>"));
		TextCorpusData read = new TextCorpusData(new StringReader(out));
		// The copied text, tokens, sentences and parsing layers come first, then the added layers
		// in the order they were written. The unknown element is not listed.
		assertEquals(Arrays.asList(LayerTag.TEXT, LayerTag.TOKENS, LayerTag.SENTENCES, LayerTag.PARSING_CONSTITUENT,
				LayerTag.LEMMAS, LayerTag.POSTAGS), Arrays.asList(read.getLayersRead().toArray()));
		assertEquals("Peter ID: t_0\nsah ID: x\nihn ID: t_1", read.getTokensLayer().toString());
		// The tag had no ID and was given pt_0 when written.
		assertEquals("NE ID: pt_0 tokID: t_0", read.getPOSTagsLayer().toString());
		// The lemma is found by the ID it was given, le_0, and keeps tokID "x" as passed to the
		// factory.
		assertEquals("x", read.getLemmasLayer().getLemma("le_0").getTokID());
		try {
			// An ID that no lemma has raises IllegalAccessException.
			read.getLemmasLayer().getLemma("le_9");
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().startsWith("Lemma with id le_9 is not"));
		}
	}

	@Test
	public void writeAndFormatErrors() throws Exception {
		TextCorpusData data = new TextCorpusData(new StringWriter(), new LayerTag[] {LayerTag.TEXT, LayerTag.TOKENS}, "de");
		data.writeTextLayer("a");
		try {
			// The second write of the text layer is refused with "twice".
			data.writeTextLayer("b");
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().contains("twice"));
		}
		try {
			// LEMMAS was not requested when this writer was built.
			data.writeLemmasLayer(Arrays.<Lemma>asList());
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().contains("not been requested"));
		}
		// Version 0.4 and a missing lang attribute each make the constructor throw
		// TextCorpusFormatException.
		for (String doc : new String[] {DOC.replace("0.3", "0.4"), DOC.replace(" lang=\"de\"", "")}) {
			try {
				new TextCorpusData(new StringReader(doc));
				fail();
			} catch (TextCorpusFormatException e) {
			}
		}
	}
}

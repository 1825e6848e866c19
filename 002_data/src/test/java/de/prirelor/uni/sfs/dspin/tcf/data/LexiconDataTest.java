/*
 * Tests LexiconData in three modes: writing a new lexicon, reading chosen layers from a fixed
 * document, and reading while copying to a writer that receives added layers. The round trip
 * checks compare toString output, so they also check that the factory and the reader number IDs
 * the same way. DOC mixes elements with and without IDs, to show that only the ones lacking an ID
 * are numbered. Error cases cover asking for an unrequested layer and writing a layer twice.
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

public class LexiconDataTest {

	/**
	 * The middle lemma has ID "h", so a read numbers Haus le_0 and Dach le_1. The tag and the
	 * frequency have no IDs.
	 */
	static final String DOC = "<D-Spin version=\"0.3\"><Lexicon lang=\"de\">"
			+ "<lemmas><lemma>Haus</lemma><lemma ID=\"h\">Hof</lemma><lemma>Dach</lemma></lemmas>"
			+ "<POStags tagset=\"STTS\"><tag lemID=\"le_0\">NN</tag></POStags>"
			+ "<frequencies><frequency lemID=\"le_0\">7</frequency></frequencies></Lexicon></D-Spin>";

	@Test
	public void writesNewLexiconAndEveryLayerReadsBack() throws Exception {
		StringWriter w = new StringWriter();
		// Every LexiconLayerTag is requested, so each of the four write calls below is allowed.
		LexiconData out = new LexiconData(w, LexiconLayerTag.values(), "de");
		LexiconFactory f = out.getFactory();
		// The factory numbers lemmas in creation order, Haus le_0 and Hof le_1, which the relation
		// below names literally.
		LexiconLemma haus = f.createLemma("Haus"), hof = f.createLemma("Hof");
		out.writeLemmasLayer(Arrays.asList(haus, hof));
		out.writePOSTagsLayer(Arrays.asList(f.createTag("NN", haus.getID()), f.createTag("NN", hof.getID())), "STTS");
		out.writeFrequenciesLayer(Arrays.asList(f.createFrequency(12, haus.getID())));
		out.writeRelationsLayer(Arrays.asList(f.createRelation("compound", "le_0", "le_1")), "morph");
		LexiconData read = new LexiconData(new StringReader(w.toString()));
		// The full set is read back only if every layer was written and found.
		assertEquals(EnumSet.allOf(LexiconLayerTag.class), read.getLayersRead());
		assertEquals("Haus ID: le_0\nHof ID: le_1", read.getLemmasLayer().toString());
		assertEquals(out.getPOSTagsLayer().toString(), read.getPOSTagsLayer().toString());
		// The frequency 12 comes back as a number, not as text.
		assertEquals(12, read.getFrequenciesLayer().getLexiconFrequency(0).getFrequency());
		assertEquals(out.getFrequenciesLayer().toString(), read.getFrequenciesLayer().toString());
		assertEquals("compound lemID: le_0 relLemID: le_1", read.getRelationsLayer().toString());
		assertEquals("STTS morph", read.getPOSTagsLayer().getTagset() + " " + read.getRelationsLayer().getType());
		// the OutputStream form loads the same template
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The OutputStream constructor, with only LEMMAS requested and language "en".
		LexiconData outBytes = new LexiconData(bytes, new LexiconLayerTag[] {LexiconLayerTag.LEMMAS}, "en");
		outBytes.writeLemmasLayer(Arrays.asList(outBytes.getFactory().createLemma("house")));
		// Reads the bytes back through the InputStream constructor, asking for LEMMAS only.
		read = new LexiconData(new ByteArrayInputStream(bytes.toByteArray()), new LexiconLayerTag[] {LexiconLayerTag.LEMMAS});
		assertEquals("en house ID: le_0", read.getLanguage() + " " + read.getLemmasLayer());
	}

	@Test
	public void readsChosenLayersAndGivesMissingIDs() throws Exception {
		// Only two layers are requested, so the frequencies in DOC are not parsed.
		LexiconData read = new LexiconData(new StringReader(DOC), new LexiconLayerTag[] {LexiconLayerTag.LEMMAS, LexiconLayerTag.POSTAGS});
		// Hof keeps "h", and Dach gets le_1 because the counter advances only for lemmas without
		// an ID.
		assertEquals("Haus ID: le_0\nHof ID: h\nDach ID: le_1", read.getLemmasLayer().toString());
		// The tag had no ID and is given pt_0. Its lemID is kept as written.
		assertEquals("NN ID: pt_0 lemID: le_0", read.getPOSTagsLayer().toString());
		try {
			read.getFrequenciesLayer();
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().contains("not been requested"));
		}
		read = new LexiconData(new ByteArrayInputStream(DOC.getBytes("UTF-8")), new LexiconLayerTag[] {LexiconLayerTag.FREQUENCIES});
		// The set of layers read holds exactly the one requested layer.
		assertEquals(Arrays.asList(LexiconLayerTag.FREQUENCIES), Arrays.asList(read.getLayersRead().toArray()));
		assertEquals(7, read.getFrequenciesLayer().getLexiconFrequency(0).getFrequency());
	}

	@Test
	public void copiesLexiconAndAddsLayers() throws Exception {
		StringWriter w = new StringWriter();
		// Copy mode: the lemmas are read from DOC and copied to w, and relations is the only layer
		// to add.
		LexiconData data = new LexiconData(new StringReader(DOC), new LexiconLayerTag[] {LexiconLayerTag.LEMMAS},
				w, new LexiconLayerTag[] {LexiconLayerTag.RELATIONS});
		// In this mode the factory gives null for a lemma, because lemmas are not among the layers
		// to add.
		assertNull(data.getFactory().createLemma("x"));
		LexiconLemmasLayer lemmas = data.getLemmasLayer();
		// Lemma 2 is Dach (le_1) and lemma 0 is Haus (le_0), so the relation prints "part lemID:
		// le_1 relLemID: le_0".
		data.writeRelationsLayer(Arrays.asList(data.getFactory().createRelation("part", lemmas.getLexiconLemma(2).getID(),
				lemmas.getLexiconLemma(0).getID())), "sem");
		try {
			// A second write of the same layer is refused with a message containing "twice".
			data.writeRelationsLayer(Arrays.<LexiconRelation>asList(), "sem");
			fail();
		} catch (IllegalAccessException e) {
			assertTrue(e.getMessage().contains("twice"));
		}
		LexiconData read = new LexiconData(new StringReader(w.toString()));
		// The copy holds the three input layers plus the added relations layer, read in the order
		// of LexiconLayerTag.values().
		assertEquals(Arrays.asList(LexiconLayerTag.values()), Arrays.asList(read.getLayersRead().toArray()));
		// The lemma IDs match those from the plain read of DOC.
		assertEquals("Haus ID: le_0\nHof ID: h\nDach ID: le_1", read.getLemmasLayer().toString());
		assertEquals("part lemID: le_1 relLemID: le_0", read.getRelationsLayer().toString());
	}
}

/*
 * Picks a builder by the profile's TYPE value and forwards the whole profile to it, so each
 * delegate can read the further features it needs, such as LANG or the TCF version. All delegates
 * share the samplesResource given here. A missing or unmapped type gives null, and a delegate's
 * stream, null or exception passes through unchanged.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CombinedSampleBuilder implements SampleBuilder {

  private final Map<IO.Feature.Value, SampleBuilder> sampleBuilders;

  public CombinedSampleBuilder(final String samplesResource) {
    // One query builder and one binary builder are shared by all the types that map to them; in
    // this code neither keeps state between calls.
    final SampleBuilder querySampleBuilder = new QuerySampleBuilder();
    final SampleBuilder binarySampleBuilder = new BinarySampleBuilder(samplesResource);
    this.sampleBuilders = new HashMap<IO.Feature.Value, SampleBuilder>() {
      {
        // TCF and lexicon get separate instances because the second argument picks the
        // sub-directory under samplesResource, "tcf" or "lexicon".
        put(Values.TYPE_TEXT_TCF_XML, new TCFLexiconSampleBuilder(samplesResource, "tcf"));
        put(Values.TYPE_TEXT_LEXICON_XML, new TCFLexiconSampleBuilder(samplesResource, "lexicon"));
        put(Values.TYPE_TEXT_PLAIN, new PlainTextSampleBuilder(samplesResource));
        put(Values.TYPE_TEXT_QUERY_CQP, querySampleBuilder);
        put(Values.TYPE_TEXT_QUERY_DDC, querySampleBuilder);
        put(Values.TYPE_APPLICATION_MSWORD, binarySampleBuilder);
        put(Values.TYPE_APPLICATION_OOXML_DOCUMENT, binarySampleBuilder);
        put(Values.TYPE_APPLICATION_PDF, binarySampleBuilder);
        put(Values.TYPE_APPLICATION_RTF, binarySampleBuilder);
        put(Values.TYPE_TEXT_MAF_XML, binarySampleBuilder);
        put(Values.TYPE_TEXT_TEI_XML, binarySampleBuilder);
        put(Values.TYPE_TEXT_TEI_XML, binarySampleBuilder);
        put(Values.TYPE_TEXT_EXB_XML, binarySampleBuilder);
        put(Values.TYPE_TEXT_SDT, binarySampleBuilder);
      }
    };
  }

  @Override
  public InputStream buildSample(Profile profile) throws SampleBuilderException {
    IO.Feature.Value type = profile.getValue(Features.TYPE);
    if (type != null) {
      SampleBuilder sampleBuilder = sampleBuilders.get(type);
      if (sampleBuilder != null)
        return sampleBuilder.buildSample(profile);
    }
    return null;
  }
}

/*
 * Returns a one-word query sample held in memory, chosen by TYPE: the CQP form quotes the word,
 * the DDC form leaves it bare. Any other type gives null, and no resource is read.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class QuerySampleBuilder implements SampleBuilder {

  private final static String CQP_QUERY = "\"machen\"";

  private final static String DDC_QUERY = "machen";

  @Override
  public InputStream buildSample(Profile profile) throws SampleBuilderException {
    IO.Feature.Value type = profile.getValue(Features.TYPE);
    if (type == null)
      return null;
    // getBytes uses the platform default charset; both query strings are ASCII.
    if (type.equals(Values.TYPE_TEXT_QUERY_CQP))
      return new ByteArrayInputStream(CQP_QUERY.getBytes());
    else if (type.equals(Values.TYPE_TEXT_QUERY_DDC))
      return new ByteArrayInputStream(DDC_QUERY.getBytes());
    return null;
  }
}

/*
 * Turns a profile into a sample stream; the implementations here return null when they have none.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;

import java.io.InputStream;

public interface SampleBuilder {
  
  InputStream buildSample(Profile profile) throws SampleBuilderException;

}

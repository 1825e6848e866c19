/*
 * Checked exception the sample builders throw when a sample resource cannot be opened, or cannot
 * be closed after a failure.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

public class SampleBuilderException extends Exception {

  public SampleBuilderException(Throwable cause) {
    super(cause);
  }
  
  public SampleBuilderException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public SampleBuilderException(String message) {
    super(message);
  }
}

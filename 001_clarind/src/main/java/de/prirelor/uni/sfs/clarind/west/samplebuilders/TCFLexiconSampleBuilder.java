/*
 * Assembles a TCF or lexicon XML sample by chaining classpath fragments into one stream. The order
 * is the version header, then an ext header, the ext layers and an ext footer (only if some layer
 * path contains "/ext/"), then the language header, the other layers and the version footer. The
 * order is required because the concatenated bytes must read as one document. Layer fragments come
 * from the profile's features other than LANG, TYPE and TCF_VERSION. Every fragment is opened
 * before returning; if one is missing, those already opened are closed and SampleBuilderException
 * is thrown. Otherwise the caller owns and closes the returned stream.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TCFLexiconSampleBuilder implements SampleBuilder {

  private final static String HEADER_RESOURCE_NAME = "header.xml";

  private final static String FOOTER_RESOURCE_NAME = "footer.xml";

  private final static String EXT_HEADER_RESOURCE_NAME = "ext_header.xml";

  private final static String EXT_FOOTER_RESOURCE_NAME = "ext_footer.xml";

  // features considered/supported by a TCF/Lexicon sample builder
  private final static Set<IO.Feature> SUPPORTED_FEATURES = new HashSet<IO.Feature>() {
    {
      add(Features.LANG);
      add(Features.TYPE);
      add(Features.TCF_VERSION);
    }
  };

  private final String samplesResource;

  private final String subResourceName;

  public TCFLexiconSampleBuilder(final String samplesResource, final String subResourceName) {
    this.samplesResource = samplesResource;
    this.subResourceName = subResourceName;
  }

  @Override
  public InputStream buildSample(final Profile profile) throws SampleBuilderException {
    IO.Feature.Value type = profile.getValue(Features.TYPE);
    if (type == null
        || !(type.equals(Values.TYPE_TEXT_LEXICON_XML) || type.equals(Values.TYPE_TEXT_TCF_XML))) {
      return null;
    }
    IO.Feature.Value version = profile.getValue(Features.TCF_VERSION);
    if (version == null) {
      return null;
    }
    IO.Feature.Value lang = profile.getValue(Features.LANG);
    if (lang == null) {
      // lang == null means normal TCF, lexicon must have a language
      if (!type.equals(Values.TYPE_TEXT_TCF_XML)) {
        return null;
      }
      // TCF without a language falls back to the German directory, so headers and layers come from
      // a path such as "/samples/tcf/0.4/de/".
      lang = Values.LANG_DE;
    }

    // Example: "/samples", "tcf", version "0.4" and lang "de" give "/samples/tcf/0.4/" and
    // "/samples/tcf/0.4/de/"; resource paths always use '/'.
    final String versionResourcePath = getVersionResourcePath(version);
    final String baseResourcePath = getLangResourcePath(versionResourcePath, lang);

    Collection<CharSequence> layerResourcePaths = getLayerResourcePaths(profile, baseResourcePath);
    if (layerResourcePaths == null) {
      return null;
    }
    final List<String> nonExtLayerResourcePaths = new ArrayList<>();
    final List<String> extLayerResourcePaths = new ArrayList<>();
    // Example: a layer named "ext" gives ".../de/ext/ext.xml", which goes into the extension
    // block; "tokens" gives ".../de/tokens/tokens.xml", which goes after the language header.
    for (CharSequence layerResourcePath : layerResourcePaths) {
      String layerResourcePathString = layerResourcePath.toString();
      if (layerResourcePathString.contains("/ext/")) {
        extLayerResourcePaths.add(layerResourcePathString);
      } else {
        nonExtLayerResourcePaths.add(layerResourcePathString);
      }
    }

    // The size is only an initial capacity; the header and footer streams are added on top of the
    // layers.
    List<InputStream> inputStreams = new ArrayList<>(layerResourcePaths.size());

    String tcfHeaderResource = getRootResource(versionResourcePath, HEADER_RESOURCE_NAME);
    addResourceAsStream(inputStreams, tcfHeaderResource);

    if (!extLayerResourcePaths.isEmpty()) {
      String extHeaderResource = getRootResource(versionResourcePath, EXT_HEADER_RESOURCE_NAME);
      addResourceAsStream(inputStreams, extHeaderResource);
      for (String layerResourcePath : extLayerResourcePaths) {
        addResourceAsStream(inputStreams, layerResourcePath);
      }
      String extFooterResource = getRootResource(versionResourcePath, EXT_FOOTER_RESOURCE_NAME);
      addResourceAsStream(inputStreams, extFooterResource);
    }

    // Unlike the other root fragments, this header is read from the language directory, not the
    // version directory.
    String tcHeaderResource = getRootResource(baseResourcePath, HEADER_RESOURCE_NAME);
    addResourceAsStream(inputStreams, tcHeaderResource);

    for (String layerResourcePath : nonExtLayerResourcePaths) {
      addResourceAsStream(inputStreams, layerResourcePath);
    }

    String footerResource = getRootResource(versionResourcePath, FOOTER_RESOURCE_NAME);
    addResourceAsStream(inputStreams, footerResource);

    // SequenceInputStream reads the list in order and closes each stream when it is exhausted.
    return new SequenceInputStream(Collections.enumeration(inputStreams));
  }

  /**
   * Opens one fragment and appends it. If the resource is missing, it first closes the streams
   * opened so far, and only then lets the error propagate.
   */
  private void addResourceAsStream(List<InputStream> inputStreams, String resourcePath)
      throws SampleBuilderException {
    InputStream is = getClass().getResourceAsStream(resourcePath);
    if (is == null) {
      closeAllStreams(inputStreams);
      throw new SampleBuilderException("can't open the sample resource at " + resourcePath);
    }
    inputStreams.add(is);
  }

  /**
   * Closes the streams in list order. An IOException stops the loop and is rethrown wrapped, and
   * that becomes the exception the caller sees.
   */
  private static void closeAllStreams(List<InputStream> inputStreams) throws SampleBuilderException {
    for (InputStream is : inputStreams) {
      try {
        is.close();
      } catch (IOException ex) {
        throw new SampleBuilderException("can't close the sample resource", ex);
      }
    }
  }

  private String getVersionResourcePath(IO.Feature.Value version) {
    StringBuilder resourcePath = new StringBuilder(samplesResource);
    resourcePath.append('/');
    resourcePath.append(subResourceName).append('/');
    resourcePath.append(version.getName()).append('/');
    return resourcePath.toString();
  }

  private String getLangResourcePath(String versionResourcePath, IO.Feature.Value lang) {
    StringBuilder resourcePath = new StringBuilder(versionResourcePath);
    resourcePath.append(lang.getName()).append('/');
    return resourcePath.toString();
  }

  /**
   * Plain concatenation, so baseResourcePath must already end with '/', as both path helpers above
   * ensure.
   */
  private String getRootResource(String baseResourcePath, String resourceName) {
    StringBuilder resourcePath = new StringBuilder(baseResourcePath);
    resourcePath.append(resourceName);
    return resourcePath.toString();
  }

  /**
   * Builds one path per layer from the features the headers do not cover, keyed by the upper-cased
   * layer name. Each "layer.attribute" feature appends "." plus the attribute, "_" and its value
   * name with '/' turned into '_', in iteration order. Example: "tokens.charOffsets" with value
   * "true" gives "<base>tokens/tokens.charOffsets_true.xml". A plain layer name is skipped when
   * its value has a name, and otherwise yields "<base>tokens/tokens.xml". The returned paths
   * follow HashMap order, not profile order.
   */
  private Collection<CharSequence> getLayerResourcePaths(Profile profile, String baseResourcePath)
      throws SampleBuilderException {
    Map<String, CharSequence> layerResourcePathMap = new HashMap<>();
    for (IO.Feature feature : profile) {
      if (isSupportedFeature(feature)) {
        // covered by the header and footer resources
      } else {
        String [] layerNameAttributePair = splitLayerNameAttribute(feature.getName());
        if ((layerNameAttributePair.length == 1) && (profile.getValue(feature) != null && profile.getValue(feature).getName() != null)) {
          // plain layer feature with a named value: no layer resource
          continue;
        }
        String layerName = layerNameAttributePair[0];
        String attribute = null;
        if (layerNameAttributePair.length == 2) {
          attribute = String.format("%s_%s", layerNameAttributePair[1], profile.getValue(feature).getName().replaceAll("/", "_"));
        }
        final String layer = layerName.toUpperCase();
        if (layer == null) {
            continue;
        }
        // Only StringBuilders are stored, so the cast holds, and appending edits the stored path
        // in place. Layer names that differ only in case share one path, spelled as first seen.
        StringBuilder layerResourcePath = (StringBuilder) layerResourcePathMap.get(layer);
        if (layerResourcePath == null) {
          layerResourcePath = new StringBuilder(baseResourcePath);
          layerResourcePath.append(layerName).append('/');
          layerResourcePath.append(layerName);
          layerResourcePathMap.put(layer, layerResourcePath);
        }
        if (attribute != null) {
          layerResourcePath.append('.').append(attribute);
        }
      }
    }
    // ".xml" is added once, after all attributes for the layer have been appended.
    for (CharSequence path : layerResourcePathMap.values()) {
      ((StringBuilder) path).append(".xml");
    }
    return layerResourcePathMap.values();
  }

  /**
   * @param value the feature name
   * @return String [] If length is 1, it is a layer name,
   *                   If length is 2, the first is the layer name, the second the attribute name
   */
  public static String [] splitLayerNameAttribute(final String value) {
      // Splits at the first dot only, and only when that dot is not the first character: "a.b.c"
      // gives ["a", "b.c"], and ".a" gives [".a"].
      String layerName = value;
      String attributeName = null;
      final int dotIndex = value.indexOf(".");
      if (dotIndex > 0) {
          layerName = value.substring(0, dotIndex);
          attributeName = value.substring(dotIndex + 1, value.length());
      }
      if (attributeName == null) {
          return new String [] {layerName};
      } else {
          return new String [] {layerName, attributeName};
      }
  }

  /**
   * Membership relies on IO.Feature's equals and hashCode.
   */
  private boolean isSupportedFeature(IO.Feature feature) {
    return SUPPORTED_FEATURES.contains(feature);
  }
}

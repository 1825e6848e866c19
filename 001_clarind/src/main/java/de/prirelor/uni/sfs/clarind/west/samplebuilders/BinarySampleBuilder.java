/*
 * Loads a fixed binary or XML sample file for a profile's TYPE value from the classpath, under
 * samplesResource followed by "/binary/". A profile with no TYPE, or a type with no file name in
 * resourceMap, yields null rather than an error. Only a mapped file that cannot be opened raises
 * SampleBuilderException. The returned stream belongs to the caller, who must close it.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Values;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BinarySampleBuilder implements SampleBuilder {

    private String samplesResource;

    /**
     * Keys are matched by the Value's equals and hashCode. The eight entries are filled in an
     * instance initializer of an anonymous subclass, so they sit beside the declaration.
     */
    private Map<IO.Feature.Value, String> resourceMap = new HashMap<IO.Feature.Value, String>(8) {
        {
            put(Values.TYPE_APPLICATION_PDF, "test.pdf");
            put(Values.TYPE_APPLICATION_MSWORD, "test.doc");
            put(Values.TYPE_APPLICATION_OOXML_DOCUMENT, "test.docx");
            put(Values.TYPE_APPLICATION_RTF, "test.rtf");
            put(Values.TYPE_TEXT_TEI_XML, "tei.xml");
            put(Values.TYPE_TEXT_MAF_XML, "maf.xml");
            put(Values.TYPE_TEXT_EXB_XML, "exmaralda.exb");
            put(Values.TYPE_TEXT_SDT, "sdt.de.txt");
        }
    };

    public BinarySampleBuilder(String samplesResource) {
        this.samplesResource = samplesResource;
    }

    @Override
    public InputStream buildSample(Profile profile) throws SampleBuilderException {
        IO.Feature.Value type = profile.getValue(Features.TYPE);
        if (type == null)
            return null;
        String resourcePath = getResourcePath(type);
        if (resourcePath == null)
            return null;
        // Class.getResourceAsStream reads a path starting with '/' from the classpath root and any
        // other path relative to this class's package; null means nothing was found there.
        InputStream is = getClass().getResourceAsStream(resourcePath);
        if (is == null)
            throw new SampleBuilderException("can't open the sample resource at " + resourcePath);
        return is;
    }

    /**
     * Returns null for a type with no entry in resourceMap. Example: samplesResource "/samples"
     * and PDF give "/samples/binary/test.pdf".
     */
    public String getResourcePath(IO.Feature.Value type) {
        StringBuilder resourcePath = new StringBuilder(samplesResource);
        resourcePath.append('/');
        resourcePath.append("binary").append('/');
        String fileName = resourceMap.get(type);
        if (fileName == null)
            return null;
        resourcePath.append(fileName);
        return resourcePath.toString();
    }
}

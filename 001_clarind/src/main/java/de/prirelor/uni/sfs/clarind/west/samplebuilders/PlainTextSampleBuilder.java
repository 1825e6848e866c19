/*
 * Chooses a plain-text sample by the profile's LANG value alone, ignoring TYPE, and opens it from
 * the classpath. No LANG gives null. A language without a sample file raises
 * SampleBuilderException, so every language that reaches this builder needs a text.txt under its
 * directory.
 */
package de.prirelor.uni.sfs.clarind.west.samplebuilders;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.profiler.Features;

import java.io.InputStream;

public class PlainTextSampleBuilder implements SampleBuilder {

    private String samplesResource;

    public PlainTextSampleBuilder(String samplesResource) {
        this.samplesResource = samplesResource;
    }

    @Override
    public InputStream buildSample(Profile profile) throws SampleBuilderException {
        IO.Feature.Value lang = profile.getValue(Features.LANG);
        if (lang == null)
            return null;
        String resourcePath = getResourcePath(lang);
        if (resourcePath == null)
            return null;
        InputStream is = getClass().getResourceAsStream(resourcePath);
        if (is == null)
            throw new SampleBuilderException("can't open the sample resource at " + resourcePath);
        return is;
    }

    /**
     * Never returns null. Example: "/samples" and lang "de" give "/samples/text/de/text.txt".
     */
    public String getResourcePath(IO.Feature.Value lang) {
        StringBuilder resourcePath = new StringBuilder(samplesResource);
        resourcePath.append('/');
        resourcePath.append("text").append('/');
        // The value's name becomes the directory name exactly as it is, so it must match the
        // directory spelling on the classpath.
        resourcePath.append(lang.getName()).append('/');
        resourcePath.append("text.txt");
        return resourcePath.toString();
    }
}

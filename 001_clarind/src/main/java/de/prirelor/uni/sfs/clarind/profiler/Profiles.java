/*
 * Builds, for each listed MIME type, a one-element immutable list holding a BitProfile with only
 * that type value, and collects these lists in PROFILE_MAP. A lookup returns the shared list
 * itself, as TextProfiler's CQP case does. XML_PROFILES is declared first because static fields
 * initialise in textual order: were it still null here, ImmutableMap would reject the null value.
 */
package de.prirelor.uni.sfs.clarind.profiler;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;

import java.util.List;
import java.util.Map;

/**
 * The candidate profiles of the types the profilers recognise without reading the content.
 */
public class Profiles {

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private Profiles() {
    }

    /**
     * The very list PROFILE_MAP holds for TYPE_APPLICATION_XML: the profilers compare it by
     * identity.
     */
    public static final List<Profile> XML_PROFILES = typeProfiles(Values.TYPE_APPLICATION_XML);

    /**
     * ImmutableMap keeps the order of insertion and throws at build time on a repeated key, so a
     * type added twice would make the class fail to initialise. TCF, lexicon, SDT and DDC types
     * have no entry, so get returns null for them.
     */
    public static final Map<IO.Feature.Value, List<Profile>> PROFILE_MAP =
            new ImmutableMap.Builder<IO.Feature.Value, List<Profile>>()
            .put(Values.TYPE_APPLICATION_XML, XML_PROFILES)
            .put(Values.TYPE_TEXT_PLAIN, typeProfiles(Values.TYPE_TEXT_PLAIN))
            .put(Values.TYPE_TEXT_HTML, typeProfiles(Values.TYPE_TEXT_HTML))
            .put(Values.TYPE_APPLICATION_PDF, typeProfiles(Values.TYPE_APPLICATION_PDF))
            .put(Values.TYPE_APPLICATION_MSWORD, typeProfiles(Values.TYPE_APPLICATION_MSWORD))
            .put(Values.TYPE_APPLICATION_RTF, typeProfiles(Values.TYPE_APPLICATION_RTF))
            .put(Values.TYPE_APPLICATION_OOXML_DOCUMENT, typeProfiles(Values.TYPE_APPLICATION_OOXML_DOCUMENT))
            .put(Values.TYPE_APPLICATION_ODT, typeProfiles(Values.TYPE_APPLICATION_ODT))
            .put(Values.TYPE_TEXT_TEI_XML, typeProfiles(Values.TYPE_TEXT_TEI_XML))
            .put(Values.TYPE_TEXT_ICS_TEI_XML, typeProfiles(Values.TYPE_TEXT_ICS_TEI_XML))
            .put(Values.TYPE_TEXT_MAF_XML, typeProfiles(Values.TYPE_TEXT_MAF_XML))
            .put(Values.TYPE_TEXT_EAF_XML, typeProfiles(Values.TYPE_TEXT_EAF_XML))
            .put(Values.TYPE_TEXT_EXB_XML, typeProfiles(Values.TYPE_TEXT_EXB_XML))
            .put(Values.TYPE_TEXT_FOLKER_XML, typeProfiles(Values.TYPE_TEXT_FOLKER_XML))
            .put(Values.TYPE_TEXT_PRAAT_XML, typeProfiles(Values.TYPE_TEXT_PRAAT_XML))
            .put(Values.TYPE_TEXT_QUERY_CQP, typeProfiles(Values.TYPE_TEXT_QUERY_CQP))
            .build();

    /**
     * Each call builds a new set and profile. For example, typeProfiles(TYPE_TEXT_HTML) gives a
     * list holding one profile with only type=text/html.
     */
    private static List<Profile> typeProfiles(BitValue type) {
        BitValueSet values = new BitValueSet();
        values.add(type);
        return ImmutableList.<Profile>of(new BitProfile(values));
    }
}

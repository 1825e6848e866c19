package de.prirelor.uni.sfs.germanet.export;

/**
 * XML export of GermaNet.
 */
public class ExportToXml {

    /**
     * Escapes the five characters that XML text and attribute values may not hold literally.
     */
    public static String makeStringXmlConform(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}

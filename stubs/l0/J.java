// Stand-in for media3 MimeTypes (n = normalizeMimeType).
package l0;

public final class J {
    /**
     * Returns the type unchanged; media3 maps known aliases.
     */
    public static String n(String mimeType) {
        return mimeType;
    }
}

// Stand-in for okhttp3.internal.publicsuffix.PublicSuffixDatabase (WILDCARD_LABEL as e, R8).
package publicsuffix;

public class PublicSuffixDatabase {
    public static final byte[] e = {'*'};
}

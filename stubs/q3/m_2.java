// Stand-in for okhttp3.HttpUrl (R8 fields: h whole URL, d host); compile-only.
package q3;

public class m_2 {
    public final String h, d;

    public m_2(okhttp3.HttpUrl url) {
        h = url.toString();
        d = url.host();
    }
}

// Stand-in for okhttp3.HttpUrl (R8 fields: h whole URL, d host; see http.Url).
package q3;

public class m_2 extends http.Url {
    public final String h, d;

    public m_2(okhttp3.HttpUrl url) {
        super(url);
        h = url.toString();
        d = url.host();
    }
}

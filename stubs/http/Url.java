// Stand-in for okhttp3.HttpUrl (wraps a real HttpUrl).
package http;

import okhttp3.HttpUrl;

public class Url {
    public final HttpUrl url;

    public Url(HttpUrl url) { this.url = url; }

    public UrlBuilder newBuilder() {
        UrlBuilder b = new UrlBuilder();
        b.builder = url.newBuilder();
        return b;
    }
}

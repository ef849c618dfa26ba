// Stand-in for okhttp3.HttpUrl.Builder (hands on to the real builder).
package http;

import okhttp3.HttpUrl;

public class UrlBuilder {
    public HttpUrl.Builder builder;

    public void parse(Url base, String input) {
        builder = HttpUrl.get(input).newBuilder();
    }

    public void addQueryParameter(String name, String value) { builder.addQueryParameter(name, value); }

    public Url build() { return new Url(builder.build()); }
}

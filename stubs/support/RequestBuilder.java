// Stand-in for okhttp3.Request.Builder (hands on to the real builder).
package support;

import http.CachePolicy;
import http.Url;
import okhttp3.Request;
import okhttp3.RequestBody;
import requests.HttpRequest;

public class RequestBuilder {
    public Url url;
    public final Request.Builder builder = new Request.Builder();

    public void url(String url) { builder.url(url); }

    public void cacheControl(CachePolicy policy) { builder.cacheControl(policy.control); }

    public void method(String method, RequestBody body) { builder.method(method, body); }

    public void header(String name, String value) { builder.header(name, value); }

    public Request real() { return (url == null ? builder : builder.url(url.url)).build(); }

    public HttpRequest build() { return new HttpRequest(real()); }
}

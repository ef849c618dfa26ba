// Stand-in for okhttp3.Request.Builder (R8 names: u url, d cacheControl, m header, c build).
package A1;

import http.CachePolicy;
import requests.HttpRequest;

public class b_2 extends support.RequestBuilder {
    public void u(String url) { url(url); }

    public void d(CachePolicy policy) { cacheControl(policy); }

    public void m(String name, String value) { header(name, value); }

    public HttpRequest c() { return build(); }
}

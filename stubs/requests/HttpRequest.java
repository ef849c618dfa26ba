// Stand-in for okhttp3.Request (wraps a real Request; b = its url, R8 name).
package requests;

import http.Url;

public class HttpRequest {
    public final okhttp3.Request request;
    public final Url b;

    public HttpRequest(okhttp3.Request request) {
        this.request = request;
        b = new q3.m_2(request.url());
    }
}

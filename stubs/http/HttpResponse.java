// Stand-in for okhttp3.Response (code, body, final request; R8 names n/s/m for the Kotlin side).
package http;

import bodies.RealResponseBody;
import requests.HttpRequest;

public class HttpResponse implements java.io.Closeable {
    public final okhttp3.Response response;
    public final int code;
    public final RealResponseBody body, s;
    public final HttpRequest m;

    public HttpResponse(okhttp3.Response r) {
        response = r;
        code = r.code();
        body = s = new RealResponseBody(r.body());
        m = new HttpRequest(r.request());
    }

    public boolean isSuccessful() { return response.isSuccessful(); }

    public boolean n() { return isSuccessful(); }

    @Override
    public void close() { response.close(); }
}

// Stand-in for okhttp3.ResponseBody (string hands on to the real body; IOException rethrown undeclared).
package io;

public class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) { this.body = body; }

    public String string() {
        try {
            return body.string();
        } catch (java.io.IOException e) {
            throw http.Call.<RuntimeException>sneaky(e);
        }
    }

    public String r() { return string(); }
}

// Stand-in for okhttp3.internal.http.RealResponseBody (see io.ResponseBody).
package bodies;

public class RealResponseBody extends responses.ResponseBody {
    public RealResponseBody(okhttp3.ResponseBody body) { super(body); }
}

// Stand-in for okhttp3.ResponseBody under another name (see io.ResponseBody).
package responses;

public class ResponseBody extends io.ResponseBody {
    public ResponseBody(okhttp3.ResponseBody body) { super(body); }
}

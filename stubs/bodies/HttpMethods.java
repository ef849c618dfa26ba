// Stand-in for okhttp3.internal.Util.EMPTY_REQUEST.
package bodies;

public class HttpMethods {
    public static final okhttp3.RequestBody emptyRequestBody = okhttp3.internal.Util.EMPTY_REQUEST;
}

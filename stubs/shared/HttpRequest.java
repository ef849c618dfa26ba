// Stand-in for okhttp3.Request under another name (see requests.HttpRequest).
package shared;

public class HttpRequest extends requests.HttpRequest {
    public HttpRequest(okhttp3.Request request) { super(request); }
}

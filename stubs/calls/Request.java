// Stand-in for okhttp3.Request under another name (see requests.HttpRequest).
package calls;

public class Request extends requests.HttpRequest {
    public Request(okhttp3.Request request) { super(request); }
}

// Stand-in for okhttp3.Response under its second name (see HttpResponse).
package http;

public class Response extends HttpResponse {
    public Response(okhttp3.Response r) { super(r); }
}

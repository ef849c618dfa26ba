// Stand-in for okhttp3.OkHttpClient (a = newCall, R8; see http.HttpClient).
package q3;

public class q_2 extends http.HttpClient {
    public q_2(p_2 builder) { super(builder); }

    public http.Call a(requests.HttpRequest request) { return newCall(request); }
}

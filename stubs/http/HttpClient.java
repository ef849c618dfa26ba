// Stand-in for okhttp3.OkHttpClient (hands on to a real OkHttp 4.12 client).
package http;

import okhttp3.OkHttpClient;
import requests.HttpRequest;

public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) { client = builder.real(); }

    public Call newCall(HttpRequest request) { return new Call(client.newCall(request.request)); }
}

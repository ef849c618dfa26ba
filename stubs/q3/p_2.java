// Stand-in for okhttp3.OkHttpClient.Builder (R8 fields: f retry, h/i follow redirects, r/s timeouts ms).
package q3;

public class p_2 extends http.HttpClientBuilder {
    public boolean f, h, i;
    public int r, s;

    @Override
    public okhttp3.OkHttpClient real() {
        retryOnConnectionFailure = f;
        followRedirects = h;
        followSslRedirects = i;
        connectTimeout = r;
        readTimeout = s;
        return super.real();
    }
}

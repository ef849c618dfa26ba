// Stand-in for okhttp3.OkHttpClient.Builder (fields in ms, handed on to the real OkHttp 4.12 builder).
package http;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class HttpClientBuilder {
    public int connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;
    public boolean retryOnConnectionFailure = true, followRedirects = true, followSslRedirects = true;

    public OkHttpClient real() {
        TimeUnit ms = TimeUnit.MILLISECONDS;
        return new OkHttpClient.Builder().connectTimeout(connectTimeout, ms).readTimeout(readTimeout, ms)
                .writeTimeout(writeTimeout, ms).retryOnConnectionFailure(retryOnConnectionFailure)
                .followRedirects(followRedirects).followSslRedirects(followSslRedirects).build();
    }
}

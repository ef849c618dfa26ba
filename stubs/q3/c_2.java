// Stand-in for okhttp3.CacheControl (13-argument constructor; the directives are handed to CacheControl.parse).
package q3;

import okhttp3.CacheControl;
import okhttp3.Headers;

public class c_2 extends http.CachePolicy {
    public c_2(boolean noCache, boolean noStore, int maxAge, int sMaxAge, boolean isPrivate, boolean isPublic,
            boolean mustRevalidate, int maxStale, int minFresh, boolean onlyIfCached, boolean noTransform,
            boolean immutable, String headerValue) {
        super(CacheControl.parse(Headers.of("Cache-Control", (noCache ? "no-cache," : "") + (noStore ? "no-store" : ""))));
    }
}

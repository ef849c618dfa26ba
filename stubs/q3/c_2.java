// Stand-in for okhttp3.CacheControl (13-argument constructor; the directives are handed to CacheControl.parse).
package q3;

import okhttp3.CacheControl;
import okhttp3.Headers;

public class c_2 extends http.CachePolicy {
    public c_2(boolean noCache, boolean noStore, int maxAge, int sMaxAge, boolean isPrivate, boolean isPublic,
            boolean mustRevalidate, int maxStale, int minFresh, boolean onlyIfCached, boolean noTransform,
            boolean immutable, String headerValue) {
        super(CacheControl.parse(Headers.of("Cache-Control", headerValue != null ? headerValue
                : String.join(", ", java.util.stream.Stream.of(noCache ? "no-cache" : null, noStore ? "no-store" : null,
                        maxAge != -1 ? "max-age=" + maxAge : null, sMaxAge != -1 ? "s-maxage=" + sMaxAge : null,
                        isPrivate ? "private" : null, isPublic ? "public" : null, mustRevalidate ? "must-revalidate" : null,
                        maxStale != -1 ? "max-stale=" + maxStale : null, minFresh != -1 ? "min-fresh=" + minFresh : null,
                        onlyIfCached ? "only-if-cached" : null, noTransform ? "no-transform" : null,
                        immutable ? "immutable" : null).filter(java.util.Objects::nonNull).toList()))));
    }
}

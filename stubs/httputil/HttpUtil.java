// Stand-in for okhttp3.internal.Util.UTC.
package httputil;

public class HttpUtil {
    public static final java.util.TimeZone GMT = okhttp3.internal.Util.UTC;
}

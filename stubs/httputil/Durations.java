// Stand-in for okhttp3.internal.Util.checkDuration (name argument dropped by R8).
package httputil;

import java.util.concurrent.TimeUnit;

public class Durations {
    public static int checkDuration(long duration, TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("timeout", duration, unit);
    }
}

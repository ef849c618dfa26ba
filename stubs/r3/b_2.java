// Stand-in for okhttp3.internal.Util (checkDuration as b, R8; see httputil.Durations).
package r3;

import java.util.concurrent.TimeUnit;

public class b_2 extends httputil.Durations {
    public static int b(long duration, TimeUnit unit) { return checkDuration(duration, unit); }
}

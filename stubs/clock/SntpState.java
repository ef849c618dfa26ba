// Stand-in for media3 SntpClient statics; compile only (no SNTP query is made).
package clock;

import java.io.IOException;

public final class SntpState {
    public static final Object LOCK = new Object(), VALUE_LOCK = new Object();
    public static boolean initialized;
    public static long offsetMs;

    public static long queryOffset() throws IOException {
        throw new IOException("SNTP not available");
    }
}

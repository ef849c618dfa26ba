// Stand-in for media3 DefaultAudioSink release-executor statics (m0_3 lock, o0_3 pending count, n0 executor).
package u0;

import java.util.concurrent.ExecutorService;

public class K_2 {
    public static final Object m0_3 = new Object();
    public static int o0_3;
    public static ExecutorService n0;
}

// Stand-in for media3 DefaultDrmSessionManager (m = sessions, v = mode, w = offlineLicenseKeySetId); compile only.
package x0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class g_2 implements q_2 {
    public final List<Object> m = new ArrayList<>();
    public int v;
    public byte[] w;

    public g_2(UUID uuid, J0.m_2 callback, HashMap<String, String> keyRequestParameters, boolean multiSession,
               int[] useDrmSessionsForTypes, boolean playClearSamples, Object loadErrorPolicy, long keepaliveMs) {
    }
}

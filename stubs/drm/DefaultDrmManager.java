// Stand-in for media3 DefaultDrmSessionManager: keeps what it is built with (no MediaDrm session is opened).
package drm;

import com.google.android.material.datepicker.h_2;
import java.util.HashMap;
import java.util.UUID;
import loading.LoadErrorPolicy;

public class DefaultDrmManager implements DrmManager {
    public final UUID uuid;
    public final h_2 callback;
    public final HashMap keyRequestParameters;
    public final boolean multiSession;
    public final int[] useDrmSessionsForTypes;
    public final boolean playClearSamples;
    public final LoadErrorPolicy loadErrorPolicy;
    public final long sessionKeepaliveMs;

    public DefaultDrmManager(UUID uuid, h_2 callback, HashMap keyRequestParameters, boolean multiSession,
                             int[] useDrmSessionsForTypes, boolean playClearSamples, LoadErrorPolicy loadErrorPolicy,
                             long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.useDrmSessionsForTypes = useDrmSessionsForTypes;
        this.playClearSamples = playClearSamples;
        this.loadErrorPolicy = loadErrorPolicy;
        this.sessionKeepaliveMs = sessionKeepaliveMs;
    }
}

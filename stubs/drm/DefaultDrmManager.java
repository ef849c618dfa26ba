// Stand-in for media3 DefaultDrmSessionManager: keeps its DRM scheme and key callback (no MediaDrm session is opened).
package drm;

import com.google.android.material.datepicker.h_2;
import java.util.HashMap;
import java.util.UUID;
import loading.LoadErrorPolicy;

public class DefaultDrmManager implements DrmManager {
    public final UUID uuid;
    public final h_2 callback;

    public DefaultDrmManager(UUID uuid, h_2 callback, HashMap keyRequestParameters, boolean multiSession,
                             int[] useDrmSessionsForTypes, boolean playClearSamples, LoadErrorPolicy loadErrorPolicy,
                             long sessionKeepaliveMs) {
        // Drops all other arguments, unlike media3.
        this.uuid = uuid;
        this.callback = callback;
    }
}

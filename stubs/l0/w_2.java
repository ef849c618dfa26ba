// Stand-in for media3 MediaItem.DrmConfiguration (a scheme, b licenseUri, c licenseRequestHeaders, d multiSession, e playClearContentWithoutKey, f forceDefaultLicenseUri, g forcedSessionTrackTypes, h keySetId).
package l0;

import android.net.Uri;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class w_2 {
    public UUID a;
    public Uri b;
    public Map<String, String> c;
    public boolean d, e, f;
    public List<Integer> g;
    public byte[] h;
}

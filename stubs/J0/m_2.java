// Stand-in for media3 HttpMediaDrmCallback (p = keyRequestProperties).
package J0;

import java.util.HashMap;

public class m_2 {
    public final HashMap<String, String> p = new HashMap<>();

    public m_2(String licenseUrl, boolean forceDefaultLicenseUrl, j1.e_2 dataSourceFactory) {
    }
}

// Stand-in for R8-merged y3.m_2: okhttp3 CertificateChainCleaner (o), Coil isHardware (D).
package y3;

import android.graphics.Bitmap;
import android.os.Build;
import java.util.List;

public class m_2 {
    /**
     * Always throws; okhttp returns the cleaned chain.
     */
    public Object o(List chain, String hostname) { throw new UnsupportedOperationException(); }

    public static boolean D(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }
}

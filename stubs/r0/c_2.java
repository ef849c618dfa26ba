// Stand-in for media3 decoder CryptoInfo (i = the framework CryptoInfo).
package r0;

import android.media.MediaCodec;

public class c_2 {
    public MediaCodec.CryptoInfo i;
}

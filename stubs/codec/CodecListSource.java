// Stand-in for media3 MediaCodecUtil.MediaCodecListCompat.
package codec;

import android.media.MediaCodecInfo;

public interface CodecListSource {
    int getCodecCount();
    MediaCodecInfo getCodecInfoAt(int index);
    boolean requiresSecureDecoder();
    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}

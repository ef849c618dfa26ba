// Stand-in for media3 MediaItem.LocalConfiguration (drmConfig = DRM scheme UUID, null without DRM).
package media;

import java.util.UUID;

public class PlaybackProperties {
    public final String mimeType;
    public final Object tag;
    public final UUID drmConfig;

    public PlaybackProperties(String mimeType, Object tag, UUID drmConfig) {
        this.mimeType = mimeType;
        this.tag = tag;
        this.drmConfig = drmConfig;
    }
}

// Stand-in for media3 MediaItem: URI plus local configuration (MIME type, tag, DRM scheme).
package media;

import java.util.UUID;

public class PlayableItem {
    public final String uri;
    public final PlaybackProperties playbackProperties;

    public PlayableItem(String uri, String mimeType, Object tag, UUID drmScheme) {
        this.uri = uri;
        playbackProperties = new PlaybackProperties(mimeType, tag, drmScheme);
    }
}

// Stand-in for media3 DrmSessionManagerProvider.
package drm;

import media.PlayableItem;

public interface DrmManagerProvider {
    DrmManager getDrmSessionManager(PlayableItem item);
}

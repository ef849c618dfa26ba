// Stand-in for media3 DrmSessionManager (UNSUPPORTED = DRM_UNSUPPORTED).
package drm;

public interface DrmManager {
    DrmManager UNSUPPORTED = new DrmManager() {
    };
}

// Stand-in for media3 DrmSessionManager (a = DRM_UNSUPPORTED).
package x0;

public interface q_2 {
    q_2 a = new q_2() {
    };
}

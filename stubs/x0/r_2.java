// Stand-in for media3 DrmSessionManagerProvider (v = get).
package x0;

public interface r_2 {
    q_2 v(l0.D_2 mediaItem);
}

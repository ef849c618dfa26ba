// Stand-in for media3 Player.Listener (b = onPlaybackStateChanged, k = onPlayerError).
package l0;

public interface P_2 {
    default void b(int playbackState) {
    }

    default void k(L_2 error) {
    }
}

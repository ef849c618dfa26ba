// Stand-in for media3 ExoPlayer (marker interface; s0.D_2 is the player).
package androidx.media3.exoplayer;

public interface ExoPlayer {
}

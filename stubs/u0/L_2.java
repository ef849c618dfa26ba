// Stand-in for media3 AudioSink.AudioTrackConfig.
package u0;

public class L_2 {
}

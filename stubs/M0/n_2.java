// Stand-in for media3 MediaCodecAdapter.OnFrameRenderedListener.
package M0;

public interface n_2 {
}

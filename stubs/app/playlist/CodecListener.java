// Stand-in for media3 SynchronousMediaCodecAdapter's frame-rendered lambda; compile only.
package app.playlist;

import android.media.MediaCodec;

public class CodecListener implements MediaCodec.OnFrameRenderedListener {
    public CodecListener(Object adapter, M0.n_2 listener, int kind) {
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    }
}

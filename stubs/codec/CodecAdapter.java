// Stand-in for media3 MediaCodecAdapter (a release, c setParameters, E getOutputFormat, f queueSecureInputBuffer, g queueInputBuffer, h dequeueOutputBufferIndex, j getInputBuffer, l setOutputSurface, n setOnFrameRenderedListener, o/u releaseOutputBuffer, r getOutputBuffer, w dequeueInputBufferIndex, x setVideoScalingMode).
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import java.nio.ByteBuffer;

public interface CodecAdapter {
    void a();
    void c(Bundle params);
    MediaFormat E();
    void f(int index, r0.c_2 buffer, long timeUs, int flags);
    void flush();
    void g(int index, int size, long timeUs, int flags);
    int h(MediaCodec.BufferInfo info);
    ByteBuffer j(int index);
    void l(Surface surface);
    void n(M0.n_2 listener, Handler handler);
    void o(int index, boolean render);
    ByteBuffer r(int index);
    void u(int index, long releaseTimeNs);
    int w();
    void x(int mode);
}

// Stand-in for media3 MediaCodecAdapter.Factory.
package codec;

import java.io.IOException;

public interface CodecProvider {
    CodecAdapter createAdapter(CodecConfig config) throws IOException;
}

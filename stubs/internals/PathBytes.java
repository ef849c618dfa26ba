// Stand-in for okio.internal.-Path (separators and Buffer.toPath, handed on to okio.Path.get).
package internals;

import bytes.ByteString;
import bytes.ResourcePath;
import bytes.SinkBuffer;

public class PathBytes {
    public static final ByteString SEPARATOR = new ByteString(new byte[] {'/'});
    public static final ByteString ALT_SEPARATOR = new ByteString(new byte[] {'\\'});

    public static ResourcePath toPath(SinkBuffer buffer, boolean normalize) {
        return new ResourcePath(okio.Path.get(buffer.buffer.readUtf8(), normalize));
    }
}

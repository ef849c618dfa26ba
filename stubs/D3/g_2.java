// Stand-in for okio.Buffer (k = skip, R8; see bytes.SinkBuffer); compile-only.
package D3;

public class g_2 extends bytes.SinkBuffer {
    public void k(long byteCount) {
        try {
            buffer.skip(byteCount);
        } catch (java.io.EOFException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}

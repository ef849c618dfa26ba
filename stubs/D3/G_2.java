// Stand-in for okio.Sink (G = write, R8); compile-only.
package D3;

public interface G_2 extends java.io.Closeable, java.io.Flushable {
    void G(g_2 source, long byteCount) throws java.io.IOException;
}

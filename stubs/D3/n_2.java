// Stand-in for okio.ForwardingSink (m = delegate, R8); compile-only.
package D3;

import java.io.IOException;

public abstract class n_2 implements G_2 {
    public final G_2 m;

    public n_2(G_2 delegate) { m = delegate; }

    @Override
    public void G(g_2 source, long byteCount) throws IOException { m.G(source, byteCount); }

    @Override
    public void flush() throws IOException { m.flush(); }

    @Override
    public void close() throws IOException { m.close(); }
}

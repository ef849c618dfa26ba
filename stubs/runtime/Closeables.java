// Stand-in for kotlin.io.CloseableKt.closeFinally.
package runtime;

import java.io.Closeable;

public class Closeables {
    public static void closeFinally(Closeable c, Throwable t) { kotlin.io.CloseableKt.closeFinally(c, t); }
}

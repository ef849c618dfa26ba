/*
 * Lets a CacheEntry be used wherever a Closeable is expected, such as try-with-resources, by
 * forwarding close to it.
 */
package app.cache.io;

import java.io.Closeable;

public final class SinkCloser implements Closeable {
    public final CacheEntry delegate;

    public SinkCloser(CacheEntry delegate) {
        this.delegate = delegate;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.delegate.close();
    }
}

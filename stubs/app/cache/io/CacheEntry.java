// Stand-in for coil.disk.DiskLruCache.Snapshot; compile-only.
package app.cache.io;

public class CacheEntry implements java.io.Closeable {
    @Override
    public void close() { }
}

// Stand-in for coil.disk.DiskLruCache; compile-only.
package app.cache.io;

public class LruDiskCache {
    public LruDiskCache(long maxSize, D3.m_2 directory, D3.y_2 fileSystem, i3.r_2 cleanupDispatcher) {
    }
}

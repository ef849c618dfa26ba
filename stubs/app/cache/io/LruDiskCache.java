// Stand-in for coil.disk.DiskLruCache; compile-only.
package app.cache.io;

public class LruDiskCache {
    public LruDiskCache(long maxSize, okio.Path directory, okio.FileSystem fileSystem, kotlinx.coroutines.CoroutineDispatcher cleanupDispatcher) {
    }
}

/*
 * Pairs a cache directory with an LruDiskCache built over that same directory, so callers can
 * reach both the on-disk location and the cache that manages it.
 */
package app.cache.io;

import okio.Path;
import okio.FileSystem;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheHolder {
    public final Path directory;
    public final LruDiskCache journal;

    public CacheHolder(long maxSize, Path directory, FileSystem fileSystem, CoroutineDispatcher dispatcher) {
        this.directory = directory;
        this.journal = new LruDiskCache(maxSize, directory, fileSystem, dispatcher);
    }
}

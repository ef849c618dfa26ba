package app.cache.io;

import D3.m_2;
import D3.y_2;

import i3.r_2;

/**
 * Holds a cache directory together with the LruDiskCache built over it, bounded by maxSize.
 */
public final class CacheHolder {
    public final m_2 directory;
    public final LruDiskCache journal;

    public CacheHolder(long maxSize, m_2 directory, y_2 fileSystem, r_2 dispatcher) {
        this.directory = directory;
        this.journal = new LruDiskCache(maxSize, directory, fileSystem, dispatcher);
    }
}

// Stand-in for coil.disk.DiskLruCache (holds its settings); compile-only.
package app.cache.io;

public class LruDiskCache {
    public final long maxSize;
    public final D3.m_2 directory;
    public final D3.y_2 fileSystem;
    public final i3.r_2 cleanupDispatcher;
    public boolean hasJournalErrors;

    public LruDiskCache(long maxSize, D3.m_2 directory, D3.y_2 fileSystem, i3.r_2 cleanupDispatcher) {
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        this.cleanupDispatcher = cleanupDispatcher;
    }
}

// Stand-in for coil.disk.DiskLruCache's { hasJournalErrors = true } lambda; compile-only.
package app.cache.io;

public class CacheErrorHandler implements Y2.l_2 {
    public final LruDiskCache cache;

    public CacheErrorHandler(LruDiskCache cache) { this.cache = cache; }

    @Override
    public Object invoke(Object error) {
        cache.hasJournalErrors = true;
        return kotlin.Unit.INSTANCE;
    }
}

// Stand-in for the type of coil.disk.DiskLruCache's journal-error lambda; compile-only.
package app.cache.io;

public abstract class CacheErrorHandler implements kotlin.jvm.functions.Function1 {
}

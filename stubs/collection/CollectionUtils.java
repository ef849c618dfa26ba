// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10).
package collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable it) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10); }
}

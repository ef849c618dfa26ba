// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10).
package collections;

public final class Iterables {
    public static int collectionSizeOrDefault(Iterable it) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10); }
}

// Stand-in for kotlin.collections.CollectionsKt (getOrNull with the index first, drop).
package collection;

import java.util.List;

public final class ByteStringCodec extends collections.CollectionExtensions {
    public static List drop(Iterable it, int n) { return kotlin.collections.CollectionsKt.drop(it, n); }
}

// Stand-in for kotlin.collections.CollectionsKt (getOrNull with the index first).
package collections;

import java.util.List;

public class CollectionExtensions extends ByteStringCodec {
    public static Object getOrNull(int i, List l) { return kotlin.collections.CollectionsKt.getOrNull(l, i); }
}

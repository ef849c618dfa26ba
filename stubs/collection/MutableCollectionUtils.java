// Stand-in for kotlin.collections.CollectionsKt.addAll (R8 put the destination second).
package collection;

import java.util.Collection;

public final class MutableCollectionUtils {
    public static boolean addAll(Iterable elements, Collection dest) { return kotlin.collections.CollectionsKt.addAll(dest, elements); }
}

// Stand-in for kotlin.collections.CollectionsKt.listOf(vararg).
package collections;

import java.util.List;

public final class Lists {
    public static List listOf(Object... a) { return kotlin.collections.CollectionsKt.listOf(a); }
}

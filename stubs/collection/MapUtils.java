// Stand-in for kotlin.collections.MapsKt.toMap(Iterable<Pair>).
package collection;

import java.util.Map;

public final class MapUtils {
    public static Map toMap(Iterable it) { return kotlin.collections.MapsKt.toMap(it); }
}

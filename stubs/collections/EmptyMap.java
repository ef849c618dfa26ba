// Stand-in for kotlin.collections.EmptyMap (package-private; MapsKt.emptyMap() returns it).
package collections;

import java.util.Map;

public class EmptyMap {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}

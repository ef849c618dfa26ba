// Stand-in for kotlin.collections.MapsKt.toMap(Iterable<Pair>) over KeyedChannel pairs.
package collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import base.KeyedChannel;
import kotlin.Pair;

public final class MapHelpers {
    public static Map toMap(Iterable it) {
        List l = new ArrayList<>();
        for (Object o : it) l.add(new Pair(((KeyedChannel) o).key, ((KeyedChannel) o).value));
        return kotlin.collections.MapsKt.toMap(l);
    }
}

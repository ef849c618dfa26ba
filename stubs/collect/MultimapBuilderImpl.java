// Stand-in for a Guava ListMultimap with sorted keys.
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class MultimapBuilderImpl {
    final TreeMap<Object, List<Object>> map = new TreeMap<>();

    public boolean put(Object key, Object value) {
        return map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /**
     * Returns a copy, unlike Guava's live view.
     */
    public Collection<Object> values() {
        List<Object> out = new ArrayList<>();
        for (List<Object> list : map.values()) out.addAll(list);
        return out;
    }
}

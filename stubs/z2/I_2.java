// Stand-in for Guava ImmutableList.Builder (d = addAll, h = build).
package z2;

import java.util.ArrayList;
import java.util.List;

public class I_2 {
    final List<Object> items;

    public I_2(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    /**
     * Nulls pass here, unlike Guava; h then throws.
     */
    public I_2 d(Iterable elements) {
        for (Object element : elements) items.add(element);
        return this;
    }

    public Object h() {
        return List.copyOf(items);
    }
}

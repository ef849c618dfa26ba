// Stand-in for Guava ImmutableList statics (k = copyOf(array), j = copyOf(iterable), o = of(element)).
package z2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class L_2 {
    /**
     * Mutable and null-tolerant, unlike Guava's copies.
     */
    public static List<Object> k(Object[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static List<Object> j(Object items) {
        List<Object> out = new ArrayList<>();
        for (Object item : (Iterable<?>) items) out.add(item);
        return out;
    }

    public static g0_2 o(Object element) {
        g0_2 list = new g0_2();
        list.add(element);
        return list;
    }
}

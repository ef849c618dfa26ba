// Stand-in for Guava CollectPreconditions.checkNonnegative (e) and Lists.transform (w).
package z2;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    /**
     * Negatives pass unchecked; Guava throws.
     */
    public static int e(String name, int value) {
        return value;
    }

    public static Iterable w(List list, A0.b_2 function) {
        List<Object> out = new ArrayList<>();
        for (Object item : list) out.add(function.apply(item));
        return out;
    }
}

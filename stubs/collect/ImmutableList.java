// Stand-in for Guava ImmutableList.
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImmutableList extends WeightedMultimap {
    ImmutableList(List<Object> items) {
        super(items);
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }

    public static ImmutableList of() {
        return new ImmutableList(List.of());
    }

    /**
     * Null items are kept, unlike Guava, which throws.
     */
    public static ImmutableList copyOf(Collection items) {
        return new ImmutableList(new ArrayList<Object>(items));
    }

    public int size() {
        return items.size();
    }
}

// Stand-in for Guava ImmutableList.Builder.
package collect;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    final List<Object> items = new ArrayList<>();

    /**
     * Accepts null, unlike Guava, which throws.
     */
    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ImmutableList build() {
        return new ImmutableList(items);
    }
}

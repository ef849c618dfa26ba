// Stand-in for a Guava immutable list of lists (get by index).
package collect;

import java.util.ArrayList;
import java.util.List;

public class WeightedMultimap {
    final List<Object> items;

    WeightedMultimap(List<Object> items) {
        this.items = new ArrayList<>(items);
    }

    public Object get(int index) {
        return items.get(index);
    }
}

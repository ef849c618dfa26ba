// Stand-in for kotlin.collections.ArraysKt.asList.
package collections;

import java.util.List;

public final class ArrayHelpers {
    public static List asList(Object[] a) { return kotlin.collections.ArraysKt.asList(a); }
}

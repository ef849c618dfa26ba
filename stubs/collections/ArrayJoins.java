// Stand-in for kotlin.collections.ArraysKt.joinToString(int[], "") (hands on to the real one).
package collections;

import kotlin.jvm.functions.Function1;

public final class ArrayJoins {
    public static String joinToString(int[] a, Function1 f) { return kotlin.collections.ArraysKt.joinToString(a, "", "", "", -1, "...", f); }
}

// Stand-in for kotlin.collections.ArraysKt (joinToString, asList, toList).
package collections;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ByteArrayUtils {
    public static String mapToString(int[] a, Function1 f) { return ArraysKt.joinToString(a, "", "", "", -1, "...", f); }
    public static Iterable toHexList(byte[] a) { return ArraysKt.asList(a); }
    public static List toList(byte[] a) { return ArraysKt.toList(a); }
}

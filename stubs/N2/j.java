// Stand-in for kotlin.collections.ArraysKt under its R8 name (hands on to the real one).
package N2;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class j {
    public static List s0(byte[] a) { return ArraysKt.asList(a); }
    public static String q0(int[] a, Function1 f) { return ArraysKt.joinToString(a, "", "", "", -1, "...", f); }
}

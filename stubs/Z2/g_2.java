// Stand-in for kotlin.jvm.internal.Intrinsics under its R8 name (hands on to the real one).
package Z2;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static boolean a(Object x, Object y) { return Intrinsics.areEqual(x, y); }
    public static void b(Object o) { Intrinsics.checkNotNull(o); }
    public static void d(Object o, String s) { Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void e(Object o, String s) { Intrinsics.checkNotNullParameter(o, s); }
    public static void h(String s) { Intrinsics.throwUninitializedPropertyAccessException(s); }
}

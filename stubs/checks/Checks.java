// Stand-in for kotlin.jvm.internal.Intrinsics (renamed class).
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkNotNullParameter(Object o, String s) { Intrinsics.checkNotNullParameter(o, s); }
    public static void checkNotNullExpressionValue(Object o, String s) { Intrinsics.checkNotNullExpressionValue(o, s); }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void throwUninitializedProperty(String s) { Intrinsics.throwUninitializedProperty(s); }
}

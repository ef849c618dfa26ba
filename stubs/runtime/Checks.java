// Stand-in for kotlin.jvm.internal.Intrinsics under renamed members.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkNotNullParam(Object o, String s) { Intrinsics.checkNotNullParameter(o, s); }
    public static void checkNotNullValue(Object o, String s) { Intrinsics.checkNotNullExpressionValue(o, s); }
    public static void throwUninitialized(String s) { Intrinsics.throwUninitializedPropertyAccessException(s); }
}

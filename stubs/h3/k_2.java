// Stand-in for kotlin.text.StringsKt under its R8 name (hands on to the real one).
package h3;

import kotlin.text.StringsKt;

public final class k_2 {
    public static CharSequence q0(String s) { return StringsKt.trim(s); }
    public static boolean W(String s) { return StringsKt.isBlank(s); }
}

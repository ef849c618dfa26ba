// Stand-in for kotlin.text.StringsKt.startsWith/endsWith.
package text;

import kotlin.text.StringsKt;

public class StringMatchers {
    public static boolean startsWith(String s, String p, boolean ic) { return StringsKt.startsWith(s, p, ic); }
    public static boolean endsWith(String s, String p, boolean ic) { return StringsKt.endsWith(s, p, ic); }
}

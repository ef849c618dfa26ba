// Stand-in for kotlin.text.StringsKt.startsWith/replace.
package text;

public final class StringOps extends StringMatchers {
    public static String replace(String s, String a, String b) { return kotlin.text.StringsKt.replace(s, a, b, false); }
}

// Stand-in for kotlin.text.StringsKt.toIntOrNull.
package text;

public class StringNumbers {
    public static Integer toIntOrNull(String s) { return kotlin.text.StringsKt.toIntOrNull(s); }
}

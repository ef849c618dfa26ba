// Stand-in for kotlin.text.StringsKt (hands on to the real one; defaults filled in).
package text;

import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public class StringUtils {
    public static CharSequence trim(String s) { return StringsKt.trim(s); }
    public static boolean isBlank(String s) { return StringsKt.isBlank(s); }
    public static boolean contains(String s, String o) { return StringsKt.contains(s, o, false); }
    public static String trimChars(String s, char a, char b) { return StringsKt.trim(s, a, b); }
    public static List split(String s, char[] d) { return StringsKt.split(s, d, false, 0); }
    public static List split(String s, String[] d) { return StringsKt.split(s, d, false, 0); }
    public static List splitOnChars(String s, char[] d) { return StringsKt.split(s, d, false, 0); }
    public static String substringBefore(String s, String d) { return StringsKt.substringBefore(s, d, s); }
    public static String substringBeforeChar(String s, char d) { return StringsKt.substringBefore(s, d, s); }
    public static String substringAfter(String s, String d) { return StringsKt.substringAfter(s, d, s); }
    public static String substringAfter(String s, char d, String m) { return StringsKt.substringAfter(s, d, m); }
    public static String substringAfterLast(String s, char d, String m) { return StringsKt.substringAfterLast(s, d, m); }
    public static boolean startsWith(String s, String p) { return StringsKt.startsWith(s, p, false); }
    public static String removePrefix(String s, String p) { return StringsKt.removePrefix(s, p); }
    public static String removeSuffix(String s, String p) { return StringsKt.removeSuffix(s, p); }
    public static int lastIndex(String s) { return StringsKt.getLastIndex(s); }
    public static Sequence lineSequence(String s) { return StringsKt.lineSequence(s); }
    public static int indexOf(String s, char c, int i, boolean ic, int m) { return StringsKt.indexOf(s, c, 0, false); }
}

// Stand-in for kotlin.text.StringsKt (second name).
package text;

public final class StringExtensions extends StringUtils {
}

// Stand-in for kotlin.text.StringsKt (third name).
package text;

public final class TextHelpers extends StringUtils {
}

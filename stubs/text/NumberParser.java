// Stand-in for kotlin.text.StringsKt.toIntOrNull (second name).
package text;

public final class NumberParser extends StringNumbers {
}

// Stand-in for kotlin.text.StringsKt.startsWith/endsWith (second name).
package text;

public final class Strings extends StringMatchers {
}

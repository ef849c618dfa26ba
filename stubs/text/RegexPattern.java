// Stand-in for kotlin.text.Regex (second name).
package text;

public final class RegexPattern extends Regex {
    public RegexPattern(String p) { super(p); }
}

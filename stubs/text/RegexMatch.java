// Stand-in for kotlin.text.MatcherMatchResult (package-private): wraps a real kotlin.text.MatchResult.
package text;

import java.util.regex.Matcher;
import kotlin.text.MatchResult;

public final class RegexMatch {
    private final MatchResult r;

    public RegexMatch(Matcher m, CharSequence in) { this(new kotlin.text.Regex(m.pattern()).find(in, m.start())); }

    RegexMatch(MatchResult r) { this.r = r; }

    public GroupValueList groupValues() { return new GroupValueList(r.getGroupValues()); }
}

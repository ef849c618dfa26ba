// Stand-in for kotlin.text.Regex (hands on to the real one).
package text;

import java.util.List;
import java.util.regex.Pattern;
import kotlin.sequences.SequencesKt;
import sequence.ValueSequence;

public class Regex {
    public final Pattern nativePattern;
    private final kotlin.text.Regex r;

    public Regex(String p) { this(p, 0); }

    public Regex(String p, int flags) { nativePattern = Pattern.compile(p, flags); r = new kotlin.text.Regex(nativePattern); }

    public List split(CharSequence s, int limit) { return r.split(s, limit); }

    public static ValueSequence findAll(Regex x, CharSequence s) { return new ValueSequence(SequencesKt.map(x.r.findAll(s, 0), RegexMatch::new)); }
}

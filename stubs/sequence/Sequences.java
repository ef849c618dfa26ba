// Stand-in for kotlin.sequences.SequencesKt.toList.
package sequence;

import java.util.List;
import kotlin.sequences.Sequence;

public final class Sequences {
    public static List toList(Sequence s) { return kotlin.sequences.SequencesKt.toList(s); }
}

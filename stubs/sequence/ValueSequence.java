// Stand-in for kotlin.sequences.GeneratorSequence (package-private): wraps a real Sequence.
package sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class ValueSequence implements Sequence {
    private final Sequence s;

    public ValueSequence(Sequence s) { this.s = s; }

    public Iterator iterator() { return s.iterator(); }
}

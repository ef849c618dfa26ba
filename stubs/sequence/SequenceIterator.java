// Stand-in for kotlin.sequences.GeneratorSequence$iterator$1: the sequence's own iterator.
package sequence;

import java.util.Iterator;

public final class SequenceIterator implements Iterator {
    private final Iterator it;

    public SequenceIterator(ValueSequence s) { it = s.iterator(); }

    public boolean hasNext() { return it.hasNext(); }
    public Object next() { return it.next(); }
}

// Stand-in for kotlin.sequences.SequenceBuilderIterator (package-private): iterates the step it is given.
package sequences;

import java.util.Iterator;

public final class SequenceIterator implements Iterator {
    public Iterator nextStep;

    public boolean hasNext() { return nextStep.hasNext(); }
    public Object next() { return nextStep.next(); }
}

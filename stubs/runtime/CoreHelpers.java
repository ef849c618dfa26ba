// Stand-in for kotlin.ResultKt and createCoroutineUnintercepted of the windowed-iterator block (hands on to SlidingWindowKt).
package runtime;

import java.util.Iterator;
import collections.WindowedIteratorBlock;
import sequences.SequenceIterator;

public final class CoreHelpers extends ResultsKt {
    public static Iterator createCoroutine(SequenceIterator r, WindowedIteratorBlock b, SequenceIterator c) { return kotlin.collections.SlidingWindowKt.windowedIterator(b.it, b.size, b.step, b.partial, b.reuse); }
}

// Stand-in for kotlin.collections.SlidingWindowKt$windowedIterator$1 (package-private): holds its arguments.
package collections;

import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class WindowedIteratorBlock {
    public final int size, step;
    public final Iterator it;
    public final boolean reuse, partial;

    public WindowedIteratorBlock(int size, int step, Iterator it, boolean reuse, boolean partial, Continuation c) {
        this.size = size; this.step = step; this.it = it; this.reuse = reuse; this.partial = partial;
    }
}

// Stand-in for kotlin.SynchronizedLazyImpl (package-private): hands on to kotlin.LazyKt.lazy.
package core;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyValue {
    private final Lazy l;

    public LazyValue(Function0 f) { l = kotlin.LazyKt.lazy(f); }

    public Object getValue() { return l.getValue(); }
}

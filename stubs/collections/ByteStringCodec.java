// Stand-in for kotlin.collections.CollectionsKt (joinToString$default without limit/truncated, set/list ops).
package collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class ByteStringCodec {
    public static String joinToString(Iterable it, CharSequence sep, CharSequence pre, CharSequence post, Function1 f, int m) {
        return CollectionsKt.joinToString(it, sep, "", "", -1, "...", f);
    }
    public static Set toSet(Iterable it) { return CollectionsKt.toSet(it); }
    public static Set toMutableSet(Iterable it) { return CollectionsKt.toMutableSet(it); }
    public static List take(Iterable it, int n) { return CollectionsKt.take(it, n); }
    public static List toList(Iterable it) { return CollectionsKt.toList(it); }
    public static List plus(Collection a, Iterable b) { return CollectionsKt.plus(a, b); }
    public static List merge(Collection a, Iterable b) { return CollectionsKt.plus(a, b); }
}

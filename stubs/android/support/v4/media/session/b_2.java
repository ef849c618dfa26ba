// Stand-in for R8-merged helpers: listOf, addSuppressed (Kotlin), findChildViewById (viewbinding), Ints.toArray.
package android.support.v4.media.session;

import android.view.View;
import java.util.List;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;

public final class b_2 {
    public static List V(Object... a) { return CollectionsKt.listOf(a); }
    public static void a(Throwable t, Throwable s) { ExceptionsKt.addSuppressed(t, s); }
    public static View y(View root, int id) { return root.findViewById(id); }
    public static int[] Y(List<Integer> l) { return l.stream().mapToInt(Integer::intValue).toArray(); }
}

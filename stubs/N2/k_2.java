// Stand-in for kotlin.collections.CollectionsKt under its R8 name (joinToString$default without limit/truncated).
package N2;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static String k0(Iterable it, CharSequence sep, CharSequence pre, CharSequence post, Function1 f, int m) { return CollectionsKt.joinToString(it, sep, "", "", -1, "...", f); }
}

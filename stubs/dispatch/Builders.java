// Stand-in for kotlinx.coroutines.BuildersKt.withContext.
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Builders {
    public static Object withContext(CoroutineContext ctx, Function2 block, Continuation c) { return kotlinx.coroutines.BuildersKt.withContext(ctx, block, c); }
}

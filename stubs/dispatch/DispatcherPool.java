// Stand-in for kotlinx.coroutines.Dispatchers.IO.
package dispatch;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherPool {
    public static final CoroutineContext background = kotlinx.coroutines.Dispatchers.getIO();
}

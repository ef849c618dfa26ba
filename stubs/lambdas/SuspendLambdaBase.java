// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (another name).
package lambdas;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaBase extends coroutines.SuspendLambdaBase {
    public SuspendLambdaBase(Continuation c) { super(c); }
}

// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (arity 2; R8 swapped the create arguments).
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendLambdaBase extends SuspendLambda {
    public SuspendLambdaBase(Continuation c) { super(2, c); }

    public abstract Continuation create(Continuation c, Object value);

    @Override
    public Continuation create(Object value, Continuation c) { return create(c, value); }
}

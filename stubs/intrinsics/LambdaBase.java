// Stand-in for kotlin.jvm.internal.Lambda (renamed).
package intrinsics;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    public LambdaBase(int arity) { super(arity); }
}

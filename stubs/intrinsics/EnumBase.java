// Stand-in for kotlin.jvm.internal.Lambda (another name).
package intrinsics;

public abstract class EnumBase extends LambdaBase {
    public EnumBase(int arity) { super(arity); }
}

// Stand-in for kotlin.jvm.internal.Lambda (another name).
package runtime;

public abstract class EnumBase extends intrinsics.LambdaBase {
    public EnumBase(int arity) { super(arity); }
}

// Stand-in for kotlin.jvm.internal.Lambda under its R8 name.
package Z2;

public abstract class h_2 extends intrinsics.LambdaBase {
    public h_2(int arity) { super(arity); }
}

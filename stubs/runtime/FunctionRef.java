// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (renamed).
package runtime;

public abstract class FunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String sig, int flags) { super(arity, receiver, owner, name, sig, flags); }
}

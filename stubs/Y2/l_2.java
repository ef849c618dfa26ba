// Stand-in for kotlin.jvm.functions.Function1 with invoke called as c (R8).
package Y2;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    default Object c(Object p) { return invoke(p); }
}

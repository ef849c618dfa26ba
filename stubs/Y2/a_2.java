// Stand-in for kotlin.jvm.functions.Function0 with invoke renamed to a (R8).
package Y2;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object a();

    default Object invoke() { return a(); }
}

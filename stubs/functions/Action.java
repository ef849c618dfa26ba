// Stand-in for kotlin.jvm.functions.Function0 (another name; the same type as Y2.a_2).
package functions;

public interface Action extends Y2.a_2 {
    Object invoke();

    default Object a() { return invoke(); }
}

// Stand-in for kotlin.jvm.functions.Function1 (another name; the same type as Y2.l_2).
package functions;

public interface Transform extends Y2.l_2 {
}

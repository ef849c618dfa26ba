// Stand-in for kotlin.ResultKt (throwOnFailure, createFailure).
package runtime;

public class ResultsKt {
    public static void throwOnFailure(Object r) { kotlin.ResultKt.throwOnFailure(r); }
    public static Object createFailure(Throwable t) { return kotlin.ResultKt.createFailure(t); }
}

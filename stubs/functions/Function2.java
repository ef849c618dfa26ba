// Stand-in for kotlin.jvm.functions.Function2 typed <Object,Object,Object> (a raw one clashes with SuspendLambda's Function<Object>).
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

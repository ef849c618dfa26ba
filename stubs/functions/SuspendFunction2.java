// Stand-in for kotlin.jvm.functions.Function2 (suspend lambdas; another name).
package functions;

public interface SuspendFunction2 extends Function2 {
}

// Stand-in for kotlin.ResultKt (another name).
package utils;

public final class ResultChecks extends runtime.ResultsKt {
}

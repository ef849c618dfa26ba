// Stand-in for kotlin.ResultKt (another name).
package outcome;

public final class ResultsKt extends runtime.ResultsKt {
}

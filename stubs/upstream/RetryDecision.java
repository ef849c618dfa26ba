// Stand-in for media3 LoadErrorHandlingPolicy.FallbackSelection.
package upstream;

public class RetryDecision {
    public RetryDecision(int type, long exclusionDurationMs) {
    }
}

// Stand-in for media3 LoadErrorHandlingPolicy.FallbackSelection.
package upstream;

public class RetryDecision {
    public final int type;
    public final long exclusionDurationMs;

    public RetryDecision(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}

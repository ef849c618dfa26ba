// Stand-in for media3 LoadErrorHandlingPolicy (no member called through the interface).
package upstream;

public interface RetryPolicy {
}

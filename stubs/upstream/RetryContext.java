// Stand-in for media3 LoadErrorHandlingPolicy.FallbackOptions (isAvailable = isFallbackAvailable).
package upstream;

public class RetryContext {
    public boolean isAvailable(int type) {
        // Always false here, unlike media3.
        return false;
    }
}

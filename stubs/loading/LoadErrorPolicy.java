// Stand-in for media3 DefaultLoadErrorHandlingPolicy (takes the R8 kind number); does nothing.
package loading;

public class LoadErrorPolicy {
    public LoadErrorPolicy(int kind) {
    }
}

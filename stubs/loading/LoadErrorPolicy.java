// Stand-in for media3 DefaultLoadErrorHandlingPolicy (R8 kind number kept).
package loading;

public class LoadErrorPolicy {
    public final int kind;

    public LoadErrorPolicy(int kind) {
        this.kind = kind;
    }
}

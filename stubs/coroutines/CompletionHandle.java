// Stand-in for the bound target of a (Throwable) -> Unit function reference.
package coroutines;

public interface CompletionHandle {
    void onFailure(Throwable t);
}

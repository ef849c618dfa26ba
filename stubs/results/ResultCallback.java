// Stand-in for androidx.activity.result.ActivityResultCallback.
package results;

public interface ResultCallback {
    void onActivityResult(Object result);
}

// Stand-in for androidx.activity.result.ActivityResultLauncher<Intent>: starts the activity for a result with its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) { this.activity = activity; this.requestCode = requestCode; }

    public void launch(Intent intent) { activity.startActivityForResult(intent, requestCode); }
}

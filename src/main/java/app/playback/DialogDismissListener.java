/*
 * Dismiss listener that clears the activity's currentDialog reference, so the activity no longer
 * holds a dialog that has closed.
 */
package app.playback;

import android.content.DialogInterface;

import com.valtario.playerapp1.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.currentDialog = null;
    }
}

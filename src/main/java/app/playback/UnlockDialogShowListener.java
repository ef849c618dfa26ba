/*
 * Once the unlock dialog is shown, binds its -1 view (the value of
 * DialogInterface.BUTTON_POSITIVE) to an UnlockClickListener carrying the field, activity, dialog
 * and callback, then focuses the field so typing can start at once.
 */
package app.playback;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.valtario.playerapp1.MainActivity;
import kotlin.jvm.functions.Function0;

public final class UnlockDialogShowListener implements DialogInterface.OnShowListener {
    public final h.f_2 dialog;

    public final EditText input;

    public final MainActivity activity;

    public final Function0 onUnlocked;

    public UnlockDialogShowListener(h.f_2 appDialog, EditText editText, MainActivity mainActivity, Function0 onUnlockedAction) {
        this.dialog = appDialog;
        this.input = editText;
        this.activity = mainActivity;
        this.onUnlocked = onUnlockedAction;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        h.f_2 appDialog = this.dialog;
        View inputView = this.input;
        // Mode 0 makes UnlockClickListener run the PIN check instead of the track branch.
        appDialog.f(-1).setOnClickListener(new UnlockClickListener(inputView, this.activity, appDialog, this.onUnlocked, 0));
        inputView.requestFocus();
    }
}

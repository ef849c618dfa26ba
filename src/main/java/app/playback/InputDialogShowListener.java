/*
 * Once a dialog is shown, attaches click handlers to the views it returns for -1 and -3 (the
 * values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL) and focuses the text field. Mode 0
 * wires -1 to the PIN check that opens settings; any other mode wires -1 to applying the typed
 * search and -3 to clearing it.
 */
package app.playback;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valtario.playerapp1.MainActivity;

public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final h.f_2 dialog;
    public final EditText input;

    public final MainActivity activity;

    public InputDialogShowListener(h.f_2 appDialog, EditText editText, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.dialog = appDialog;
        this.input = editText;
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        EditText editText = this.input;
        h.f_2 appDialog = this.dialog;
        switch (this.mode) {
            // The PIN handler dismisses the dialog itself only on a match, so a wrong entry leaves
            // the dialog showing with an error.
            case 0:
                appDialog.f(-1).setOnClickListener(new PinCheckClickListener(editText, mainActivity, appDialog));
                editText.requestFocus();
                return;
            default:
                appDialog.f(-1).setOnClickListener(new PinCheckClickListener(mainActivity, editText, appDialog));
                appDialog.f(-3).setOnClickListener(new PaneClickListener(mainActivity, 0, appDialog));
                editText.requestFocus();
                return;
        }
    }
}

/*
 * When the update dialog is shown, binds its -1 view to an UpdateLinkClickListener that opens the
 * update link and, unless keepDialog is set, closes the dialog.
 */
package app.playback;

import android.content.DialogInterface;

import com.valtario.playerapp1.MainActivity;

public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    public final h.f_2 dialog;
    public final MainActivity activity;
    public final AppUpdateInfo updateInfo;
    /**
     * Passed through to the click handler; true leaves the dialog showing after the link has been
     * opened.
     */
    public final boolean keepDialog;

    public UpdateDialogShowListener(AppUpdateInfo appUpdateInfo, MainActivity mainActivity, h.f_2 appDialog, boolean keepDialog) {
        this.dialog = appDialog;
        this.activity = mainActivity;
        this.updateInfo = appUpdateInfo;
        this.keepDialog = keepDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        h.f_2 appDialog = this.dialog;
        appDialog.f(-1).setOnClickListener(new UpdateLinkClickListener(this.updateInfo, this.activity, appDialog, this.keepDialog));
    }
}

/*
 * Opens the update's apkUrl with an ACTION_VIEW intent in a new task, shows a long toast if the
 * launch throws, and then dismisses the dialog unless keepDialog is true.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valtario.playerapp1.MainActivity;
import kotlin.Unit;

public final class UpdateLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AppUpdateInfo updateInfo;
    public final boolean keepDialog;
    public final h.f_2 dialog;

    public UpdateLinkClickListener(AppUpdateInfo appUpdateInfo, MainActivity mainActivity, h.f_2 appDialog, boolean keepDialog) {
        this.activity = mainActivity;
        this.updateInfo = appUpdateInfo;
        this.keepDialog = keepDialog;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.updateInfo.apkUrl)).addFlags(268435456);
        Object result;
        // Any throwable from startActivity, such as ActivityNotFoundException when nothing can
        // handle the URL, becomes a Result failure instead of crashing the click.
        try {
            context.startActivity(intent);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
        }
        if (result instanceof kotlin.Result.Failure) {
            Toast.makeText(context, "Cannot open update link", 1).show();
        }
        // The dialog closes whether or not the launch failed; only keepDialog keeps it open.
        if (!this.keepDialog) {
            this.dialog.dismiss();
        }
    }
}

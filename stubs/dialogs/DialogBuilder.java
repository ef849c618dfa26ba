// Stand-in for androidx.appcompat.app.AlertDialog.Builder (params = P).
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;
    private CharSequence title;
    private View view;

    public DialogBuilder(Context context) { this.context = context; }

    public DialogBuilder setTitle(CharSequence title) { this.title = title; return this; }
    public DialogBuilder setView(View view) { this.view = view; return this; }

    public AppDialog create() {
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(title);
        if (view != null) dialog.setView(view);
        if (params.message != null) dialog.setMessage(params.message);
        button(dialog, DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        button(dialog, DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        button(dialog, DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        return dialog;
    }

    private static void button(AppDialog dialog, int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null) dialog.setButton(which, text, listener);
    }
}

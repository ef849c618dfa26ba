// Stand-in for androidx.appcompat.app.AlertController.AlertParams (message and the three buttons).
package dialogs;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence message, positiveText, negativeText, neutralText;
    public DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
}

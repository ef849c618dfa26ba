// Stand-in for the AlertDialog that dialogs.DialogBuilder creates.
package dialogs;

import android.content.Context;

public class AppDialog extends h.f_2 {
    public AppDialog(Context context) { super(context); }
}

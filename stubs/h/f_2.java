// Stand-in for androidx.appcompat.app.AlertDialog (f = getButton).
package h;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class f_2 extends AlertDialog {
    public f_2(Context context) { super(context); }

    public Button f(int which) { return getButton(which); }
}

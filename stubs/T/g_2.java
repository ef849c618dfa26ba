// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's impl interface; compile only.
package T;

import android.content.ClipDescription;
import android.net.Uri;

public interface g_2 {
    Uri D();
    ClipDescription z();
    Uri p();
    Object B();
    void k();
}

// Stand-in for coil.request.ErrorResult; compile only.
package S1;

import android.graphics.drawable.Drawable;

public final class e_2 {
    public e_2(Drawable drawable, i request, Throwable throwable) { }
}

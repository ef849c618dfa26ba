// Stand-in for coil.util utilities (a = allowInexactSize, b = getDrawableCompat); compile only.
package W1;

import android.graphics.drawable.Drawable;

public final class d_2 {
    public static final Object a = new Object();

    public static boolean a(S1.i request) { return false; }
    public static Drawable b(S1.i request, Drawable drawable, Integer resId, Drawable fallback) {
        return drawable != null ? drawable : resId != null ? request.a.getDrawable(resId) : fallback;
    }
}

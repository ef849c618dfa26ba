// Stand-in for androidx.core.graphics.PaintCompat (a = hasGlyph).
package G;

import android.graphics.Paint;

public final class d_2 {
    public static boolean a(Paint paint, String text) { return paint.hasGlyph(text); }
}

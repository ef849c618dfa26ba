// Stand-in for androidx.appcompat.content.res.AppCompatResources (u = getColorStateList).
package y3;

import android.content.Context;
import android.content.res.ColorStateList;

public final class d_2 {
    /**
     * Needs API 23; AppCompat's works below it too.
     */
    public static ColorStateList u(Context context, int id) { return context.getColorStateList(id); }
}

// Stand-in for androidx.core.content.res.ResourcesCompat.loadFont; compile only.
package F;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class o_2 {
    public static Typeface a(Context context, int id, TypedValue value, int style, n.T_2 callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        return context.getResources().getFont(id);
    }
}

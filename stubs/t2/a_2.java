// Stand-in for androidx.appcompat.content.res.AppCompatResources (i = getDrawable).
package t2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable i(Context context, int id) { return context.getDrawable(id); }
}

// Stand-in for androidx.appcompat.widget.AppCompatDrawableManager (a = its ResourceManagerInternal).
package n;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();
    public final Resources a = new Resources();

    public static t_2 a() { return INSTANCE; }

    // Stand-in for androidx.appcompat.widget.ResourceManagerInternal (f = getDrawable).
    public static final class Resources {
        public Drawable f(Context context, int id, boolean failIfNotKnown) { return context.getDrawable(id); }
    }
}

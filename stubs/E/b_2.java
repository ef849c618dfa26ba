// Stand-in for androidx.core.content.ContextCompat (a = getColor).
package E;

import android.content.Context;

public final class b_2 {
    public static int a(Context context, int id) { return context.getColor(id); }
}

// Stand-in for coil.Coil (a = imageLoader: one shared loader).
package I1;

import android.content.Context;

public final class a_2 {
    private static k_2 loader;

    public static synchronized k_2 a(Context context) {
        if (loader == null) loader = new k_2();
        return loader;
    }
}

// Stand-in for coil.request.Options; compile only.
package S1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class m_2 {
    public final Context a;
    public final Bitmap.Config b;
    public final ColorSpace c;
    public final T1.h_2 d;
    public final T1.g_2 e;
    public final boolean f, g, h;
    public final String i;
    public final Object j, k, l;
    public final b_2 m, n, o;

    public m_2(Context a, Bitmap.Config b, ColorSpace c, T1.h_2 d, T1.g_2 e, boolean f, boolean g, boolean h, String i,
               Object j, Object k, Object l, b_2 m, b_2 n, b_2 o) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h;
        this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o;
    }
}

// Stand-in for coil.request.ImageRequest (a = context, b = data, c = target, placeholder, H/I = error res/drawable, J/K = fallback).
package S1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import java.util.Collections;
import java.util.List;

public final class i {
    public final Context a;
    public final Object b, c;
    public final Integer placeholderRes, H;
    public final Drawable I;
    public Integer J;
    public Drawable K;
    public List l = Collections.emptyList();
    public Bitmap.Config g = Bitmap.Config.ARGB_8888;
    public ColorSpace h;
    public T1.g_2 C = T1.g_2.FIT;
    public boolean q = true, r, s;
    public String f;
    public Object n, o, D;
    public b_2 t, u, v;
    public final Defaults M = new Defaults();

    i(h_2 builder) {
        a = builder.context;
        b = builder.c;
        c = builder.d;
        // Placeholder drawable E is dropped; only the resource id is kept.
        placeholderRes = builder.D;
        H = builder.F;
        I = builder.G;
    }

    // Stand-in for coil.request.DefaultRequestOptions (k = error, l = fallback drawable).
    public static final class Defaults {
        public Drawable k, l;
    }
}

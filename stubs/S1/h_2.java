// Stand-in for coil.request.ImageRequest.Builder (c = data, d = target, D/E = placeholder res/drawable, F/G = error res/drawable, a = build).
package S1;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class h_2 {
    public final Context context;
    public Object c, d, M, N, O;
    public Integer D, F;
    public Drawable E, G;

    public h_2(Context context) { this.context = context; }

    public void b() { }

    public i a() { return new i(this); }
}

/*
 * Static helpers that pass view bounds and transition alpha to an implementation picked once, by
 * Android version, when the class loads.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import E1.D_2;
import E1.E_2;
import E1.b_2;

public abstract class ViewUtils {
    public static D_2 impl;
    public static final b_2 TRANSLATION_ALPHA;

    static {
        // API 29 and later use E_2; earlier versions use D_2.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new E_2();
        } else {
            impl = new D_2();
        }
        TRANSLATION_ALPHA = new b_2(Float.class, "translationAlpha", 5);
        new b_2(Rect.class, "clipBounds", 6);
    }

    public static void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        impl.f0(view, i, i2, i3, i4);
    }

    public static void setTransitionAlpha(View view, int i) {
        impl.X(view, i);
    }
}

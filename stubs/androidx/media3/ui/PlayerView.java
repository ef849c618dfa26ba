// Stand-in for media3-ui PlayerView: a plain FrameLayout; draws nothing (f = hideController).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void f() {
    }
}

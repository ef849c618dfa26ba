// Stand-in for androidx.drawerlayout.widget.DrawerLayout: open = visible, closed = gone (n = isOpen, c = close).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isOpen() { return getVisibility() == VISIBLE; }
    public boolean n() { return isOpen(); }
    public void open() { setVisibility(VISIBLE); }
    /**
     * Ignores animate, unlike DrawerLayout, which slides when true.
     */
    public void close(boolean animate) { setVisibility(GONE); }
    public void c(boolean animate) { close(animate); }
}

// Stand-in for androidx.transition.TransitionManager.MultiListener: on the next frame (or detach) drops the pending root.
package E1;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import app.transition.TransitionManager;

public class r_2 implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public o_2 m;
    public ViewGroup n;

    @Override public boolean onPreDraw() { done(); return true; }
    @Override public void onViewAttachedToWindow(View v) { }
    @Override public void onViewDetachedFromWindow(View v) { done(); }

    private void done() {
        n.getViewTreeObserver().removeOnPreDrawListener(this);
        n.removeOnAttachStateChangeListener(this);
        TransitionManager.pendingSceneRoots.remove(n);
    }
}

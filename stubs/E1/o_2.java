// Stand-in for androidx.transition.Transition (z = start, x = removeListener, w = pause, h = captureValues); animates nothing.
package E1;

import android.view.ViewGroup;

public abstract class o_2 implements Cloneable {
    public void z() { }
    public void x(p_2 listener) { }
    public void w(ViewGroup root) { }
    public void h(ViewGroup root, boolean start) { }

    @Override public o_2 clone() {
        try { return (o_2) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
    }
}

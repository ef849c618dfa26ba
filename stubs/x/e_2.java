// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidgetContainer (E = layout); compile only.
package x;

public class e_2 extends d_2 {
    public int Q, R;

    public void E() { }
}

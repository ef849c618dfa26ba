// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidget; compile only.
package x;

public class d_2 {
    public int[] c0 = new int[2], l = new int[2];
    public float L;
    public boolean w_3;
    public int P;

    public int l() { return 0; }
    public int i() { return 0; }
    public void y(int width) { }
    public void v(int height) { }
}

// Stand-in for androidx.transition.TransitionSet (I = addTransition, m = end, G = start).
package E1;

import java.util.ArrayList;

public class a_2 extends o_2 {
    public ArrayList M;
    public boolean N, P;
    public int O, Q;

    public void I(o_2 transition) { M.add(transition); }
    public void m() { }
    public void G() { }
}

// Stand-in for androidx.transition.TransitionListenerAdapter (a = onTransitionEnd, e = onTransitionStart).
package E1;

public class p_2 {
    public void a(o_2 transition) { }
    public void e(o_2 transition) { }
}

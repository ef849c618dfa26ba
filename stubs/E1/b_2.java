// Stand-in for an androidx.transition.ViewUtils property (kind 5 transitionAlpha, 6 clipBounds); compile only.
package E1;

public class b_2 {
    public b_2(Class type, String name, int kind) { }
}

// Stand-in for androidx.transition.ChangeBounds.
package E1;

public class f_2 extends o_2 {
}

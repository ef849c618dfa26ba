// Stand-in for androidx.transition.ViewUtilsApi29.
package E1;

public class E_2 extends D_2 {
}

// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras; compile only.
package i0;

public class b_2 {
    public final java.util.Map a = new java.util.LinkedHashMap();

    /**
     * Initial extras are dropped; androidx copies them.
     */
    public b_2(U0.d_2 initial) { }
}

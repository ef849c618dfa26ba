// Stand-in for coil.size.Dimension.Undefined; compile only.
package T1;

public final class b_2 {
    public static final b_2 f = new b_2();
}

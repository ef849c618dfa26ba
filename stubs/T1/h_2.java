// Stand-in for coil.size.Size (a = width, b = height); compile only.
package T1;

public final class h_2 {
    public Object a, b;
}

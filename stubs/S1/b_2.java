// Stand-in for coil.request.CachePolicy (m = readEnabled); compile only.
package S1;

public enum b_2 {
    DISABLED;

    public final boolean m = false;
}

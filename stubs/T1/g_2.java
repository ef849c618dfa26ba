// Stand-in for coil.size.Scale; compile only.
package T1;

public enum g_2 {
    FIT
}

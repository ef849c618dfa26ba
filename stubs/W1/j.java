// Stand-in for coil's HardwareBitmapService implementation; compile only.
package W1;

public class j implements i {
    @Override public boolean a(T1.h_2 size) { return false; }
    @Override public boolean b() { return false; }
}

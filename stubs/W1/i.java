// Stand-in for coil.util.HardwareBitmapService; compile only.
package W1;

public interface i {
    boolean a(T1.h_2 size);
    boolean b();
}

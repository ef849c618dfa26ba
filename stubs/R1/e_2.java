// Stand-in for coil.network.NetworkObserver (C = isOnline, d = shutdown).
package R1;

public interface e_2 {
    boolean C();
    void d();
}

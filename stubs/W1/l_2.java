// Stand-in for coil.util.SystemCallbacks (a = register, b = shutdown, q = isOnline); compile only.
package W1;

import java.lang.ref.WeakReference;

public class l_2 {
    public boolean q = true;
    public WeakReference m = new WeakReference(null);

    public void a() { }
    public void b() { }
}

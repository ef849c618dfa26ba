// Stand-in for coil's NetworkObserver callback; compile only.
package R1;

import android.net.ConnectivityManager;

public class f_2 extends ConnectivityManager.NetworkCallback {
}

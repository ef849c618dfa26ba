// Stand-in for okhttp3.CacheControl (wraps a real CacheControl).
package http;

import okhttp3.CacheControl;

public class CachePolicy {
    public static final CachePolicy NETWORK_ONLY = new CachePolicy(CacheControl.FORCE_NETWORK);
    public final CacheControl control;

    public CachePolicy(CacheControl control) { this.control = control; }
}

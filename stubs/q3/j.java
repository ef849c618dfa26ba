// Stand-in for okhttp3.Handshake (a = peerCertificates, R8); compile-only.
package q3;

public class j {
    /**
     * Always empty here, unlike OkHttp.
     */
    public java.util.List a() { return java.util.Collections.emptyList(); }
}

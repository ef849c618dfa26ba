// Stand-in for okhttp3.CertificatePinner (b = certificateChainCleaner, R8); compile-only.
package q3;

public class e_2 {
    public y3.m_2 b;
}

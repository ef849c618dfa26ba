// Stand-in for okhttp3.Address (h = url, R8); compile-only.
package q3;

public class a_2 {
    public m_2 h;
}

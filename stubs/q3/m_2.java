// Stand-in for okhttp3.HttpUrl (R8 field: d host); compile-only.
package q3;

public class m_2 {
    public String d;
}

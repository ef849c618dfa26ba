// Stand-in for okio.Path (see bytes.ResourcePath); compile-only.
package D3;

public class m_2 extends bytes.ResourcePath {
    public m_2(okio.Path path) { super(path); }
}

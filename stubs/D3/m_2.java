// Stand-in for okio.Path under an R8 name; compile-only.
package D3;

public class m_2 {
}

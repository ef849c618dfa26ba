// Stand-in for a font-info entry (weight, italic).
package font;

public class FontEntry {
    public int weight;
    public boolean italic;
}

// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure; compile only.
package y;

public class b_2 {
    public int a, b, c, d, e, f, g;
    public boolean h, i, j;
}

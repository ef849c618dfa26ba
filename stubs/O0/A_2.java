// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer; compile only.
package O0;

public interface A_2 {
    void a(x.d_2 widget, y.b_2 measure);
}

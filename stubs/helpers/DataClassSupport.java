// Stand-in for R8 outlines of Kotlin data-class hashCode/toString code.
package helpers;

public final class DataClassSupport {
    public static int hashStep(int h, int m, String s) { return (h + s.hashCode()) * m; }
    public static String finishString(StringBuilder sb, Object o, String s) { return sb.append(o).append(s).toString(); }
}

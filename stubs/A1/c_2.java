// Stand-in for R8 outlines of Kotlin data-class/concat code, plus R8's throwClassCastExceptionIfNotNull.
package A1;

public final class c_2 {
    public static int d(int h, int m, String s) { return (h + s.hashCode()) * m; }
    public static String g(String s, int i) { return s + i; }
    public static String i(String a, String b) { return a + b; }
    public static String v(String a, String b) { return a + b; }
    public static String k(StringBuilder sb, Object o, String s) { return sb.append(o).append(s).toString(); }
    public static void w(Object o) { if (o != null) throw new ClassCastException(); }
}

// Stand-in for media3 Assertions (f = checkArgument, m = checkState, n = checkStateNotNull).
package o0;

public final class a_2 {
    public static void f(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void m(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static <T> T n(T reference) {
        if (reference == null) throw new IllegalStateException();
        return reference;
    }
}

// Stand-in for androidx.lifecycle.ViewModelProvider.VIEW_MODEL_KEY; compile only.
package j0;

public final class b_2 {
    public static final Object a = new Object();
}

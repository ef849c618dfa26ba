// Stand-in for androidx.lifecycle.SavedStateHandleSupport (h = saved-state view model of an owner); compile only.
package androidx.lifecycle;

public final class M_2 {
    public static Object h(U_2 owner) { return null; }
}

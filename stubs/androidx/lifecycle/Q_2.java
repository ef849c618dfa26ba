// Stand-in for androidx.lifecycle.ViewModel (a = clear); compile only.
package androidx.lifecycle;

public abstract class Q_2 {
    public void a() { }
}

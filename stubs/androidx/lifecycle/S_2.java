// Stand-in for androidx.lifecycle.ViewModelProvider.Factory; compile only.
package androidx.lifecycle;

public interface S_2 {
    Q_2 b(kotlin.reflect.KClass modelClass, i0.b_2 extras);
    Q_2 c(Class modelClass, i0.b_2 extras);
    Q_2 a(Class modelClass);
}

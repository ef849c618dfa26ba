// Stand-in for kotlinx.coroutines.CoroutineDispatcher under its R8 name (type only).
package i3;

public abstract class r_2 extends kotlinx.coroutines.CoroutineDispatcher {
}

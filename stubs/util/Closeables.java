// Stand-in for kotlin.io.CloseableKt.closeFinally (another name).
package util;

public final class Closeables extends runtime.Closeables {
}

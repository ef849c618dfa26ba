// Stand-in for kotlin.Result.exceptionOrNull (R8 name; the real one is not callable from Java).
package M2;

import kotlin.Result;

public final class f_2 {
    public static Throwable a(Object r) { return r instanceof Result.Failure ? ((Result.Failure) r).exception : null; }
}

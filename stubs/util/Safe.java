// Stand-in for kotlin.ResultKt (throwOnFailure, createFailure), plus okio.Okio.buffer(Source).
package util;

import okio.BufferedSource;
import okio.Source;

public final class Safe extends runtime.ResultsKt {
    public static BufferedSource buffer(Source s) { return okio.Okio.buffer(s); }
}

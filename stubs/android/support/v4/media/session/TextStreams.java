// Stand-in for kotlin.io.TextStreamsKt (hands on to the real readText).
package android.support.v4.media.session;

import java.io.BufferedReader;

public final class TextStreams {
    public static String readText(BufferedReader r) { return kotlin.io.TextStreamsKt.readText(r); }
}

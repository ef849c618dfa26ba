// Stand-in for kotlin.text.Charsets under its R8 name.
package h3;

import java.nio.charset.Charset;

public final class b_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}

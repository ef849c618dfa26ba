// Stand-in for kotlin.text.CharsKt.checkRadix, plus OkHttp's String.toMediaType (okhttp3.MediaType.get via http.ContentType).
package text;

import http.ContentType;

public final class TextSupport {
    public static int checkRadix(int r) { return kotlin.text.CharsKt.checkRadix(r); }
    public static ContentType toMediaType(String s) { return new ContentType(s); }
}

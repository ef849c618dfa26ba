// Stand-in for okhttp3.MediaType (wraps MediaType.get).
package http;

import java.util.regex.Pattern;
import okhttp3.MediaType;

public class ContentType {
    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public final MediaType mediaType;

    public ContentType(String text) { mediaType = MediaType.get(text); }
}

// Stand-in for okio.Path (wraps a real Path; bytes as the R8 field).
package bytes;

public class ResourcePath {
    public static final String SEPARATOR = okio.Path.DIRECTORY_SEPARATOR;
    public final okio.Path path;
    public final ByteString bytes;

    public ResourcePath(okio.Path path) {
        this.path = path;
        bytes = new ByteString(path.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public Character driveLetter() { return path.volumeLetter(); }
}

// Stand-in for okio.ByteString (wraps a real ByteString; cachedUtf8 as the R8 field).
package bytes;

public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    public final okio.ByteString bytes;
    public String cachedUtf8;

    public ByteString(byte[] data) { bytes = okio.ByteString.of(data); }

    public static int lastIndexOf(ByteString in, ByteString other) { return in.bytes.lastIndexOf(other.bytes); }

    public static ByteString substring(ByteString in, int begin, int end, int mask) {
        // Ignores end, unlike okio, which stops before it.
        return new ByteString(in.bytes.substring(begin).toByteArray());
    }

    public int size() { return bytes.size(); }

    public String utf8() { return cachedUtf8 != null ? cachedUtf8 : (cachedUtf8 = bytes.utf8()); }
}

// Stand-in for okhttp3.internal.Util.EMPTY_BYTE_ARRAY.
package shared;

public class SharedBytes {
    public static final byte[] value = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
}

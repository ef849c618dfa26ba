// Stand-in for okio's decodeHexDigit.
package internals;

public class HexDigits {
    public static int decodeDigit(char c) {
        int d = Character.digit(c, 16);
        // Also accepts non-ASCII digits, which okio rejects.
        if (d < 0) throw new IllegalArgumentException("Unexpected hex digit: " + c);
        return d;
    }
}

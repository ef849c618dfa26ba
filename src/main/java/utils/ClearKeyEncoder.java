// ClearKey key encoding: a hex or base64 key id or key becomes base64url without padding.
package utils;

import java.util.Base64;

public final class ClearKeyEncoder {
    public static String encodeKey(String key) {
        String h = key.replace("-", "");
        byte[] b;
        // Dashes are dropped first, so a UUID-style id is read as hex. An odd length or a non-hex
        // character falls through to base64. Example: "00ff" becomes the bytes 0x00 0xff and is
        // encoded as "AP8".
        if (!h.isEmpty() && h.length() % 2 == 0 && h.matches("[0-9a-fA-F]+")) {
            b = new byte[h.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        } else {
            try {
                // '+' and '/' are mapped to the URL alphabet so standard base64 decodes too.
                // Trailing '=' padding is accepted.
                b = Base64.getUrlDecoder().decode(key.replace('+', '-').replace('/', '_'));
            } catch (IllegalArgumentException e) {
                return null;
            }
            if (b.length == 0) return null;
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}

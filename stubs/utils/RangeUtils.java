// Stand-in for kotlin.io.CloseableKt.closeFinally, plus the app's ClearKey hex -> base64url (no padding) encoder.
package utils;

import java.util.Base64;

public final class RangeUtils extends runtime.Closeables {
    public static String encodeKey(String hex) {
        String h = hex.replace("-", "");
        if (h.isEmpty() || h.length() % 2 != 0 || !h.matches("[0-9a-fA-F]+")) return null;
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}

// Stand-in for okio.internal.ZipFilesKt helpers; compile-only (entry parsing is not carried).
package zip;

import java.util.LinkedHashMap;
import java.util.List;
import okio.BufferedSource;

public class ZipUtils {
    public static String toHexString(int value) { return "0x" + Integer.toHexString(value); }

    /**
     * Always throws; okio parses the entry.
     */
    public static CentralDirectoryEntry readEntry(BufferedSource source) { throw new UnsupportedOperationException(); }

    public static LinkedHashMap buildIndex(List entries) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object e : entries) map.put(((CentralDirectoryEntry) e).path, e);
        return map;
    }
}

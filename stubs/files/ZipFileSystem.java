// Stand-in for okio.ZipFileSystem; compile-only.
package files;

import java.util.LinkedHashMap;
import okio.FileSystem;
import okio.Path;

public class ZipFileSystem {
    public ZipFileSystem(Path zipPath, FileSystem fileSystem, LinkedHashMap entries) {
    }
}

// Stand-in for okio.ZipFileSystem (holds the zip path, its file system and the entry index); compile-only.
package files;

import java.util.LinkedHashMap;
import okio.FileSystem;
import okio.Path;

public class ZipFileSystem {
    public final Path zipPath;
    public final FileSystem fileSystem;
    public final LinkedHashMap entries;

    public ZipFileSystem(Path zipPath, FileSystem fileSystem, LinkedHashMap entries) {
        this.zipPath = zipPath;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }
}

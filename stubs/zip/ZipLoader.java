// Stand-in for okio.internal.ResourceFileSystem (class loader, system file system, ROOT); compile-only.
package zip;

import okio.FileSystem;
import okio.Path;

public class ZipLoader {
    public static final Path ROOT = Path.get("/");
    public ClassLoader classLoader;
    public FileSystem fileSystem;
}

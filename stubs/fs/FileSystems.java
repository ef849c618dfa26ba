// Stand-in for okio Path.get(File) and ResourceFileSystem.keepPath.
package fs;

import java.io.File;
import java.util.Locale;
import okio.Path;

public class FileSystems {
    public static Path toPath(File file) { return Path.get(file); }

    public static boolean shouldInclude(Path path) { return !path.name().toLowerCase(Locale.ROOT).endsWith(".class"); }
}

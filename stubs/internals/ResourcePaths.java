// Stand-in for okio.internal.ResourceFileSystem.ROOT (see zip.ZipLoader.ROOT).
package internals;

public class ResourcePaths {
    public static final bytes.ResourcePath DEFAULT_PATH = new bytes.ResourcePath(zip.ZipLoader.ROOT);
}

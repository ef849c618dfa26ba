// Stand-in for okio.internal.ZipEntry (path and local header offset); compile-only.
package zip;

public class CentralDirectoryEntry {
    public okio.Path path;
    public long offset;
}

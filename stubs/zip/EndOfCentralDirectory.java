// Stand-in for okio.internal.EocdRecord; compile-only.
package zip;

public class EndOfCentralDirectory {
    public final long entryCount, centralDirectoryOffset;

    public EndOfCentralDirectory(int commentLength, long entryCount, long centralDirectoryOffset) {
        this.entryCount = entryCount;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}

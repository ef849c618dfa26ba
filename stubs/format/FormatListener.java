// Stand-in for a media3 callback interface (handle, adjustTime) implemented by M3uPlaylistParser.
package format;

public interface FormatListener {
    void handle(int value);
    long adjustTime(long timeUs);
}

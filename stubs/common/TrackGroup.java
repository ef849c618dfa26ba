// Stand-in for media3 TrackGroup.
package common;

public class TrackGroup {
    public Format[] formats;
    public int length;

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) if (formats[i] == format) return i;
        return -1;
    }
}

// Stand-in for media3 TrackGroup (as the selection definitions use it).
package media;

public class TrackGroup {
    public common.Format[] formats;
}

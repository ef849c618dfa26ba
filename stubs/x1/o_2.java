// Stand-in for media3-ui PlayerControlView.TrackInformation (a = group, whose b is the TrackGroup; b = trackIndex; c = trackName).
package x1;

public class o_2 {
    public Group a;
    public int b;
    public String c;

    public static class Group {
        public l0.Y_2 b;
    }
}

// Stand-in for media3 TrackGroup (c = type).
package l0;

public class Y_2 {
    public int c;
}

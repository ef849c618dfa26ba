// Stand-in for media3 WebvttCueInfo (a = cue).
package t1;

public class c_2 {
    public n0.b_2 a;
}

// Stand-in for androidx.transition.Fade(mode).
package E1;

public class h_2 extends o_2 {
    public h_2(int mode) { }
}

// Stand-in for media3 ExtractorOutput (s = track, q = endTracks, y = seekMap).
package O0;

public interface r_2 {
    I_2 s(int id, int type);

    void q();

    void y(C_2 seekMap);
}

// Stand-in for media3 TrackSelectionOverride.
package l0;

public class Z_2 {
    public Z_2(Y_2 group, z2.g0_2 trackIndices) {
    }
}

// Stand-in for media3 TrackSelectionParameters.Builder (e = setOverrideForType, g = setTrackTypeDisabled(type, false)).
package J0;

public class i {
    public i(j parameters) {
    }

    public i e(l0.Z_2 override) {
        return this;
    }

    public i g(int trackType) {
        return this;
    }
}

// Stand-in for media3 TrackSelectionParameters.
package J0;

public class j {
    public j(i builder) {
    }
}

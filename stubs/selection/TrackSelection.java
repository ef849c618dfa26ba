// Stand-in for media3 ExoTrackSelection.
package selection;

public interface TrackSelection {
}

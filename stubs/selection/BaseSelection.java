// Stand-in for media3 BaseTrackSelection.
package selection;

import media.TrackGroup;

public abstract class BaseSelection implements TrackSelection {
    public final TrackGroup group;
    public final int[] tracks;

    protected BaseSelection(TrackGroup group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}

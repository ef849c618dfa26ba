// Stand-in for media3 BaseTrackSelection.
package selection;

import media.TrackGroup;

public abstract class BaseSelection implements TrackSelection {
    protected BaseSelection(TrackGroup group, int[] tracks) {
    }
}

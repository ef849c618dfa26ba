// Stand-in for media3 FixedTrackSelection.
package selection;

import media.TrackGroup;

public class FixedSelection extends BaseSelection {
    public FixedSelection(TrackGroup group, int[] tracks) {
        super(group, tracks);
    }
}

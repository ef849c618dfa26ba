// Stand-in for media3 AdaptiveTrackSelection; compile only (addCheckpoints records nothing).
package selection;

import collect.ImmutableList;
import java.util.ArrayList;
import media.TrackGroup;
import upstream.BandwidthMeter;

public class AdaptiveSelection extends BaseSelection {
    public AdaptiveSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter, int minDurationForQualityIncreaseMs,
                             long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, ImmutableList checkpoints) {
        super(group, tracks);
    }

    public static void addCheckpoints(ArrayList builders, long[] bitrates) {
    }
}

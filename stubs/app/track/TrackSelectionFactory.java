// Stand-in for a media3 DefaultTrackSelector track-info factory.
package app.track;

import collect.ImmutableList;
import common.TrackGroup;

public interface TrackSelectionFactory {
    ImmutableList createTrackSelections(int rendererIndex, TrackGroup group, int[] formatSupport);
}

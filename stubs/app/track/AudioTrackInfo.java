// Stand-in for media3 DefaultTrackSelector.AudioTrackInfo; compile only.
package app.track;

import common.TrackGroup;

public class AudioTrackInfo {
    public AudioTrackInfo(int rendererIndex, TrackGroup group, int trackIndex, SelectionParameters parameters, int formatSupport,
                          boolean isSuitableForViewport, SpatializerFormatFilter filter, int selectionEligibility) {
    }
}

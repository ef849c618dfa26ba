/*
 * Builds one AudioTrackInfo per track of a group. All of them share the same
 * SpatializerFormatFilter over the owner, the same parameters, the random flag and a per-type
 * count taken from the thresholds array.
 */
package app.track;

import common.TrackGroup;

import collect.ImmutableList;
import collect.ImmutableListBuilder;
import collect.ImmutableListFactory;

public final class AdaptiveTrackSelectionFactory implements TrackSelectionFactory {
    public final TrackSelectionOwner owner;
    public final SelectionParameters evaluator;
    public final boolean enableRandom;
    public final int[] thresholds;

    public AdaptiveTrackSelectionFactory(TrackSelectionOwner trackSelectionOwner, SelectionParameters selectionParameters, boolean z, int[] iArr) {
        this.owner = trackSelectionOwner;
        this.evaluator = selectionParameters;
        this.enableRandom = z;
        this.thresholds = iArr;
    }

    @Override // track.TrackSelectionFactory
    public final ImmutableList createTrackSelections(int inputValueType, TrackGroup trackGroup, int[] tracks) {
        TrackSelectionOwner trackSelectionOwner = this.owner;
        trackSelectionOwner.getClass();
        SpatializerFormatFilter spatializerFormatFilter = new SpatializerFormatFilter(trackSelectionOwner);
        // inputValueType indexes thresholds directly, so it must be within the array's bounds, or
        // ArrayIndexOutOfBoundsException is thrown.
        int selectAtLeastOneCount = this.thresholds[inputValueType];
        ImmutableListBuilder immutableListBuilder = ImmutableListFactory.builder();
        // The loop runs to trackGroup.length, so tracks must hold at least that many entries.
        // tracks[i] is passed alongside the group position i.
        for (int i = 0; i < trackGroup.length; i++) {
            int track = tracks[i];
            SelectionParameters evaluator = this.evaluator;
            boolean enableRandom = this.enableRandom;
            immutableListBuilder.add(new AudioTrackInfo(inputValueType, trackGroup, i, evaluator, track, enableRandom, spatializerFormatFilter, selectAtLeastOneCount));
        }
        return immutableListBuilder.build();
    }
}

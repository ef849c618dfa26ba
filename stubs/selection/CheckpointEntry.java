// Stand-in for media3 AdaptiveTrackSelection.AdaptationCheckpoint.
package selection;

public class CheckpointEntry {
    public final long totalBandwidth, allocatedBandwidth;

    public CheckpointEntry(long totalBandwidth, long allocatedBandwidth) {
        this.totalBandwidth = totalBandwidth;
        this.allocatedBandwidth = allocatedBandwidth;
    }
}

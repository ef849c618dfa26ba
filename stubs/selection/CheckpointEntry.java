// Stand-in for media3 AdaptiveTrackSelection.AdaptationCheckpoint.
package selection;

public class CheckpointEntry {
    public CheckpointEntry(long totalBandwidth, long allocatedBandwidth) {
    }
}

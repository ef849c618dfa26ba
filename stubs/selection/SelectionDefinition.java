// Stand-in for media3 ExoTrackSelection.Definition.
package selection;

public class SelectionDefinition {
    public int[] tracks;
    public media.TrackGroup group;
}

// Stand-in for media3 DefaultTrackSelector.Parameters.
package app.track;

public class SelectionParameters {
    public boolean constrainAudioChannelCount;
}

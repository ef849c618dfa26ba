// Stand-in for media3 DefaultTrackSelector (the state SpatializerFormatFilter reads).
package app.track;

public class TrackSelectionOwner {
    public final Object lock = new Object();
    public SelectionParameters parameters = new SelectionParameters();
    public boolean deviceIsTv;
    public SpatializerWrapper spatializer;
    public Object audioAttributes;
}

// Stand-in for media3 ExtractorOutput.
package extractor;

public interface ExtractorSink {
    void endTracks();
    TrackSink track(int id, int type);
    void attachListener(SampleListener listener);
}

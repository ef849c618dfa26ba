// Stand-in for media3 DiscardingTrackOutput.
package extractor;

public class NoOpTrackSink implements TrackSink {
}

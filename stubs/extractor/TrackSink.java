// Stand-in for media3 TrackOutput.
package extractor;

public interface TrackSink {
}

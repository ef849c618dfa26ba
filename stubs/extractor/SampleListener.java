// Stand-in for media3 SeekMap.
package extractor;

public interface SampleListener {
}

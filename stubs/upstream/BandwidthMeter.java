// Stand-in for media3 BandwidthMeter.
package upstream;

public interface BandwidthMeter {
}

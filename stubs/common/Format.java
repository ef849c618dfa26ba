// Stand-in for media3 Format (fields the track code reads).
package common;

public class Format {
    public int channelCount = -1, bitrate = -1;
    public String sampleMimeType;
}

// Stand-in for media3 MediaChunkIterator (next, getChunkStartTimeUs, getChunkEndTimeUs).
package extractor;

public interface OutputCallback {
    boolean next();
    long getStartTime();
    long getEndTime();
}

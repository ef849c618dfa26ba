// Stand-in for media3 ExoTrackSelection (the members BaseTrackSelection implements and calls).
package app.track;

import common.Format;
import common.TrackGroup;
import java.util.List;

public interface TrackSelection {
    void disable();
    void enable();
    int evaluateQueueSize(long playbackPositionUs, List queue);
    Format getFormat(int index);
    int getIndexInTrackGroup(int index);
    TrackGroup getTrackGroup();
    Format getSelectedFormat();
    int getSelectedIndexInGroup();
    int getSelectedIndex();
    void onPlaybackSpeed(float speed);
    int length();
    boolean isBlacklisted(int index, long nowMs);
    int indexOf(Format format);
    int indexOfTrack(int indexInTrackGroup);
    boolean blacklist(int index, long durationMs);
}

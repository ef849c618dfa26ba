/*
 * Base for track selections over a subset of a TrackGroup. The chosen formats are stored in
 * comparator order together with their matching indices in the group, and each entry can be
 * excluded until a SystemClock.elapsedRealtime deadline. The selected-format getters map
 * getSelectedIndex() through these sorted arrays. The enable, disable and speed hooks do nothing,
 * and evaluateQueueSize keeps the whole queue.
 */
package app.track;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

import common.TrackGroup;

import common.Format;

import util.Assertions;

import util.Util;

import compare.FormatComparator;

public abstract class BaseTrackSelection implements TrackSelection {
    /**
     * Zero means the hash is not yet computed. A real hash of 0 is simply recomputed on each call.
     */
    public int cachedHashCode;
    public final Format[] formats;
    public final int[] indexInGroup;
    public final int length;
    /**
     * Holds, per entry, the elapsedRealtime in ms before which that entry counts as excluded.
     * Entries start at 0, so none starts excluded while the clock is positive.
     */
    public final long[] blacklistUntil;
    public final TrackGroup trackGroup;

    public BaseTrackSelection(TrackGroup trackGroup, int[] indexes) {
        // At least one index is required. The null check on trackGroup happens through getClass.
        Assertions.checkArgument(indexes.length > 0);
        trackGroup.getClass();
        this.trackGroup = trackGroup;
        this.length = indexes.length;
        this.formats = new Format[this.length];
        for (int i = 0; i < indexes.length; i++) {
            this.formats[i] = trackGroup.formats[indexes[i]];
        }
        // After sorting, indexInGroup is rebuilt from the sorted formats with trackGroup.indexOf,
        // so position i in both arrays describes the same track. The order of the caller's indexes
        // is not kept.
        Arrays.sort(this.formats, new FormatComparator(1));
        this.indexInGroup = new int[this.length];
        int i2 = 0;
        while (true) {
            int length = this.length;
            if (i2 >= length) {
                break;
            }
            this.indexInGroup[i2] = trackGroup.indexOf(this.formats[i2]);
            i2++;
        }
        this.blacklistUntil = new long[length];
    }

    @Override // track.TrackSelection
    public void disable() {
    }

    @Override // track.TrackSelection
    public void enable() {
    }

    @Override // track.TrackSelection
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        return queue.size();
    }

    @Override // track.TrackSelection
    public final Format getFormat(int index) {
        return this.formats[index];
    }

    @Override // track.TrackSelection
    public final int getIndexInTrackGroup(int index) {
        return this.indexInGroup[index];
    }

    @Override // track.TrackSelection
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override // track.TrackSelection
    public final Format getSelectedFormat() {
        return this.formats[getSelectedIndex()];
    }

    @Override // track.TrackSelection
    public final int getSelectedIndexInGroup() {
        return this.indexInGroup[getSelectedIndex()];
    }

    @Override // track.TrackSelection
    public void onPlaybackSpeed(float speed) {
    }

    @Override // track.TrackSelection
    public final int length() {
        return this.indexInGroup.length;
    }

    @Override // track.TrackSelection
    public final boolean isBlacklisted(int index, long nowMs) {
        return this.blacklistUntil[index] > nowMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
        return this.trackGroup.equals(baseTrackSelection.trackGroup) && Arrays.equals(this.indexInGroup, baseTrackSelection.indexInGroup);
    }

    @Override // track.TrackSelection
    public final int indexOf(Format format) {
        for (int i = 0; i < this.length; i++) {
            // Matches by identity rather than equals, so an equal but distinct Format gives -1.
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override // track.TrackSelection
    public final int indexOfTrack(int i) {
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.indexInGroup[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        int iHashCode = System.identityHashCode(this.trackGroup) * 31;
        // Combines the group's identity hash, not its hashCode, with the hash of the index array.
        int iHashCode2 = Arrays.hashCode(this.indexInGroup) + iHashCode;
        this.cachedHashCode = iHashCode2;
        return iHashCode2;
    }

    @Override // track.TrackSelection
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        // Exclusion is applied only if the entry is already excluded or at least one other entry
        // is still usable. For example, with two entries where entry 1 is already excluded,
        // excluding entry 0 returns false and changes nothing.
        boolean zIsBlacklisted = isBlacklisted(index, jElapsedRealtime);
        int i = 0;
        while (true) {
            int i2 = this.length;
            if (i >= i2 || zIsBlacklisted) {
                break;
            }
            zIsBlacklisted = (i == index || isBlacklisted(i, jElapsedRealtime)) ? false : true;
            i++;
        }
        if (!zIsBlacklisted) {
            return false;
        }
        long[] jArr = this.blacklistUntil;
        long jPrevious = jArr[index];
        int i3 = Util.SDK_INT;
        // Math.max keeps any later deadline already set. For example, with now at 1000 and a
        // duration of Long.MAX_VALUE, the sum overflows to a negative value, both XOR terms are
        // negative, and the deadline becomes Long.MAX_VALUE.
        long jSum = jElapsedRealtime + blacklistDurationMs;
        // Saturate at Long.MAX_VALUE when the addition overflows
        jArr[index] = Math.max(jPrevious, ((blacklistDurationMs ^ jSum) & (jElapsedRealtime ^ jSum)) < 0L ? Long.MAX_VALUE : jSum);
        return true;
    }
}

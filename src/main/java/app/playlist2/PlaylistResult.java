/*
 * Immutable outcome of a playlist load: the parsed channels, a label naming where they came from,
 * and the timestamp in milliseconds the load was stamped with.
 */
package app.playlist2;

import kotlin.jvm.internal.Intrinsics;


import app.model.Channel;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistResult {
    public final List<Channel> channels;
    public final String sourceLabel;
    public final long refreshedAtMs;

    /**
     * The list is kept as passed and not copied. The constructor takes the time first, even though
     * the fields are declared as channels, label, time.
     */
    public PlaylistResult(long j, String str, ArrayList arrayList) {
        this.channels = arrayList;
        this.sourceLabel = str;
        this.refreshedAtMs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistResult)) {
            return false;
        }
        PlaylistResult playlistResult = (PlaylistResult) obj;
        if (!Intrinsics.areEqual(this.channels, playlistResult.channels) || !Intrinsics.areEqual(this.sourceLabel, playlistResult.sourceLabel) || this.refreshedAtMs != playlistResult.refreshedAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in channels, then sourceLabel, then refreshedAtMs with a factor of 31. channels
        // and sourceLabel must be non-null, or hashCode throws.
        return Long.hashCode(this.refreshedAtMs) + (this.channels.hashCode() * 31 + this.sourceLabel.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "PlaylistLoadResult(channels=" + this.channels + ", sourceLabel=" + this.sourceLabel + ", refreshedAtMs=" + this.refreshedAtMs + ")";
    }
}

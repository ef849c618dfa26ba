// Stand-in for media3 BaseTrackSelection's comparator (kind 1: higher bitrate first).
package compare;

import common.Format;
import java.util.Comparator;

public class FormatComparator implements Comparator<Format> {
    public FormatComparator(int kind) {
    }

    @Override
    public int compare(Format a, Format b) {
        return Integer.compare(b.bitrate, a.bitrate);
    }
}

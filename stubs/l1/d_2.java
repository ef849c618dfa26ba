// Stand-in for media3 Subtitle (A = getEventTime, F = getEventTimeCount, i = getNextEventTimeIndex, t = getCues).
package l1;

import java.util.List;

public interface d_2 {
    long A(int index);

    int F();

    int i(long timeUs);

    List<n0.b_2> t(long timeUs);
}

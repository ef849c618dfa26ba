// Stand-in for media3 TsPayloadReader.TrackIdGenerator (a = generateNewId, b = getFormatId, d = trackId).
package u1;

public class H_2 {
    public int d;

    public void a() {
        d++;
    }

    public String b() {
        return String.valueOf(d);
    }
}

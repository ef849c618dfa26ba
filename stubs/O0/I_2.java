// Stand-in for media3 TrackOutput (d = format, a = sampleData, e = sampleMetadata).
package O0;

public interface I_2 {
    void d(l0.p_2 format);

    void a(o0.o_2 data, int length, int part);

    void e(long timeUs, int flags, int size, int offset, Object cryptoData);
}

// Stand-in for media3 SubtitleTranscodingTrackOutput; compile only (hands everything to the wrapped output).
package l1;

public class p_2 implements O0.I_2 {
    final O0.I_2 delegate;

    /**
     * The factory is ignored; media3 transcodes subtitle samples.
     */
    public p_2(O0.I_2 delegate, k_2 parserFactory) {
        this.delegate = delegate;
    }

    @Override
    public void d(l0.p_2 format) {
        delegate.d(format);
    }

    @Override
    public void a(o0.o_2 data, int length, int part) {
        delegate.a(data, length, part);
    }

    @Override
    public void e(long timeUs, int flags, int size, int offset, Object cryptoData) {
        delegate.e(timeUs, flags, size, offset, cryptoData);
    }
}

package app.playback;

import kotlin.Unit;

/**
 * Stateless singleton callbacks; a() always returns Unit.INSTANCE, whatever the mode.
 */
public final class UnitProvider extends Z2.h_2 implements Y2.a_2 {
    public static final UnitProvider FIRST = new UnitProvider(0, 0);
    public static final UnitProvider SECOND = new UnitProvider(0, 1);
    public final int mode;

    public UnitProvider(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

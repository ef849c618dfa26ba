/*
 * Function0 for places that need a callback with no effect; the shared instances FIRST and SECOND
 * differ only in mode and give the same result.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Stateless singleton callbacks; invoke() always returns Unit.INSTANCE, whatever the mode.
 */
public final class UnitProvider extends Lambda implements Function0 {
    public static final UnitProvider FIRST = new UnitProvider(0, 0);
    public static final UnitProvider SECOND = new UnitProvider(0, 1);
    public final int mode;

    public UnitProvider(int i, int i2) {
        // The first argument goes to Lambda as the arity; both shared instances use 0, matching
        // the argument-free invoke().
        super(i);
        this.mode = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

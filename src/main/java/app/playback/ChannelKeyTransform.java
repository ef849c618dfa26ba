/*
 * Single-argument functions picked by variant: two XOR character mappings, trimming, a non-blank
 * test, and two-digit hex formatting of a byte.
 */
package app.playback;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class ChannelKeyTransform extends Lambda implements Function1 {
    public static final ChannelKeyTransform XOR_5A = new ChannelKeyTransform(1, 0);
    public static final ChannelKeyTransform TRIM = new ChannelKeyTransform(1, 1);
    public static final ChannelKeyTransform NON_BLANK = new ChannelKeyTransform(1, 2);
    public static final ChannelKeyTransform HEX_BYTE = new ChannelKeyTransform(1, 3);
    public static final ChannelKeyTransform XOR_37 = new ChannelKeyTransform(1, 4);
    public static final ChannelKeyTransform HEX_BYTE_DEFAULT = new ChannelKeyTransform(1, 5);
    /**
     * Selects the switch branch; any variant other than 0 to 4 falls through to the default hex
     * format.
     */
    public final int variant;

    public ChannelKeyTransform(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // Takes any Number, XORs its int value with 0x5a and returns the result as a
                // one-character string.
                return String.valueOf((char) (((Number) value).intValue() ^ 0x5a));
            case 1:
                {
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(text, "it");
                    return StringsKt.trim(text).toString();
                }
            case 2:
                {
                    String text = (String) value;
                    Intrinsics.checkNotNullParameter(text, "it");
                    // Returns a Boolean, true when the text has at least one non-whitespace
                    // character.
                    return !StringsKt.isBlank(text);
                }
            case 3:
                // byteValue keeps the low eight bits and & 0xff reads them as unsigned, so 255
                // gives "ff", 300 gives "2c" and 10 gives "0a".
                return String.format("%02x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(((Number) value).byteValue() & 0xff)}, 1));
            case 4:
                return String.valueOf((char) (((Number) value).intValue() ^ 0x37));
            default:
                return String.format("%02x",
                        Arrays.copyOf(new Object[]{Integer.valueOf(((Number) value).byteValue() & 0xff)}, 1));
        }
    }
}

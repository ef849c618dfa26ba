/*
 * Small wrappers over Android text and window APIs.
 */
package app.playback;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextCompat {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void enableCutoutMode(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, letting the window extend into a cutout
        // along the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params are discarded.
        builder.build();
    }
}

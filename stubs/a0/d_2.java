// Stand-in for androidx.emoji2.text.DefaultGlyphChecker; compile only.
package a0;

import android.text.TextPaint;

public class d_2 implements g_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();
}

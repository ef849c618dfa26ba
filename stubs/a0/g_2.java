// Stand-in for androidx.emoji2.text.EmojiCompat.GlyphChecker; compile only.
package a0;

public interface g_2 {
}

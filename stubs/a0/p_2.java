// Stand-in for androidx.emoji2.text.EmojiProcessor.ProcessorSm (a() = reset, b() = accept single code point); compile only.
package a0;

public class p_2 {
    public final s_2 root;
    public int a, e, f;
    public s_2 c, d;

    public p_2(s_2 root, boolean useEmojiAsDefaultStyle, int[] emojiAsDefaultStyleExceptions) { this.root = root; c = root; }

    public void a() { a = 1; c = root; f = 0; }
    public boolean b() { return false; }
}

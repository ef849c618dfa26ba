// Stand-in for androidx.emoji2.text.EmojiSpan (span class looked up on Editables); compile only.
package a0;

public class w_2 {
}

// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer (c = glyph-check cache bits, c() = metadata item); compile only.
package a0;

public class v_2 {
    public int c;

    public Item c() { return new Item(); }

    // Stand-in for the flatbuffer MetadataItem (a(int) = field offset, a = position, d = buffer).
    public static class Item {
        public int a;
        public Object d = java.nio.ByteBuffer.allocate(0);

        public int a(int field) { return 0; }
    }
}

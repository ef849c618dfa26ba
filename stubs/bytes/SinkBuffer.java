// Stand-in for okio.Buffer (wraps a real Buffer).
package bytes;

public class SinkBuffer {
    public final okio.Buffer buffer = new okio.Buffer();

    public void writeUtf8(String text) { buffer.writeUtf8(text); }
}

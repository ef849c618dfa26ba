// Stand-in for kotlin.Pair (final, so not extended) with its two values as fields.
package base;

public class KeyedChannel {
    public final Object key, value;

    public KeyedChannel(Object key, Object value) { this.key = key; this.value = value; }
}

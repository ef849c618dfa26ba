// Stand-in for kotlin.Pair (another name).
package core;

public final class KeyedChannel extends base.KeyedChannel {
    public KeyedChannel(Object key, Object value) { super(key, value); }
}

// Stand-in for kotlin.collections.EmptyMap (second name).
package collections;

public final class EmptyMaps extends EmptyMap {
}

// Stand-in for kotlin.collections.EmptyMap (third name).
package collection;

public final class EmptyMaps extends collections.EmptyMap {
}

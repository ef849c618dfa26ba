// Stand-in for media3 SubtitleParser.Factory.
package l1;

public interface k_2 {
}

// Stand-in for media3 SeekMap.
package O0;

public interface C_2 {
}

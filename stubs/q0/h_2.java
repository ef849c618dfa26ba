// Stand-in for media3 DataReader.
package q0;

public interface h_2 {
}

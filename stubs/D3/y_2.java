// Stand-in for okio.FileSystem (type only; the served okio.FileSystem is used where members are called).
package D3;

public class y_2 {
}

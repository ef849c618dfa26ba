// Stand-in for coil.request.NullRequestDataException; compile only.
package S1;

public class l_2 extends RuntimeException {
}

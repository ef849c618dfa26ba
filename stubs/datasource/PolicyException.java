// Stand-in for media3 HttpDataSource.CleartextNotPermittedException.
package datasource;

import java.io.IOException;

public class PolicyException extends IOException {
}

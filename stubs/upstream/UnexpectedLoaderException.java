// Stand-in for media3 Loader.UnexpectedLoaderException.
package upstream;

import java.io.IOException;

public class UnexpectedLoaderException extends IOException {
}

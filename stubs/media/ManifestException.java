// Stand-in for media3 ParserException.
package media;

import java.io.IOException;

public class ManifestException extends IOException {
}

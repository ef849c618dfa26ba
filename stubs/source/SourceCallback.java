// Stand-in for media3 Loader.Loadable.
package source;

import java.io.IOException;

public interface SourceCallback {
    void load() throws IOException;
    void cancel();
}

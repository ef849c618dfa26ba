// Stand-in for media3 ExtractorsFactory (g = createExtractors).
package O0;

import android.net.Uri;
import java.util.List;
import java.util.Map;

public interface s_2 {
    p_2[] g(Uri uri, Map<String, List<String>> responseHeaders);
}

// Stand-in for media3 DefaultHttpDataSource.Factory (R8-merged, int kind; q = transferListener): carries request headers.
package j1;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public Object q;
    public Map<String, String> headers = new HashMap<>();

    public e_2(int kind) {
    }

    public e_2 setDefaultRequestProperties(Map<String, String> properties) {
        headers = new HashMap<>(properties);
        return this;
    }
}

// Stand-in for a media3 image-output callback implemented by M3uPlaylistParser.
package render;

import android.graphics.Bitmap;
import image.ImageRequest;
import java.util.Map;

public interface RenderCallback {
    void onImageLoaded(ImageRequest request, Bitmap bitmap, Map metadata, int flags);
    void shutdown();
}

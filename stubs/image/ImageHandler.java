// Stand-in for media3 ImageDecoder-like interface implemented by M3uPlaylistParser.
package image;

public interface ImageHandler {
    ImageResult decode(ImageRequest request);
    void release();
    void flush();
    boolean isSupported();
}

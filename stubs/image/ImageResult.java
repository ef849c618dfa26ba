// Stand-in for a media3 image output type.
package image;

public class ImageResult {
}

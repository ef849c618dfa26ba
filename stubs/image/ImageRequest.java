// Stand-in for a media3 image input type.
package image;

public class ImageRequest {
}

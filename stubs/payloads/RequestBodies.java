// Stand-in for okhttp3.RequestBody.create(String, MediaType).
package payloads;

public class RequestBodies {
    public static okhttp3.RequestBody create(String content, http.ContentType type) {
        return okhttp3.RequestBody.create(content, type.mediaType);
    }
}

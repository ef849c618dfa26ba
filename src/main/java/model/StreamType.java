package model;

/**
 * Container or protocol of a channel's stream, set from playlist hints or guessed from the URL.
 * mimeType is the MIME type handed to the player, null for GENERIC (the player sniffs it).
 */
public enum StreamType {
    /**
     * M4V and MP4 give the player the same MIME type.
     */
    HLS("application/x-mpegURL"), DASH("application/dash+xml"), TS("video/mp2t"), MP4("video/mp4"), M4V("video/mp4"),
    MKV("video/x-matroska"), WEBM("video/webm"), MP3("audio/mpeg"), AAC("audio/aac"), M4A("audio/mp4"), GENERIC(null);

    public final String mimeType;

    StreamType(String mimeType) {
        this.mimeType = mimeType;
    }
}

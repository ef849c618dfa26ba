/*
 * Immutable value holding eleven string fields that describe one stream URL. equals and hashCode
 * go over all eleven fields in declaration order, so two instances are equal only when every field
 * matches, and toString prints every field in that same order.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

public final class StreamUrlInfo {
    public final String rawUrl;
    public final String lowerUrl;
    public final String host;
    public final String path;
    public final String query;
    public final String extension;
    public final String output;
    public final String type;
    public final String format;
    public final String mime;
    public final String contentType;

    /**
     * Arguments are stored as given, with no null check, yet hashCode requires every field to be
     * non-null.
     */
    public StreamUrlInfo(String rawUrl, String lowerUrl, String host, String path, String query, String extension, String output, String type, String format, String mime, String contentType) {
        this.rawUrl = rawUrl;
        this.lowerUrl = lowerUrl;
        this.host = host;
        this.path = path;
        this.query = query;
        this.extension = extension;
        this.output = output;
        this.type = type;
        this.format = format;
        this.mime = mime;
        this.contentType = contentType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamUrlInfo)) {
            return false;
        }
        StreamUrlInfo that = (StreamUrlInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields, while
        // hashCode calls hashCode() on each field and throws NullPointerException if any field is
        // null.
        if (!Intrinsics.areEqual(this.rawUrl, that.rawUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lowerUrl, that.lowerUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, that.host)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, that.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.query, that.query)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extension, that.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.output, that.output)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.format, that.format)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mime, that.mime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, that.contentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash with multiplier 31 over the fields in declaration order, where int
        // overflow wraps silently. Example with two fields whose hashes are 1 and 2: 1*31+2 = 33,
        // which the next step turns into 33*31 plus the next field's hash.
        return (((((((((this.rawUrl.hashCode() * 31 + this.lowerUrl.hashCode()) * 31 + this.host.hashCode()) * 31 + this.path.hashCode()) * 31 + this.query.hashCode()) * 31 + this.extension.hashCode()) * 31 + this.output.hashCode()) * 31 + this.type.hashCode()) * 31 + this.format.hashCode()) * 31 + this.mime.hashCode()) * 31 + this.contentType.hashCode();
    }

    /**
     * Output has the form StreamUrlInfo(rawUrl=..., lowerUrl=..., ..., contentType=...), and
     * StringBuilder.append prints any null field as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StreamUrlInfo(rawUrl=");
        sb.append(this.rawUrl);
        sb.append(", lowerUrl=");
        sb.append(this.lowerUrl);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", extension=");
        sb.append(this.extension);
        sb.append(", output=");
        sb.append(this.output);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", mime=");
        sb.append(this.mime);
        sb.append(", contentType=");
        return sb.append(this.contentType).append(")").toString();
    }
}

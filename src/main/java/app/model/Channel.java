package app.model;

import java.util.Map;
import java.util.Objects;

import model.StreamType;

/**
 * One playlist entry. name, source (stream URL) and category (group) are non-null; the rest may be
 * null. id is derived from source and name, so reloading the same playlist gives the same ids.
 */
public final class Channel {
    public final String name;
    public final String source;
    public final String category;
    public final String logo;
    public final String externalId;
    public final String externalName;
    public final Integer number;
    public final StreamType streamType;
    public final Map<String, String> headers;
    public final String licenseType;
    public final String licenseKey;
    public final String id;

    public Channel(String name, String source, String category, String logo, String externalId, String externalName,
            Integer number, StreamType streamType, Map<String, String> headers, String licenseType, String licenseKey) {
        this.name = name;
        this.source = source;
        this.category = category;
        this.logo = logo;
        this.externalId = externalId;
        this.externalName = externalName;
        this.number = number;
        this.streamType = streamType;
        this.headers = headers;
        this.licenseType = licenseType;
        this.licenseKey = licenseKey;
        // Example: source "s1" and name "News" give id "s1|News". id is not in equals or hashCode.
        this.id = source + "|" + name;
    }

    /**
     * Every field except id is compared. Two entries with the same id but a different logo or
     * number are therefore not equal, and a List.remove on recentChannels will not drop them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel c = (Channel) obj;
        return Objects.equals(name, c.name) && Objects.equals(source, c.source) && Objects.equals(category, c.category)
                && Objects.equals(logo, c.logo) && Objects.equals(externalId, c.externalId)
                && Objects.equals(externalName, c.externalName) && Objects.equals(number, c.number)
                && streamType == c.streamType && Objects.equals(headers, c.headers)
                && Objects.equals(licenseType, c.licenseType) && Objects.equals(licenseKey, c.licenseKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, source, category, logo, externalId, externalName, number, streamType, headers, licenseType,
                licenseKey);
    }

    @Override
    public String toString() {
        return "Channel(name=" + name + ", source=" + source + ", category=" + category + ", number=" + number + ")";
    }
}

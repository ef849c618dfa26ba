// Stand-in for media3 C (DRM scheme UUIDs).
package media;

import java.util.UUID;

public final class MediaConstants {
    public static final UUID CLEARKEY_UUID = new UUID(0xe2719d58a985b3c9L, 0x781ab030af78d30eL);
}

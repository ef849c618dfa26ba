/*
 * Predicate that decides whether an audio Format is acceptable, using the owner's parameters and
 * spatializer state. A format passes outright unless the channel-count constraint is on, the
 * device is not a TV and the format has more than two channels. Such a format passes only if it is
 * a Dolby type with no usable spatialization, or if, on API 32 and up, the platform Spatializer is
 * supported, available and enabled and can spatialize it with the owner's audio attributes.
 */
package app.track;

import android.media.Spatializer;

import common.Format;

import base.Predicate;

import util.Util;

public final class SpatializerFormatFilter implements Predicate {
    public final TrackSelectionOwner owner;

    public SpatializerFormatFilter(TrackSelectionOwner trackSelectionOwner) {
        this.owner = trackSelectionOwner;
    }

    @Override // base.Predicate
    public final boolean apply(Object obj) {
        boolean zM = false;
        Format format = (Format) obj;
        TrackSelectionOwner trackSelectionOwner = this.owner;
        // Holding the owner's lock keeps the parameter and spatializer reads within one call
        // consistent with any writer that uses the same lock.
        synchronized (trackSelectionOwner.lock) {
            if (trackSelectionOwner.parameters.constrainAudioChannelCount && !trackSelectionOwner.deviceIsTv && format.channelCount > 2) {
                String str = format.sampleMimeType;
                boolean z = false;
                if (str != null) {
                    switch (str) {
                        case "audio/eac3-joc":
                        case "audio/ac3":
                        case "audio/ac4":
                        case "audio/eac3":
                            z = true;
                            break;
                        default:
                            z = false;
                            break;
                    }
                }
                // Dolby audio is accepted wherever spatialization is unavailable
                if (z && (Util.SDK_INT < 32 || trackSelectionOwner.spatializer == null || !trackSelectionOwner.spatializer.spatializationSupported)) {
                    zM = true;
                } else if (Util.SDK_INT >= 32) {
                    SpatializerWrapper spatializerWrapper = trackSelectionOwner.spatializer;
                    if (spatializerWrapper != null && spatializerWrapper.spatializationSupported && ((Spatializer) spatializerWrapper.platformSpatializer).isAvailable() && ((Spatializer) trackSelectionOwner.spatializer.platformSpatializer).isEnabled() && trackSelectionOwner.spatializer.canBeSpatialized(trackSelectionOwner.audioAttributes, format)) {
                        zM = true;
                    }
                }
            } else {
                zM = true;
            }
        }
        return zM;
    }
}

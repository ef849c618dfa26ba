// Stand-in for media3 DefaultTrackSelector.SpatializerWrapperV32; compile only.
package app.track;

import common.Format;

public class SpatializerWrapper {
    public boolean spatializationSupported;
    public Object platformSpatializer;

    public boolean canBeSpatialized(Object audioAttributes, Format format) {
        return false;
    }
}

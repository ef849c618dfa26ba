// Stand-in for media3 LocalMediaDrmCallback (R8-merged name; also passed as an audio-sink listener): keeps the key response.
package com.google.android.material.datepicker;

public class h_2 {
    public final byte[] keyResponse;

    public h_2(byte[] keyResponse) {
        this.keyResponse = keyResponse;
    }
}

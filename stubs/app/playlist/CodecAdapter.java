// Stand-in for media3 MediaCodecAdapter under the name PlaylistHelper uses (same type as codec.CodecAdapter).
package app.playlist;

public interface CodecAdapter extends codec.CodecAdapter {
}

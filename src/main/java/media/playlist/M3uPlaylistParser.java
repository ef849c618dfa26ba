/*
 * Bundles an M3U channel-list parser with a set of unrelated static helpers and small interface
 * implementations. parsePlaylist splits the text into directive lines and URL lines. It carries
 * pending headers, DRM fields, group, logo and type hints from #EXTINF and option lines until the
 * next stream URL, and turns each accepted URL into a Channel; parseAttributes, parseQueryParams,
 * parseHeaders, mapHeaderName, firstNonBlankValue and parseStreamType serve that pass.
 * scheduleTimeout and awaitTimeout share the static TimeoutNode queue and its condition: the first
 * inserts nodes in deadline order and the second takes expired ones off the front. The remaining
 * helpers cover hex and UTF-8 byte strings, retry decisions for load errors, a byte-level
 * sorted-label search, codec creation and building fixed or adaptive track selections, while most
 * instance methods return constants.
 */
package media.playlist;

import codec.CodecAdapter;
import codec.CodecConfig;
import codec.CodecListSource;
import codec.CodecProvider;
import codec.LoadErrorInfo;
import app.playlist.PlaylistHelper;

import bytes.ByteString;
import bytes.ResourcePath;
import bytes.SinkBuffer;
import bytes.TimeoutNode;
import bytes.WatchdogThread;

import internals.HexDigits;
import internals.PathBytes;
import internals.ResourcePaths;

import format.FormatListener;

import extractor.ExtractorSink;
import extractor.NoOpTrackSink;
import extractor.OutputCallback;
import extractor.SampleListener;
import extractor.TrackSink;

import source.SourceCallback;

import upstream.BandwidthMeter;
import upstream.RetryContext;
import upstream.RetryDecision;
import upstream.RetryPolicy;
import upstream.UnexpectedLoaderException;

import image.ImageHandler;
import image.ImageRequest;
import image.ImageResult;

import render.RenderCallback;

import app.model.Channel;
import model.StreamType;

import app.playlist2.Directive;
import app.playlist2.InlineDrm;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Result.Failure;
import kotlin.Pair;

import kotlin.ResultKt;

import shared.SharedBytes;

import datasource.HttpException;
import datasource.PolicyException;
import datasource.ReadException;

import media.ManifestException;
import media.TrackGroup;

import common.Util;

import font.FontEntry;

import clock.SntpState;

import selection.AdaptiveSelection;
import selection.BaseSelection;
import selection.CheckpointEntry;
import selection.FixedSelection;
import selection.SelectionDefinition;
import selection.TrackSelection;

import collect.ImmutableList;
import collect.ImmutableListFactory;
import collect.ListBuilder;
import collect.MultimapBuilderImpl;
import collect.MultimapSpec;
import collect.WeightedMultimap;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import publicsuffix.PublicSuffixDatabase;

/**
 * Implements many callback and provider interfaces at once; the only instance state is kind, and
 * most overrides are fixed no-ops or constant answers, so behaviour for a given interface lives in
 * the few methods that have real bodies.
 */
public class M3uPlaylistParser implements CodecProvider, CodecListSource, SourceCallback, RetryPolicy, FormatListener,
        ExtractorSink, OutputCallback, ImageHandler, RenderCallback {
    /**
     * Selects behaviour of endTracks, track and attachListener: the value 18 makes each of them
     * throw UnsupportedOperationException, any other value makes them do nothing or hand back a
     * NoOpTrackSink.
     */
    public final int kind;

    public M3uPlaylistParser(int kind) {
        this.kind = kind;
    }

    /**
     * Decodes two characters per byte, high nibble first, so "1fA0" gives the two bytes 0x1f and
     * 0xa0; an odd-length string is rejected before any decoding.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex));
        }
        int length = hex.length() / 2;
        byte[] result = new byte[length];
        for (int index = 0; index < length; index++) {
            int offset = index * 2;
            // The shifted high digit plus the low digit lies in 0..255 and the byte cast wraps
            // values above 127, so "ff" becomes 255 and is stored as -1.
            result[index] = (byte) ((HexDigits.decodeDigit(hex.charAt(offset)) << 4) + HexDigits.decodeDigit(hex.charAt(offset + 1)));
        }
        return new ByteString(result);
    }

    /**
     * Matching is case-insensitive through Locale.US lowercasing and accepts both short extensions
     * and MIME types, but the value is not trimmed, so " hls" returns null; null means no type
     * hint to every caller in this class.
     */
    public static StreamType parseStreamType(String value) {
        String lowerCase = value.toLowerCase(Locale.US);
        switch (lowerCase) {
            case "aac":
            case "audio/aac":
                return StreamType.AAC;
            case "m4a":
            case "audio/x-m4a":
            case "audio/mp4":
                return StreamType.M4A;
            case "mp3":
            case "audio/mpeg":
            case "audio/mp3":
                return StreamType.MP3;
            case "m3u8":
            case "hls":
            case "application/x-mpegurl":
            case "application/vnd.apple.mpegurl":
                return StreamType.HLS;
            case "mpd":
            case "dash":
            case "application/dash+xml":
                return StreamType.DASH;
            case "ts":
            case "mpegts":
            case "video/mp2t":
                return StreamType.TS;
            case "mp4":
            case "video/mp4":
                return StreamType.MP4;
            default:
                return null;
        }
    }

    /**
     * Encodes with UTF-8 and seeds cachedUtf8 with the source string, so the returned ByteString
     * carries both the bytes and the text form from the start.
     */
    public static ByteString encodeUtf8(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        ByteString byteString = new ByteString(bytes);
        byteString.cachedUtf8 = text;
        return byteString;
    }

    private final void prepare() {}

    /**
     * Keys are tried in the order given and each is lowercased before lookup, so the map must use
     * lowercase keys, as parseAttributes and parseQueryParams produce. Missing and blank values
     * are skipped and the first non-blank value is returned untrimmed. Example: map
     * {"type":"hls","stream_type":" "} with keys manifest_type, stream_type, type skips the
     * missing and the blank entry and returns "hls"; no hit returns null.
     */
    public static String firstNonBlankValue(LinkedHashMap map, String... keys) {
        String result = null;
        for (String key : keys) {
            String value = (String) map.get(key.toLowerCase(Locale.US));
            if (value != null && !StringsKt.isBlank(value)) {
                result = value;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Writes the text into a fresh buffer as UTF-8 and lets PathBytes.toPath build the path from
     * it, with normalize passed through unchanged.
     */
    public static ResourcePath fromString(String path, boolean normalize) {
        ByteString separator = PathBytes.SEPARATOR;
        SinkBuffer sinkBuffer = new SinkBuffer();
        sinkBuffer.writeUtf8(path);
        return PathBytes.toPath(sinkBuffer, normalize);
    }

    /**
     * Uses the File's string form and never normalizes it.
     */
    public static ResourcePath fromFile(File file) {
        String separator = ResourcePath.SEPARATOR;
        String path = file.toString();
        return fromString(path, false);
    }

    /**
     * Only an HttpException with status 403, 404, 410, 416, 500 or 503 gets a decision. If the
     * context reports option 1 available the result pairs 1 with 300000 ms, otherwise option 2
     * with 60000 ms. Every other case, including non-HTTP errors, returns null. The exception
     * field is cast to IOException, so any other Throwable type there fails with
     * ClassCastException.
     */
    public static RetryDecision getRetryPolicy(RetryContext retryContext, LoadErrorInfo loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.exception;
        if (exception instanceof HttpException) {
            int responseCode = ((HttpException) exception).responseCode;
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                    || responseCode == 500 || responseCode == 503) {
                if (retryContext.isAvailable(1)) {
                    return new RetryDecision(1, 300000L);
                }
                if (retryContext.isAvailable(2)) {
                    return new RetryDecision(2, 60000L);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds a new Path holding one straight segment from the start point to the end point.
     */
    public static Path makeLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Manifest, file-not-found, policy and unexpected-loader errors return the sentinel
     * -9223372036854775807 at once. Otherwise the cause chain is walked; a ReadException with code
     * 2008 anywhere in it also yields the sentinel. Reaching the end of the chain gives a linear
     * delay capped at 5000 ms: errorCount 1 gives 0, 3 gives 2000, and 10 or more gives 5000.
     */
    public static long getRetryDelay(LoadErrorInfo loadErrorInfo) {
        Throwable cause = (IOException) loadErrorInfo.exception;
        if (!(cause instanceof ManifestException) && !(cause instanceof FileNotFoundException)
                && !(cause instanceof PolicyException) && !(cause instanceof UnexpectedLoaderException)) {
            int defaultCode = ReadException.DEFAULT_CODE;
            while (true) {
                if (cause == null) {
                    return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
                }
                if (cause instanceof ReadException && ((ReadException) cause).errorCode == 2008) {
                    break;
                }
                // Moves one level down the cause chain; the loop ends when getCause returns null,
                // which triggers the delay computation above.
                cause = cause.getCause();
            }
        }
        return -9223372036854775807L;
    }

    /**
     * The key is trimmed and lowercased, then aliases collapse onto canonical names, so "UA" and
     * "http-user-agent" both give "User-Agent". Stream-type and DRM keys return null so they never
     * become request headers. Any other non-blank key is returned trimmed with its case kept, so "
     * X-Token " gives "X-Token"; a blank key gives null.
     */
    public static String mapHeaderName(String name) {
        String trimmed = StringsKt.trim(name).toString();
        String key = trimmed.toLowerCase(Locale.US);
        switch (key) {
            case "ua":
            case "user-agent":
            case "useragent":
            case "http-user-agent":
            case "inputstream.adaptive.user_agent":
                return "User-Agent";
            case "referer":
            case "referrer":
            case "http-referer":
            case "http-referrer":
                return "Referer";
            case "origin":
            case "http-origin":
                return "Origin";
            case "cookie":
            case "http-cookie":
                return "Cookie";
            case "type":
            case "stream_type":
            case "manifest_type":
                return null;
            case "license_type":
            case "drm_type":
            case "drm_license_type":
            case "keyformat":
                return null;
            case "license_key":
            case "drm_key":
            case "clearkey":
            case "drm_license_key":
                return null;
            case "kid":
            case "keyid":
            case "key_id":
                return null;
            case "key":
            case "clear_key":
            case "drm_clear_key":
                return null;
            case "authorization":
                return "Authorization";
            default:
                // Unknown keys are passed through as header names
                String value = StringsKt.trim(name).toString();
                if (StringsKt.isBlank(value)) {
                    return null;
                }
                return value;
        }
    }

    /**
     * Runs in two stages: first the text is cut into trimmed, non-blank pieces, then a single pass
     * keeps pending per-entry state. That state holds headers, type hint, DRM fields, group and
     * logo, set by directive lines and consumed by the next URL line. #EXTINF starts a new entry
     * and resets headers and DRM fields, so option lines only take effect when placed between
     * #EXTINF and its URL. URLs with an unlisted scheme are dropped, and the result is the
     * accepted channels in input order.
     */
    public static ArrayList parsePlaylist(String playlist) throws IOException {
        // Splits lines where several directives were glued together on one line
        Regex regex = new Regex("\\s+(?=#EXTINF|#KODIPROP|#EXTVLCOPT|#EXTHTTP|#EXTGRP|#EXTLOGO|#EXTIMG)");
        // lineSequence splits on \n, \r\n and \r, so files with any of these line endings yield
        // the same lines.
        Iterable lines = SequencesKt.toList(StringsKt.lineSequence(playlist));
        ArrayList pieces = new ArrayList<>();
        for (String line : (Iterable<String>) lines) {
            // The lookahead keeps each directive tag in its own piece and only the whitespace
            // before it is consumed; "x #EXTGRP:News" becomes "x" and "#EXTGRP:News".
            Iterable parts = regex.split(line, 0);
            ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : (Iterable<String>) parts) {
                trimmedParts.add(StringsKt.trim(part).toString());
            }
            CollectionsKt.addAll(pieces, trimmedParts);
        }
        // Blank pieces are dropped here, so the main loop never sees empty lines and an empty
        // playlist returns an empty list.
        ArrayList nonBlank = new ArrayList<>();
        for (Object piece : pieces) {
            if (!StringsKt.isBlank((String) piece)) {
                nonBlank.add(piece);
            }
        }
        ArrayList channels = new ArrayList<>();
        // Headers collected from #EXTVLCOPT, #KODIPROP and #EXTHTTP lines; later lines with the
        // same header name replace earlier values, and the map is cleared at each #EXTINF and
        // after each URL line.
        LinkedHashMap headers = new LinkedHashMap<>();
        // The most recent #EXTINF line, kept whole so its name, number and attributes can be read
        // when the URL arrives; null when the URL has no preceding #EXTINF.
        String extinfLine = null;
        StreamType streamType = null;
        String licenseType = null;
        String licenseKey = null;
        String keyId = null;
        String clearKey = null;
        String groupName = null;
        String logoUrl = null;
        for (String entry : (ArrayList<String>) nonBlank) {
            String line = StringsKt.trim(entry).toString();
            if (!StringsKt.isBlank(line)) {
                // Every line other than #EXTINF goes through this branch; the #EXTINF handling is
                // in the else part near the end of the loop.
                if (!StringsKt.startsWith(line, "#EXTINF", true)) {
                    boolean isGroup = StringsKt.startsWith(line, "#EXTGRP", true);
                    // Declared for the whole iteration so the URL-type guess below can compare
                    // against it; it stays empty unless the URL carries an "extension" query
                    // parameter.
                    String extension = "";
                    if (isGroup) {
                        // Takes the text after the first ':'; a blank value leaves any earlier
                        // group untouched.
                        String value = StringsKt.trim(StringsKt.substringAfter(line, ':', "")).toString();
                        if (!StringsKt.isBlank(value)) {
                            groupName = value;
                        }
                        continue;
                    }
                    // #EXTLOGO and #EXTIMG both set the fallback logo, which is used only when the
                    // #EXTINF has no tvg-logo attribute.
                    if (StringsKt.startsWith(line, "#EXTLOGO", true) || StringsKt.startsWith(line, "#EXTIMG", true)) {
                        String value = StringsKt.trim(StringsKt.substringAfter(line, ':', "")).toString();
                        if (!StringsKt.isBlank(value)) {
                            logoUrl = value;
                        }
                        continue;
                    }
                    // Each option line carries one key=value pair and is turned into a Directive.
                    // Example: "#KODIPROP:inputstream.adaptive.license_type=clearkey" gives the
                    // key "inputstream.adaptive.license_type" and the value "clearkey", which
                    // becomes a pending license type.
                    if (StringsKt.startsWith(line, "#EXTVLCOPT", true) || StringsKt.startsWith(line, "#KODIPROP", true)) {
                        String option = StringsKt.trim(StringsKt.substringAfter(line, ':', "")).toString();
                        Directive playbackOptions;
                        if (StringsKt.isBlank(option)) {
                            playbackOptions = null;
                        } else {
                            int separatorIndex = StringsKt.indexOf(option, '=', 0, false);
                            // A missing '=' or one at index 0, where the key would be empty, makes
                            // the line carry no directive.
                            if (separatorIndex <= 0) {
                                playbackOptions = null;
                            } else {
                                String rawKey = option.substring(0, separatorIndex);
                                String trimmedKey = StringsKt.trim(rawKey).toString();
                                String optionKey = trimmedKey.toLowerCase(Locale.US);
                                String rawValue = option.substring(separatorIndex + 1);
                                // Surrounding double or single quotes are stripped after trimming,
                                // so http-user-agent="VLC" yields VLC; a value that is empty after
                                // this yields no directive.
                                String optionValue = StringsKt.trim(StringsKt.trim(rawValue).toString(), '"', '\'');
                                if (StringsKt.isBlank(optionValue)) {
                                    playbackOptions = null;
                                } else {
                                    LinkedHashMap optionHeaders = new LinkedHashMap<>();
                                    String headerName;
                                    // Maps option-key aliases to canonical header names; unlisted
                                    // keys add no single header but may still match the suffix
                                    // rules below.
                                    switch (optionKey) {
                                        case "http-user-agent":
                                            headerName = "User-Agent";
                                            break;
                                        case "http-referrer":
                                            headerName = "Referer";
                                            break;
                                        case "inputstream.adaptive.user_agent":
                                            headerName = "User-Agent";
                                            break;
                                        case "http-referer":
                                            headerName = "Referer";
                                            break;
                                        case "authorization":
                                            headerName = "Authorization";
                                            break;
                                        case "cookie":
                                            headerName = "Cookie";
                                            break;
                                        case "origin":
                                            headerName = "Origin";
                                            break;
                                        case "http-cookie":
                                            headerName = "Cookie";
                                            break;
                                        case "referrer":
                                            headerName = "Referer";
                                            break;
                                        case "http-origin":
                                            headerName = "Origin";
                                            break;
                                        case "ua":
                                            headerName = "User-Agent";
                                            break;
                                        case "useragent":
                                            headerName = "User-Agent";
                                            break;
                                        case "user-agent":
                                            headerName = "User-Agent";
                                            break;
                                        case "referer":
                                            headerName = "Referer";
                                            break;
                                        case "inputstream.adaptive.stream_headers.referer":
                                            headerName = "Referer";
                                            break;
                                        default:
                                            headerName = null;
                                            break;
                                    }
                                    if (headerName != null) {
                                        optionHeaders.put(headerName, optionValue);
                                    }
                                    // A key ending in "headers" (which also covers
                                    // "stream_headers") holds a whole header list. Example:
                                    // "inputstream.adaptive.stream_headers=User-Agent=X&Referer=Y"
                                    // splits at the first '=' only, and parseHeaders turns the
                                    // rest into User-Agent X and Referer Y.
                                    if (StringsKt.endsWith(optionKey, "stream_headers", false) || StringsKt.endsWith(optionKey, "headers", false)) {
                                        optionHeaders.putAll(parseHeaders(optionValue));
                                    }
                                    StreamType optionType;
                                    // Type, license type, license key and key id are all chosen by
                                    // key suffix, so one key can fill more than one field, and
                                    // parseStreamType may still return null for an unknown value.
                                    if (!StringsKt.endsWith(optionKey, "manifest_type", false) && !StringsKt.endsWith(optionKey, "stream_type", false)
                                            && !StringsKt.endsWith(optionKey, "mime_type", false) && !optionKey.equals("mimetype")) {
                                        optionType = null;
                                    } else {
                                        optionType = parseStreamType(optionValue);
                                    }
                                    String optionLicenseType;
                                    if (!StringsKt.endsWith(optionKey, "license_type", false) && !StringsKt.endsWith(optionKey, "drm_type", false)
                                            && !StringsKt.endsWith(optionKey, "keyformat", false)) {
                                        optionLicenseType = null;
                                    } else {
                                        optionLicenseType = optionValue;
                                    }
                                    String optionLicenseKey;
                                    if (!StringsKt.endsWith(optionKey, "license_key", false) && !StringsKt.endsWith(optionKey, "drm_key", false)
                                            && !StringsKt.endsWith(optionKey, "clearkey", false)) {
                                        optionLicenseKey = null;
                                    } else {
                                        optionLicenseKey = optionValue;
                                    }
                                    String optionKeyId;
                                    if (!StringsKt.endsWith(optionKey, "kid", false) && !StringsKt.endsWith(optionKey, "key_id", false)
                                            && !StringsKt.endsWith(optionKey, "keyid", false)) {
                                        optionKeyId = null;
                                    } else {
                                        optionKeyId = optionValue;
                                    }
                                    // From here on optionValue holds the clear key: it survives
                                    // only for keys ending in "clear_key" or equal to "key" and is
                                    // nulled otherwise.
                                    if (!StringsKt.endsWith(optionKey, "clear_key", false) && !optionKey.equals("key")) {
                                        optionValue = null;
                                    }
                                    // A line matching none of the rules produces no directive and
                                    // changes no state.
                                    if (optionHeaders.isEmpty() && optionType == null && optionLicenseType == null
                                            && optionLicenseKey == null && optionKeyId == null && optionValue == null) {
                                        playbackOptions = null;
                                    } else {
                                        playbackOptions = new Directive(optionHeaders, optionType, optionLicenseType,
                                                optionLicenseKey, optionKeyId, optionValue);
                                    }
                                }
                            }
                        }
                        // Merges the directive into the pending state: headers are added over
                        // existing ones, and each non-null field replaces the pending value while
                        // null fields keep what was there.
                        if (playbackOptions != null) {
                            headers.putAll(playbackOptions.headers);
                            StreamType optionType = playbackOptions.typeHint;
                            if (optionType != null) {
                                streamType = optionType;
                            }
                            String optionLicenseType = playbackOptions.drmLicenseType;
                            licenseType = optionLicenseType != null ? optionLicenseType : licenseType;
                            String optionLicenseKey = playbackOptions.drmLicenseKey;
                            if (optionLicenseKey != null) {
                                licenseKey = optionLicenseKey;
                            }
                            String optionKeyId = playbackOptions.drmKid;
                            if (optionKeyId != null) {
                                keyId = optionKeyId;
                            }
                            String optionClearKey = playbackOptions.drmKey;
                            if (optionClearKey != null) {
                                clearKey = optionClearKey;
                            }
                        }
                        continue;
                    }
                    // #EXTHTTP carries a JSON-like object that is read with a regex, not a JSON
                    // parser. The outer braces are stripped, and every name:value pair whose value
                    // is quoted is mapped through mapHeaderName. Example:
                    // {"user-agent":"X","cookie":"a=b"} gives User-Agent X and Cookie a=b.
                    // Unquoted values such as numbers are not matched, and a value cannot contain
                    // a quote character.
                    boolean isHttp = StringsKt.startsWith(line, "#EXTHTTP", true);
                    Map httpHeaders = MapsKt.emptyMap();
                    if (isHttp) {
                        String json = StringsKt.trim(StringsKt.trim(StringsKt.substringAfter(line, ':', "")).toString(), '{', '}');
                        if (!StringsKt.isBlank(json)) {
                            httpHeaders = new LinkedHashMap<>();
                            Sequence matches = new Regex("[\\\"']?([^\\\"':,]+)[\\\"']?\\s*:\\s*[\\\"']([^\\\"']+)[\\\"']").findAll(
                                    json, 0);
                            Iterator iterator = matches.iterator();
                            while (iterator.hasNext()) {
                                MatchResult match = (MatchResult) iterator.next();
                                String headerName = mapHeaderName((String) match.getGroupValues().get(1));
                                if (headerName != null) {
                                    httpHeaders.put(headerName, StringsKt.trim((String) match.getGroupValues().get(2)).toString());
                                }
                            }
                        }
                        headers.putAll(httpHeaders);
                        continue;
                    }
                    // Any other '#' line, such as the #EXTM3U header, is skipped without touching
                    // the pending state.
                    if (StringsKt.startsWith(line, "#", false)) {
                        continue;
                    }
                    // A stream URL, optionally followed by "|" and extra parameters
                    String url = StringsKt.trim(StringsKt.substringBefore(line, "|", line)).toString();
                    String pipeHeaders = (String) CollectionsKt.getOrNull(StringsKt.split(line, new String[]{"|"}, false, 0), 1);
                    // Without a pipe this falls back to httpHeaders, which on a URL line is still
                    // the empty map set above, so only the accumulated headers apply.
                    Map urlHeaders = pipeHeaders == null ? httpHeaders : parseHeaders(pipeHeaders);
                    // The same pipe segment is parsed a second time for type and DRM parameters,
                    // which parseHeaders would have dropped via mapHeaderName.
                    String pipeOptions = (String) CollectionsKt.getOrNull(StringsKt.split(line, new String[]{"|"}, false, 0), 1);
                    InlineDrm urlOptions;
                    if (pipeOptions == null) {
                        urlOptions = new InlineDrm(null, null, null, null, null);
                    } else {
                        LinkedHashMap params = parseQueryParams(pipeOptions);
                        // Example: "|manifest_type=mpd&kid=ab&key=cd" gives the type DASH, the key
                        // id "ab" and the clear key "cd"; the parameter lookup names use
                        // underscores, unlike the hyphenated #EXTINF attribute names.
                        String typeValue = firstNonBlankValue(params, "manifest_type", "stream_type", "type");
                        StreamType urlType = typeValue != null ? parseStreamType(typeValue) : null;
                        String urlLicenseType = firstNonBlankValue(params, "license_type", "drm_license_type", "drm_type", "keyformat");
                        String urlLicenseKey = firstNonBlankValue(params, "license_key", "drm_license_key", "drm_key", "clearkey");
                        String urlKeyId = firstNonBlankValue(params, "kid", "key_id", "keyid", "drm_kid");
                        String urlClearKey = firstNonBlankValue(params, "key", "clear_key", "drm_clear_key");
                        urlOptions = new InlineDrm(urlType, urlLicenseType, urlLicenseKey, urlKeyId, urlClearKey);
                    }
                    String name;
                    // The name is the text after the first comma of the #EXTINF line; a missing
                    // #EXTINF or a blank name leaves it null so the URL fallback below applies.
                    if (extinfLine == null || StringsKt.isBlank(name = StringsKt.trim(StringsKt.substringAfter(extinfLine, ',', "")).toString())) {
                        name = null;
                    }
                    if (name == null) {
                        name = StringsKt.substringAfterLast(url, '/', url);
                    }
                    // Key material given on the URL line overrides values from #EXTINF attributes
                    // and option lines.
                    String urlLicenseKey = urlOptions.licenseKey;
                    if (urlLicenseKey != null) {
                        licenseKey = urlLicenseKey;
                    }
                    String urlKeyId = urlOptions.kid;
                    if (urlKeyId != null) {
                        keyId = urlKeyId;
                    }
                    String urlClearKey = urlOptions.key;
                    if (urlClearKey != null) {
                        clearKey = urlClearKey;
                    }
                    // Either the license key itself or "kid:key"
                    String drmKey = licenseKey != null && !StringsKt.isBlank(licenseKey) ? StringsKt.trim(licenseKey).toString()
                            : keyId != null && !StringsKt.isBlank(keyId) && clearKey != null && !StringsKt.isBlank(clearKey)
                            ? StringsKt.trim(keyId).toString() + ":" + StringsKt.trim(clearKey).toString() : null;
                    String lowerUrl = url.toLowerCase(Locale.US);
                    if (!StringsKt.startsWith(lowerUrl, "http://", false) && !StringsKt.startsWith(lowerUrl, "https://", false)
                            && !StringsKt.startsWith(lowerUrl, "rtmp://", false) && !StringsKt.startsWith(lowerUrl, "rtsp://", false)
                            && !StringsKt.startsWith(lowerUrl, "udp://", false) && !StringsKt.startsWith(lowerUrl, "rtp://", false)
                            && !StringsKt.startsWith(lowerUrl, "file://", false) && !StringsKt.startsWith(lowerUrl, "content://", false)) {
                        headers.clear();
                    } else {
                        Integer number;
                        if (extinfLine != null) {
                            // Number attributes are tried in this priority order; when none is
                            // present or usable, the channel's position in the list is used
                            // instead.
                            String numberValue = firstNonBlankValue(parseAttributes(extinfLine), "tvg-chno", "tvg-ch-num", "tvg-ch-number", "channel-number",
                                    "channel_number", "ch-number", "ch_number", "channel-id", "channel_id", "number",
                                    "chno", "lcn");
                            if (numberValue != null) {
                                // Keeps the part before the first '.' and then only its digits, so
                                // "12.5" gives 12 and "CH-07" gives 7. toIntOrNull returns null
                                // for an empty or too-long digit string, and zero is rejected too,
                                // so "0" falls back to the position.
                                String wholePart = StringsKt.substringBefore(StringsKt.trim(numberValue).toString(), '.', StringsKt.trim(numberValue).toString());
                                StringBuilder builder = new StringBuilder();
                                int length = wholePart.length();
                                for (int index = 0; index < length; index++) {
                                    char charAt = wholePart.charAt(index);
                                    if (Character.isDigit(charAt)) {
                                        builder.append(charAt);
                                    }
                                }
                                String digits = builder.toString();
                                number = StringsKt.toIntOrNull(digits);
                                if (number == null || number.intValue() <= 0) {
                                    number = null;
                                }
                            } else {
                                number = null;
                            }
                        } else {
                            number = null;
                        }
                        // The fallback is one more than the channels already accepted, so the
                        // first unnumbered channel gets 1. Explicit numbers and positions are not
                        // checked against each other and may repeat.
                        int position = number != null ? number.intValue() : channels.size() + 1;
                        // A URL ending in '/' makes the fallback name empty, which becomes
                        // "Untitled Channel" here.
                        if (StringsKt.isBlank(name)) {
                            name = "Untitled Channel";
                        }
                        // getAttribute re-parses the #EXTINF line on each call and returns null
                        // when there was no #EXTINF. The group comes from the group-title
                        // attribute first, then #EXTGRP, then "Live".
                        String groupTitle = getAttribute(extinfLine, "group-title");
                        String group = groupTitle == null ? groupName == null ? "Live" : groupName : groupTitle;
                        String tvgLogo = getAttribute(extinfLine, "tvg-logo");
                        String logo = tvgLogo == null ? logoUrl : tvgLogo;
                        String tvgId = getAttribute(extinfLine, "tvg-id");
                        String tvgName = getAttribute(extinfLine, "tvg-name");
                        Integer channelNumber = position;
                        // The type comes from the URL pipe parameters first, then from a pending
                        // option-line hint, and only when both are absent is it guessed from the
                        // URL text.
                        StreamType urlType = urlOptions.typeHint;
                        if (urlType == null) {
                            if (streamType == null) {
                                // Guess the stream type from the URL
                                String lowerCase = url.toLowerCase(Locale.US);
                                Object parsed;
                                try {
                                    // Uri.parse is wrapped in a Kotlin Result so any throw turns
                                    // into a null uri; the query-parameter checks then see empty
                                    // strings and only the substring tests on the URL apply.
                                    parsed = Uri.parse(url);
                                } catch (Throwable e) {
                                    parsed = ResultKt.createFailure(e);
                                }
                                if (parsed instanceof Failure) {
                                    parsed = null;
                                }
                                Uri uri = (Uri) parsed;
                                String outputParam;
                                String output;
                                if (uri != null && (outputParam = uri.getQueryParameter("output")) != null) {
                                    output = outputParam.toLowerCase(Locale.US);
                                } else {
                                    output = null;
                                }
                                if (output == null) {
                                    output = "";
                                }
                                String typeParam;
                                String type;
                                if (uri != null && (typeParam = uri.getQueryParameter("type")) != null) {
                                    type = typeParam.toLowerCase(Locale.US);
                                } else {
                                    type = null;
                                }
                                if (type == null) {
                                    type = "";
                                }
                                String extensionParam;
                                String extensionValue;
                                if (uri != null && (extensionParam = uri.getQueryParameter("extension")) != null) {
                                    extensionValue = extensionParam.toLowerCase(Locale.US);
                                } else {
                                    extensionValue = null;
                                }
                                if (extensionValue != null) {
                                    extension = extensionValue;
                                }
                                // Checks run in a fixed order: HLS, DASH, TS and MP4, then the
                                // movie/series path pattern, M4V, MKV, WEBM, MP3, AAC, M4A and
                                // finally GENERIC. Every contains test is a plain substring test
                                // on the whole lowercased URL, host and query included, so the
                                // first listed match decides the type.
                                if (!StringsKt.contains(lowerCase, ".m3u8", false)
                                        && !CollectionsKt.listOf(new String[]{"m3u8", "hls"}).contains(output)
                                        && !type.equals("hls") && !extension.equals("m3u8")
                                        && !StringsKt.contains(lowerCase, "format=m3u8", false)) {
                                    if (!StringsKt.contains(lowerCase, ".mpd", false) && !output.equals("mpd") && !type.equals("dash")
                                            && !extension.equals("mpd") && !StringsKt.contains(lowerCase, "manifest.mpd", false)) {
                                        if (!StringsKt.contains(lowerCase, ".ts", false)
                                                && !CollectionsKt.listOf(new String[]{"ts", "mpegts"}).contains(output)
                                                && !CollectionsKt.listOf(new String[]{"ts", "mpegts"}).contains(type)
                                                && !extension.equals("ts")) {
                                            if (!StringsKt.contains(lowerCase, ".mp4", false) && !output.equals("mp4") && !extension.equals("mp4")) {
                                                // Flags 66 are java.util.regex CASE_INSENSITIVE plus
                                                // UNICODE_CASE. The pattern matches paths such as
                                                // "/movie/a/b/123" or "/series/a/b/45?x=1" and
                                                // treats them as MP4.
                                                Pattern compile = Pattern.compile("/(movie|series)/[^/]+/[^/]+/\\d+(?:$|\\?)", 66);
                                                if (compile.matcher(lowerCase).find()) {
                                                    streamType = StreamType.MP4;
                                                } else if (StringsKt.contains(lowerCase, ".m4v", false) || extension.equals("m4v")) {
                                                    streamType = StreamType.M4V;
                                                } else if (StringsKt.contains(lowerCase, ".mkv", false) || extension.equals("mkv")) {
                                                    streamType = StreamType.MKV;
                                                } else if (StringsKt.contains(lowerCase, ".webm", false) || extension.equals("webm")) {
                                                    streamType = StreamType.WEBM;
                                                } else if (StringsKt.contains(lowerCase, ".mp3", false) || output.equals("mp3") || type.equals("mp3") || extension.equals("mp3")) {
                                                    streamType = StreamType.MP3;
                                                } else if (StringsKt.contains(lowerCase, ".aac", false) || output.equals("aac") || type.equals("aac") || extension.equals("aac")) {
                                                    streamType = StreamType.AAC;
                                                } else if (StringsKt.contains(lowerCase, ".m4a", false) || output.equals("m4a") || type.equals("m4a") || extension.equals("m4a")) {
                                                    streamType = StreamType.M4A;
                                                } else {
                                                    streamType = StreamType.GENERIC;
                                                }
                                            } else {
                                                streamType = StreamType.MP4;
                                            }
                                        } else {
                                            streamType = StreamType.TS;
                                        }
                                    } else {
                                        streamType = StreamType.DASH;
                                    }
                                } else {
                                    streamType = StreamType.HLS;
                                }
                            }
                        } else {
                            streamType = urlType;
                        }
                        // Accumulated headers are copied first and the URL pipe headers are added
                        // over them, so a header given after '|' replaces one from an option line;
                        // entries with blank values are then dropped.
                        LinkedHashMap mergedHeaders = new LinkedHashMap<>(headers);
                        mergedHeaders.putAll(urlHeaders);
                        LinkedHashMap channelHeaders = new LinkedHashMap<>();
                        for (Map.Entry header : (Set<Map.Entry>) mergedHeaders.entrySet()) {
                            if (!StringsKt.isBlank((String) header.getValue())) {
                                channelHeaders.put(header.getKey(), header.getValue());
                            }
                        }
                        String urlLicenseType = urlOptions.licenseType;
                        // The license type follows the same precedence as the key material: the
                        // URL parameter first, then the value from #EXTINF or option lines.
                        String channelLicenseType = urlLicenseType == null ? licenseType : urlLicenseType;
                        channels.add(new Channel(name, url, group, logo, tvgId, tvgName, channelNumber, streamType,
                                channelHeaders, channelLicenseType, drmKey));
                        // Cleared so headers apply only to the channel they precede.
                        headers.clear();
                    }
                    // Reset after every URL line, accepted or dropped, so DRM and type hints never
                    // leak into the next entry.
                    extinfLine = null;
                    streamType = null;
                    licenseType = null;
                    licenseKey = null;
                    keyId = null;
                    clearKey = null;
                } else {
                    // A new #EXTINF discards headers from earlier option lines and replaces every
                    // DRM field with its own attributes, null when absent, so key material given
                    // before #EXTINF is lost.
                    headers.clear();
                    LinkedHashMap attributes = parseAttributes(line);
                    licenseType = firstNonBlankValue(attributes, "license-type", "license_type", "drm-license-type", "drm_license_type", "drm-type",
                            "drm_type", "keyformat");
                    licenseKey = firstNonBlankValue(attributes, "license-key", "license_key", "drm-license-key", "drm_license_key", "drm-key",
                            "drm_key", "clearkey");
                    keyId = firstNonBlankValue(attributes, "kid", "key-id", "key_id", "keyid", "drm-kid", "drm_kid");
                    clearKey = firstNonBlankValue(attributes, "key", "clear-key", "clear_key", "drm-clear-key", "drm_clear_key");
                    // The type hint is reset with it, so only option lines or URL parameters after
                    // this #EXTINF can set the type.
                    extinfLine = line;
                    streamType = null;
                }
                // Runs after every #EXTINF and URL line, so #EXTGRP and #EXTLOGO only apply when
                // they sit between an #EXTINF and its URL.
                groupName = null;
                logoUrl = null;
            }
        }
        return channels;
    }

    /**
     * Parses the whole line and looks the name up lowercased; the value is trimmed, and a missing
     * line, a missing attribute or a blank value all give null.
     */
    public static String getAttribute(String line, String name) {
        if (line == null) {
            return null;
        }
        String value = (String) parseAttributes(line).get(name.toLowerCase(Locale.US));
        if (value != null) {
            String trimmed = StringsKt.trim(value).toString();
            if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                return trimmed;
            }
            return null;
        }
        return null;
    }

    /**
     * A key must sit at the start of the line or follow whitespace or a comma, and its value is
     * double-quoted, single-quoted or bare up to the next comma or whitespace. Example: #EXTINF:-1
     * tvg-id="a" group-title='News',Name gives tvg-id a and group-title News, while "-1" has no
     * '=' and is skipped. Keys are lowercased, and a repeated key keeps its last value.
     */
    public static LinkedHashMap parseAttributes(String line) {
        Sequence matches = new Regex("(?:^|[\\s,])([a-zA-Z0-9_.-]+)=(?:\"([^\"]*)\"|'([^']*)'|([^,\\s]+))").findAll(line, 0);
        LinkedHashMap map = new LinkedHashMap<>();
        Iterator iterator = matches.iterator();
        while (iterator.hasNext()) {
            MatchResult match = (MatchResult) iterator.next();
            // The value is the first non-blank of the quoted or unquoted groups
            Iterator values = CollectionsKt.drop(match.getGroupValues(), 2).iterator();
            Object found;
            do {
                if (!values.hasNext()) {
                    found = null;
                    break;
                }
                found = values.next();
            } while (StringsKt.isBlank((String) found));
            String value = (String) found;
            // Groups that did not take part in the match come back as empty strings, so an empty
            // value such as key="" leaves nothing non-blank and is stored as "".
            if (value == null) {
                value = "";
            }
            String name = (String) match.getGroupValues().get(1);
            map.put(name.toLowerCase(Locale.US), value);
        }
        return map;
    }

    /**
     * Parameters are mapped through mapHeaderName: type and DRM keys are dropped, known aliases
     * become canonical names, and other keys stay in the lowercased form that parseQueryParams
     * gives them. Example: "user-agent=X&x-token=t" gives User-Agent X and x-token t. toMap keeps
     * the last value for a name, so "ua=A&user-agent=B" gives User-Agent B.
     */
    public static Map parseHeaders(String value) {
        LinkedHashMap params = parseQueryParams(value);
        ArrayList pairs = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            String headerValue = (String) entry.getValue();
            String headerName = mapHeaderName(key);
            Pair pair;
            if (headerName != null) {
                pair = new Pair(headerName, headerValue);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return MapsKt.toMap(pairs);
    }

    /**
     * Splits on '&', '|' and ';', so a cookie value such as "a=1; b=2" is cut into separate
     * parameters. Each part is split at its first '=' only, which must be past index 0, so "a=b=c"
     * gives a key a with the value b=c. Keys are lowercased, and later duplicates replace earlier
     * ones.
     */
    public static LinkedHashMap parseQueryParams(String value) {
        LinkedHashMap map = new LinkedHashMap<>();
        for (String part : (List<String>) StringsKt.split(value, new char[]{'&', '|', ';'}, false, 0)) {
            int separatorIndex = StringsKt.indexOf(part, '=', 0, false);
            if (separatorIndex > 0) {
                String rawKey = part.substring(0, separatorIndex);
                String trimmedKey = StringsKt.trim(rawKey).toString();
                Object key = trimmedKey;
                Object decodedKey;
                try {
                    // URL decoding turns "%3A" into ':' and '+' into a space; on a malformed
                    // escape such as "%zz" the Result wrapper makes the raw trimmed text be kept.
                    decodedKey = URLDecoder.decode(trimmedKey, "UTF-8");
                } catch (Throwable e) {
                    decodedKey = ResultKt.createFailure(e);
                }
                if (!(decodedKey instanceof Failure)) {
                    key = decodedKey;
                }
                String lowerCase = ((String) key).toLowerCase(Locale.US);
                String rawValue = part.substring(separatorIndex + 1);
                String trimmedValue = StringsKt.trim(rawValue).toString();
                Object paramValue = trimmedValue;
                Object decodedValue;
                try {
                    decodedValue = URLDecoder.decode(trimmedValue, "UTF-8");
                } catch (Throwable e) {
                    decodedValue = ResultKt.createFailure(e);
                }
                if (!(decodedValue instanceof Failure)) {
                    paramValue = decodedValue;
                }
                String decoded = (String) paramValue;
                // A pair is stored only when both the decoded key and the decoded value are
                // non-blank.
                if (!StringsKt.isBlank(lowerCase) && !StringsKt.isBlank(decoded)) {
                    map.put(lowerCase, decoded);
                }
            }
        }
        return map;
    }

    private final void discard(SampleListener listener) {}

    // Binary search over newline-separated sorted entries, comparing against the labels joined by '.'
    public static final String searchSortedLabels(byte[] entries, byte[][] labels, int labelIndex) {
        byte[] wildcard = PublicSuffixDatabase.e;
        // low and high are byte offsets into the newline-terminated list, not entry indexes; the
        // loop narrows them until an entry matches or the range is empty.
        int high = entries.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Backs up from the midpoint to the newline before it, or to -1 at the start of the
            // list, so start lands on the first byte of an entry.
            for (mid = (low + high) / 2; mid > -1 && entries[mid] != 10; mid--) {}
            int start = mid + 1;
            int step = 1;
            int end;
            // Scans forward to the newline that ends the entry; the list must end with a newline
            // and hold no empty entries, because the scan starts one byte past start.
            while (true) {
                end = start + step;
                if (entries[end] == 10) {
                    break;
                }
                step++;
            }
            int entryLength = end - start;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelOffset = 0;
            int entryOffset = 0;
            int compare;
            // Compares the labels from labelIndex onward, joined by '.', against the entry one
            // unsigned byte at a time, stopping at the first difference, at the end of the entry
            // or at the end of the last label.
            while (true) {
                int labelByte;
                // After a label is used up a '.' is compared before the next label starts;
                // labelOffset was set to -1 so the increment after this comparison lands on 0.
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte labelValue = labels[currentLabel][labelOffset];
                    byte[] sharedBytes = SharedBytes.value;
                    labelByte = labelValue & 0xff;
                }
                byte entryValue = entries[start + entryOffset];
                byte[] sharedBytes = SharedBytes.value;
                compare = labelByte - (entryValue & 0xff);
                if (compare != 0) {
                    break;
                }
                entryOffset++;
                labelOffset++;
                if (entryOffset == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelOffset) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = 1;
                labelOffset = -1;
            }
            // A positive difference means the labels sort after this entry, so the search moves
            // past it; a negative one moves high down to the entry's start.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix the leftover lengths decide: more label bytes left searches
                // later, fewer searches earlier, and equal means an exact match. Example: list
                // "com\nnet\norg\n" with labels ["net"] backs up from byte 6 to the newline at 3,
                // compares "net" fully and returns "net".
                int entryRemaining = entryLength - entryOffset;
                int labelRemaining = labels[currentLabel].length - labelOffset;
                int labelCount = labels.length;
                for (int index = currentLabel + 1; index < labelCount; index++) {
                    labelRemaining += labels[index].length;
                }
                if (labelRemaining >= entryRemaining) {
                    if (labelRemaining <= entryRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(entries, start, entryLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /**
     * The watchdog thread and head sentinel are created on first use. TimeoutNode.condition must
     * be signalled while holding TimeoutNode.lock, since a ReentrantLock condition throws
     * IllegalMonitorStateException otherwise, so callers must hold that lock. When both limits
     * exist the earlier one wins: with now 1000, timeout 500 and deadline 1300, timeoutAt is
     * min(500, 300) + 1000 = 1300. A zero timeout without a deadline throws AssertionError.
     */
    public static final void scheduleTimeout(TimeoutNode node, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = TimeoutNode.lock;
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = timeoutNanos + nanoTime;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.timeoutAt = node.deadlineNanoTime();
        }
        // Ordering uses times remaining relative to one nanoTime reading rather than raw
        // timestamps, so comparisons stay correct if System.nanoTime wraps.
        long remaining = node.timeoutAt - nanoTime;
        TimeoutNode previous = TimeoutNode.head;
        // Insert into the queue ordered by time remaining
        TimeoutNode next;
        // Walks past every node due no later than this one, so nodes with equal times keep
        // insertion order.
        while (true) {
            next = previous.next;
            if (next == null || remaining < next.timeoutAt - nanoTime) {
                break;
            }
            previous = next;
        }
        node.next = next;
        previous.next = node;
        // The watchdog sleeps until the first node's time, so it only needs waking when the new
        // node becomes the first one.
        if (previous == TimeoutNode.head) {
            TimeoutNode.condition.signal();
        }
    }

    /**
     * Looks at the last path segment, using the alternative separator when the main one is absent;
     * a two-byte path with a drive letter counts as an empty name. The result is false only for
     * names ending in ".class", compared case-insensitively.
     */
    public static final boolean keepPath(ResourcePath path) {
        ResourcePath defaultPath = ResourcePaths.DEFAULT_PATH;
        ByteString separator = PathBytes.SEPARATOR;
        ByteString name = path.bytes;
        int index = ByteString.lastIndexOf(name, separator);
        if (index == -1) {
            index = ByteString.lastIndexOf(name, PathBytes.ALT_SEPARATOR);
        }
        if (index != -1) {
            name = ByteString.substring(name, index + 1, 0, 2);
        } else if (path.driveLetter() != null && name.size() == 2) {
            name = ByteString.EMPTY;
        }
        return !StringsKt.endsWith(name.utf8(), ".class", true);
    }

    /**
     * Must be called with TimeoutNode.lock held, since it awaits on the condition. An empty queue
     * waits for the idle timeout and returns the head only when the queue is still empty and the
     * full idle time has passed, otherwise null. A first node not yet due waits up to its
     * remaining time and returns null so the caller checks again, because await can also end early
     * on a signal. A due node is unlinked, marked state 2 and returned.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        TimeoutNode node = head.next;
        TimeoutNode none = null;
        if (node == null) {
            long nanoTime = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            TimeoutNode current = TimeoutNode.head;
            return current.next == null && System.nanoTime() - nanoTime >= TimeoutNode.idleTimeoutNanos ? TimeoutNode.head : none;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = node.timeoutAt - nanoTime;
        if (waitNanos > 0L) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        TimeoutNode current = TimeoutNode.head;
        current.next = node.next;
        node.next = null;
        node.state = 2;
        return node;
    }

    /**
     * The trace section labels creation with the codec name so it shows up by name in system
     * traces.
     */
    public static MediaCodec createCodec(CodecConfig config) throws IOException {
        String name = config.codecInfo.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Data type 7 gets 6 retries, every other type 3.
     */
    public int minimumRetryCount(int dataType) {
        return dataType == 7 ? 6 : 3;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES; an unknown package raises NameNotFoundException to
     * the caller.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * The argument must be a FontEntry, otherwise the cast throws ClassCastException; the same
     * holds for isItalic.
     */
    public int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    public boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    public boolean accepts(CharSequence sequence) {
        return false;
    }

    @Override
    public void handle(int value) {}

    @Override
    public long adjustTime(long timeUs) {
        return timeUs;
    }

    @Override
    public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public void release() {}

    @Override
    public ImageResult decode(ImageRequest request) {
        return null;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * Always throws, like getEndTime; next() always returns false here, so callers must not ask
     * for times.
     */
    @Override
    public long getStartTime() {
        throw new NoSuchElementException();
    }

    /**
     * LOCK serializes whole load calls, so a caller that waited finds initialized already true and
     * returns. VALUE_LOCK is taken only around reading and writing the shared fields, not during
     * queryOffset. If queryOffset throws, initialized stays false and a later call tries again.
     */
    @Override
    public void load() throws IOException {
        synchronized (SntpState.LOCK) {
            Object valueLock = SntpState.VALUE_LOCK;
            synchronized (valueLock) {
                if (SntpState.initialized) {
                    return;
                }
            }
            long offset = SntpState.queryOffset();
            synchronized (valueLock) {
                SntpState.offsetMs = offset;
                SntpState.initialized = true;
            }
        }
    }

    @Override
    public long getEndTime() {
        throw new NoSuchElementException();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public void flush() {}

    /**
     * Reports only secure playback for video/avc as supported; every other feature and type pair
     * gives false.
     */
    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    /**
     * The codec is created, configured and started in that order, each step in its own trace
     * section. If any step throws IOException or RuntimeException, a codec that was created is
     * released before the exception is rethrown, so a failed call does not keep a MediaCodec.
     */
    @Override
    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(config);
            Trace.beginSection("configureCodec");
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            PlaylistHelper adapter = new PlaylistHelper(0);
            adapter.host = codec;
            // Below API 21 the codec buffers are fetched once as arrays with getInputBuffers and
            // getOutputBuffers and kept on the adapter; newer levels leave these fields unset.
            if (Util.SDK_INT < 21) {
                adapter.state = codec.getInputBuffers();
                adapter.payload = codec.getOutputBuffers();
            }
            return adapter;
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public void cancel() {}

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap, Map metadata, int flags) {}

    @Override
    public boolean requiresSecureDecoder() {
        return false;
    }

    @Override
    public void endTracks() {
        switch (kind) {
            case 18:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    @Override
    public TrackSink track(int id, int type) {
        switch (kind) {
            case 18:
                throw new UnsupportedOperationException();
            default:
                return new NoOpTrackSink();
        }
    }

    @Override
    public void shutdown() {}

    @Override
    public void attachListener(SampleListener listener) {
        switch (kind) {
            case 18:
                throw new UnsupportedOperationException();
            default:
                return;
        }
    }

    /**
     * Builds one selection per definition. A null definition or one with no tracks gives a null
     * slot, one track gives a FixedSelection, and several tracks give an AdaptiveSelection with
     * its own checkpoint list. Checkpoints are recorded while every adaptive definition steps from
     * its lowest to its highest bitrate in order of switch points, with one extra step at twice
     * the top bitrates.
     */
    public TrackSelection[] createSelections(SelectionDefinition[] definitions, BandwidthMeter bandwidthMeter) {
        ArrayList builders = new ArrayList<>();
        for (int index = 0; index < definitions.length; index++) {
            SelectionDefinition definition = definitions[index];
            // Only definitions with more than one track get a checkpoint builder, seeded with a
            // (0, 0) entry; the others keep a null placeholder so list indexes still match
            // definition indexes.
            if (definition != null && definition.tracks.length > 1) {
                ListBuilder builder = ImmutableList.builder();
                builder.add(new CheckpointEntry(0L, 0L));
                builders.add(builder);
            } else {
                builders.add(null);
            }
        }
        int length = definitions.length;
        long[][] bitrates = new long[length][];
        for (int index = 0; index < definitions.length; index++) {
            SelectionDefinition definition = definitions[index];
            if (definition == null) {
                bitrates[index] = new long[0];
            } else {
                int[] tracks = definition.tracks;
                bitrates[index] = new long[tracks.length];
                for (int trackIndex = 0; trackIndex < tracks.length; trackIndex++) {
                    int track = tracks[trackIndex];
                    long bitrate = definition.group.formats[track].bitrate;
                    long[] row = bitrates[index];
                    // An unknown bitrate of -1 counts as 0, and each row is sorted ascending so
                    // its first entry is the lowest bitrate.
                    if (bitrate == -1L) {
                        bitrate = 0L;
                    }
                    row[trackIndex] = bitrate;
                }
                Arrays.sort(bitrates[index]);
            }
        }
        int[] positions = new int[length];
        long[] currentBitrates = new long[length];
        for (int index = 0; index < length; index++) {
            long[] row = bitrates[index];
            // Every definition starts at its lowest bitrate, or 0 when it has no tracks, before
            // the first checkpoint is added.
            currentBitrates[index] = row.length == 0 ? 0L : row[0];
        }
        AdaptiveSelection.addCheckpoints(builders, currentBitrates);
        MultimapSpec spec = MultimapSpec.DEFAULT;
        MultimapBuilderImpl switchPoints = new ImmutableListFactory(spec).withListValues().create();
        for (int index = 0; index < length; index++) {
            long[] row = bitrates[index];
            // Switch points are spread on a log scale. For bitrates 100k, 400k and 1600k the logs
            // are about 11.513, 12.899 and 14.286, with a range of 2.773. The midpoints 12.206 and
            // 13.592 give fractions 0.25 and 0.75, each recorded with this definition's index.
            if (row.length > 1) {
                int count = row.length;
                double[] logBitrates = new double[count];
                int position = 0;
                while (true) {
                    long[] current = bitrates[index];
                    int currentLength = current.length;
                    double logValue = 0.0;
                    if (position >= currentLength) {
                        break;
                    }
                    long bitrate = current[position];
                    if (bitrate != -1L) {
                        logValue = Math.log(bitrate);
                    }
                    logBitrates[position] = logValue;
                    position++;
                }
                // count becomes the number of gaps between neighbouring bitrates, one switch point
                // per gap.
                count--;
                double range = logBitrates[count] - logBitrates[0];
                int step = 0;
                while (step < count) {
                    double lower = logBitrates[step];
                    step++;
                    double midpoint = (lower + logBitrates[step]) * 0.5;
                    // When all bitrates are equal the range is 0 and every switch point is placed
                    // at 1.0.
                    switchPoints.put(range == 0.0 ? 1.0 : (midpoint - logBitrates[0]) / range, index);
                }
            }
        }
        // The definition indexes are taken in the order switchPoints yields its values, and that
        // order decides which definition steps up first.
        ImmutableList switchOrder = ImmutableList.copyOf(switchPoints.values());
        for (int index = 0; index < switchOrder.size(); index++) {
            int selectionIndex = (Integer) switchOrder.get(index);
            // Each definition with n tracks contributes n - 1 switch points, so the
            // pre-incremented position ends at n - 1 and stays inside its row.
            int nextPosition = ++positions[selectionIndex];
            currentBitrates[selectionIndex] = bitrates[selectionIndex][nextPosition];
            AdaptiveSelection.addCheckpoints(builders, currentBitrates);
        }
        for (int index = 0; index < definitions.length; index++) {
            if (builders.get(index) != null) {
                // A last checkpoint is added with the top bitrate of each adaptive definition
                // doubled.
                currentBitrates[index] *= 2L;
            }
        }
        AdaptiveSelection.addCheckpoints(builders, currentBitrates);
        ListBuilder allCheckpoints = ImmutableList.builder();
        for (int index = 0; index < builders.size(); index++) {
            ListBuilder builder = (ListBuilder) builders.get(index);
            // Definitions without a builder get an empty list, so the checkpoints built next have
            // one entry per definition index.
            allCheckpoints.add(builder == null ? ImmutableList.of() : builder.build());
        }
        WeightedMultimap checkpoints = allCheckpoints.build();
        TrackSelection[] selections = new TrackSelection[definitions.length];
        for (int index = 0; index < definitions.length; index++) {
            SelectionDefinition definition = definitions[index];
            if (definition != null) {
                int[] tracks = definition.tracks;
                if (tracks.length != 0) {
                    BaseSelection selection;
                    if (tracks.length == 1) {
                        int[] singleTrack = {tracks[0]};
                        TrackGroup group = definition.group;
                        selection = new FixedSelection(group, singleTrack);
                    } else {
                        ImmutableList trackCheckpoints = (ImmutableList) checkpoints.get(index);
                        long bufferMs = 25000;
                        TrackGroup group = definition.group;
                        // The adaptive selection receives 10000 and 25000 twice, plus only the
                        // checkpoints recorded for this definition's index.
                        selection = new AdaptiveSelection(group, tracks, bandwidthMeter, 10000, bufferMs, bufferMs, trackCheckpoints);
                    }
                    selections[index] = selection;
                }
            }
        }
        return selections;
    }
}

/*
 * Bundles many unrelated helpers behind three untyped slots, host, state and payload. Each
 * constructor fills the slots for one role, and each method casts them to the types its role
 * expects, so a method called on an instance built for another role fails with a
 * ClassCastException. The roles include a MediaCodec adapter, a line reader over a BufferedReader
 * with a queue of pending lines, and a typed-attribute reader. Others are extractor sniffing,
 * ViewModel lookup, emoji segmentation, cue lookup, DRM manager caching and network-state
 * tracking. The companion object fetches an M3U playlist over HTTP, retries Google Drive download
 * forms and confirmation pages, and caches the last parsed playlist in app-private storage.
 */
package app.playlist

import G0.n0_2
import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Surface
import androidx.lifecycle.Q_2
import androidx.lifecycle.S_2
import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.ClassReference
import app.playlist2.FetchedText
import app.playlist2.PlaylistResult
import media.playlist.M3uPlaylistParser
import app.playback.PresenceConfig
import z2.L_2

/**
 * Implements several callback interfaces at once. Which overrides work depends on the constructor
 * used, because each override reads only the slots its own role fills.
 */
class PlaylistHelper : CodecAdapter, R1.e_2, T.g_2, O0.r_2, l1.d_2, u1.B_2, x0.r_2 {
    /**
     * Role object cast per method: MediaCodec, ConnectivityManager, Context, BufferedReader,
     * template part list, cue info list, extractor output or factory, track format, Uri or
     * ViewModel store. v() also uses it as the lock object.
     */
    @JvmField
    var host: Any? = null

    /**
     * Secondary slot: pending-line queue, template type codes, TypedArray, network callbacks,
     * chosen extractor, timestamp adjuster, cue time array, ClipDescription or the last DRM
     * configuration, depending on role.
     */
    @JvmField
    var state: Any? = null

    /**
     * Mutable per-role result slot: line lookahead, cached TypedValue, OkHttpClient, extractor
     * input, track output, per-id output wrappers or the DRM manager built for state.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Generic form that stores the three values unchanged, for roles whose slots need no setup.
     */
    constructor(host: Any?, state: Any?, payload: Any?) {
        this.host = host
        this.state = state
        this.payload = payload
    }

    /**
     * ViewModel role used by getOrCreateViewModel: host is the store, state the factory, payload
     * the default extras that each created model's extras are built from.
     */
    constructor(store: androidx.lifecycle.T_2, factory: S_2?, extras: U0.d_2) {
        this.host = store
        this.state = factory
        this.payload = extras
    }

    /**
     * Track-format role: host becomes an l0.p_2 built from message, which b() hands to the new
     * track and e() replaces whenever the timestamp offset changes.
     */
    constructor(message: String) {
        val builder = l0.o_2()
        builder.m = l0.J.n(message)
        this.host = l0.p_2(builder)
    }

    constructor() {
        // A fresh object exists only as the monitor that v() synchronizes on, so DRM manager
        // rebuilds on this instance never interleave.
        this.host = Any()
    }

    /**
     * Output-wrapping role: s() fills the SparseArray lazily, one wrapper per track id of type 3.
     */
    constructor(output: O0.r_2, parserFactory: l1.k_2) {
        this.host = output
        this.state = parserFactory
        payload = SparseArray<l1.p_2>()
    }

    constructor(runnable: Runnable) {
        state = CopyOnWriteArrayList<Any>()
        payload = HashMap<Any, Any>()
        this.host = runnable
    }

    /**
     * Attribute role created by obtain(). The getters read the TypedArray, and recycle() must be
     * called once reading is done.
     */
    constructor(context: Context, attributes: TypedArray) {
        this.host = context
        this.state = attributes
    }

    /**
     * Kind 4 builds the playlist-fetch role; any other kind builds the image-options role used by
     * adjustConfig and buildRequestOptions.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            4 -> {
                val parser = M3uPlaylistParser(12)
                // Redirects are followed even across http and https, failed connections are
                // retried, and requests give up after 8 s to connect or 15 s between reads.
                val builder = okhttp3.OkHttpClient.Builder()
                builder.followRedirects(true)
                builder.followSslRedirects(true)
                builder.retryOnConnectionFailure(true)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(8L, unit)
                builder.readTimeout(15L, unit)
                val client = builder.build()
                host = context
                state = parser
                payload = client
            }

            else -> {
                // The application context is stored so the helper does not hold on to a
                // short-lived caller context.
                host = context.applicationContext
                state = W1.d_2.a
                payload = W1.j()
            }
        }
    }

    /**
     * Line-reader role. payload starts null, so the first hasNextLine() call loads the first line.
     */
    constructor(extraLines: ArrayDeque<String>, reader: BufferedReader) {
        this.state = extraLines
        this.host = reader
    }

    constructor(kind: Int)

    /**
     * Returns true as soon as any network reports capability 12. It returns false when there are
     * no networks or none has it.
     */
    override fun C(): Boolean {
        val manager = host as ConnectivityManager
        for (network in manager.allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * Consumes the lookahead that hasNextLine() left in payload, so calling hasNextLine()
     * repeatedly never skips a line.
     */
    @Throws(IOException::class)
    fun readNextLine(): String {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        // Clearing payload here makes the next hasNextLine() fetch a fresh line.
        val line = payload as String
        payload = null
        return line
    }

    // Lines queued in the deque are served before the reader; blank lines are skipped.
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // A lookahead from an earlier hasNextLine() call is reused rather than reading again.
        if (payload as String? != null) {
            return true
        }
        val pending = state as Queue<String>
        if (!pending.isEmpty()) {
            // Queued lines are returned verbatim; only lines from the reader are trimmed and
            // blank-filtered.
            payload = pending.poll()
            return true
        }
        var line: String
        do {
            val raw = (host as BufferedReader).readLine()
            payload = raw
            // At end of stream payload stays null and false is returned. A later call tries the
            // reader again.
            if (raw == null) {
                return false
            }
            // Strips every character at or below a space from both ends. For example "
            // #EXTINF:-1,News\r" becomes "#EXTINF:-1,News", and a line of only spaces loops again.
            line = raw.trim { it <= ' ' }
            payload = line
        } while (line.isEmpty())
        return true
    }

    /**
     * Reads times[index] after passing both bounds conditions to o0.a_2.f.
     */
    override fun A(index: Int): Long {
        o0.a_2.f(index >= 0)
        val times = payload as LongArray
        o0.a_2.f(index < times.size)
        return times[index]
    }

    override fun B(): Any? = null

    /**
     * Builds a string from parts interleaved with placeholders. parts needs types.size + 1
     * entries, and type 1 inserts value verbatim while 2, 3 and 4 format number, bandwidth and
     * time with that slot's pattern in Locale.US. Example: parts ["seg-", ".m4s"], types [2],
     * formats ["%05d"], number 42 gives "seg-00042.m4s". Any other type code adds nothing between
     * the two parts.
     */
    fun formatTemplate(value: String, number: Long, bandwidth: Int, time: Long): String {
        val builder = StringBuilder()
        var index = 0
        while (true) {
            val types = state as List<Int>
            val parts = host as List<String>
            if (index >= types.size) {
                // After the last placeholder the trailing part, at index types.size, closes the
                // string.
                return builder.append(parts[types.size]).toString()
            }
            builder.append(parts[index])
            if (types[index] == 1) {
                builder.append(value)
            } else {
                val formats = payload as List<String>
                if (types[index] == 2) {
                    builder.append(String.format(Locale.US, formats[index], number))
                } else if (types[index] == 3) {
                    builder.append(String.format(Locale.US, formats[index], bandwidth))
                } else if (types[index] == 4) {
                    builder.append(String.format(Locale.US, formats[index], time))
                }
            }
            index++
        }
    }

    /**
     * Count of entries in the time array that A() and i() index into.
     */
    override fun F(): Int {
        return (payload as LongArray).size
    }

    /**
     * Caches its answer in the low two bits of rasterizer.c: 0 means not yet checked, 1 means
     * G.d_2.a returned false for the text, 2 means it returned true. Bit 4 is preserved across the
     * update. Only the first call per rasterizer does the check; later calls read the cached bits.
     */
    fun measureGlyphCluster(sequence: CharSequence, start: Int, end: Int, rasterizer: a0.v_2): Boolean {
        if ((rasterizer.c and 3) == 0) {
            val checker = payload as a0.g_2
            val metadata = rasterizer.c()
            val offset = metadata.a(8)
            if (offset != 0) {
                (metadata.d as ByteBuffer).getShort(offset + metadata.a)
            }
            val defaultChecker = checker as a0.d_2
            val builderHolder = a0.d_2.b
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            // A single StringBuilder from the shared holder is cleared and reused for each check.
            val builder = builderHolder.get() as StringBuilder
            builder.setLength(0)
            for (position in start until end) {
                builder.append(sequence[position])
            }
            val paint = defaultChecker.a
            val text = builder.toString()
            val hasGlyph = G.d_2.a(paint, text)
            val kept = rasterizer.c and 4
            // Example: c = 4 and a true check gives 6, so the method then returns true because 6
            // and 3 equals 2.
            rasterizer.c = if (hasGlyph) kept or 2 else kept or 1
        }
        return (rasterizer.c and 3) == 2
    }

    /**
     * Scans code points with the a0.p_2 state machine. Action 1 means no match, 2 means keep
     * consuming and 3 means a sequence ended just before index. Each ended sequence from current
     * to index goes to callback.d unless replaceAll is false and measureGlyphCluster reports it as
     * already drawable. The scan stops at end, after maxEmojiCount reported sequences, or when
     * callback.d returns false, and the result is callback.b().
     */
    fun segmentText(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: a0.o_2,
    ): Any? {
        val machine = a0.p_2((state as B.h_2).o as a0.s_2, false, null)
        var index = start
        var codePoint = Character.codePointAt(sequence, index)
        var count = 0
        var proceed = true
        var current = index
        while (index < end && count < maxEmojiCount && proceed) {
            val children = machine.c.a
            val next = if (children == null) null else children.get(codePoint) as a0.s_2?
            val action: Int
            // Outside a match, a child node starts a new match with length 1; otherwise the
            // machine resets and the code point is treated as unmatched.
            if (machine.a != 2) {
                if (next == null) {
                    machine.a()
                    action = 1
                } else {
                    machine.a = 2
                    machine.c = next
                    machine.f = 1
                    action = 2
                }
            } else if (next != null) {
                machine.c = next
                machine.f++
                action = 2
            } else if (codePoint == 65038) {
                machine.a()
                action = 1
            } else if (codePoint != 65039) {
                val node = machine.c
                if (node.b != null) {
                    // A one-code-point match is only reported when machine.b() agrees; longer
                    // matches with a value are always reported.
                    if (machine.f == 1) {
                        if (!machine.b()) {
                            machine.a()
                            action = 1
                        } else {
                            machine.d = machine.c
                            machine.a()
                            action = 3
                        }
                    } else {
                        machine.d = node
                        machine.a()
                        action = 3
                    }
                } else {
                    machine.a()
                    action = 1
                }
            } else {
                action = 2
            }
            machine.e = codePoint
            if (action != 1) {
                if (action == 2) {
                    // Action 2 moves past the consumed code point without touching current, so the
                    // pending match keeps its start.
                    index += Character.charCount(codePoint)
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                if (action != 3) {
                    continue
                }
                // Reported sequences count toward maxEmojiCount; skipped ones do not.
                if (replaceAll || !measureGlyphCluster(sequence, current, index, machine.d.b)) {
                    proceed = callback.d(sequence, current, index, machine.d.b)
                    count++
                }
            } else {
                // On no match the scan resumes one code point after current, not at index. For
                // example, after three code points consumed and then a failure, the next attempt
                // starts at current's second code point.
                index = Character.charCount(Character.codePointAt(sequence, current)) + current
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
            }
            // The next candidate sequence starts where this step left off.
            current = index
        }
        // Handles a match still open when the text runs out, using the same length, limit and
        // glyph conditions as inside the loop.
        if (machine.a == 2 && machine.c.b != null && (machine.f > 1 || machine.b()) && count < maxEmojiCount && proceed &&
            (replaceAll || !measureGlyphCluster(sequence, current, index, machine.c.b))
        ) {
            callback.d(sequence, current, index, machine.c.b)
        }
        return callback.b()
    }

    /**
     * Returns options untouched unless something must change. A config that y3.m_2.D accepts
     * becomes ARGB_8888 when payload's b() is false, and the network policy becomes DISABLED when
     * options.o.m is set and the callbacks report offline. When either applies, a copy is returned
     * with only those two fields replaced.
     */
    fun adjustConfig(options: S1.m_2): S1.m_2 {
        var config = options.b
        var networkPolicy = options.o
        var changed: Boolean
        if (y3.m_2.D(config) && !(payload as W1.i).b()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        } else {
            changed = false
        }
        if (options.o.m) {
            val callbacks = state as W1.l_2
            // Reads q under the same lock updateNetworkState uses to write it, after letting
            // callbacks.a() run first.
            val online = synchronized(callbacks) {
                callbacks.a()
                callbacks.q
            }
            if (!online) {
                networkPolicy = S1.b_2.DISABLED
                changed = true
            }
        }
        return if (!changed) {
            options
        } else {
            S1.m_2(
                options.a,
                config,
                options.c,
                options.d,
                options.e,
                options.f,
                options.g,
                options.h,
                options.i,
                options.j,
                options.k,
                options.l,
                options.m,
                options.n,
                networkPolicy,
            )
        }
    }

    override fun D(): Uri? {
        return host as Uri?
    }

    override fun E(): MediaFormat {
        return (host as MediaCodec).outputFormat
    }

    /**
     * A resource reference is resolved through y3.d_2.u. If that yields null, or there is no
     * resource id, the TypedArray's own color list is used.
     */
    fun getColorStateListValue(index: Int): ColorStateList? {
        return if ((state as TypedArray).hasValue(index) && (state as TypedArray).getResourceId(
                index,
                0
            ) != 0
        ) {
            y3.d_2.u(
                host as Context,
                (state as TypedArray).getResourceId(index, 0)
            ) ?: (state as TypedArray).getColorStateList(index)
        } else {
            (state as TypedArray).getColorStateList(index)
        }
    }

    /**
     * Read position p of the input that initExtractor last created, or -1 before any input exists.
     */
    fun getCachedDrawableTime(): Long {
        return (payload as O0.l_2?)?.p ?: -1L
    }

    /**
     * Resource references load through t2.a_2.i with the stored context; inline values come
     * straight from the TypedArray.
     */
    fun getDrawableValue(index: Int): Drawable? {
        val resourceId = if ((state as TypedArray).hasValue(index)) {
            (state as TypedArray).getResourceId(index, 0)
        } else {
            0
        }
        return if (resourceId != 0) t2.a_2.i(
            host as Context,
            resourceId
        ) else (state as TypedArray).getDrawable(index)
    }

    /**
     * Only resource references are resolved, through the shared n.t_2 manager under its lock;
     * missing or inline values give null.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((state as TypedArray).hasValue(index)) {
            val resourceId = (state as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = n.t_2.a()
                val context = host as Context
                return synchronized(manager) {
                    manager.a.f(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null for a missing resource id or a restricted context. One TypedValue is created on
     * first use and kept in payload for later calls.
     */
    fun loadFontResource(
        index: Int,
        style: Int,
        callback: n.T_2?
    ): Typeface? {
        val resourceId = (state as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        if (payload as TypedValue? == null) {
            payload = TypedValue()
        }
        val typedValue = payload as TypedValue
        val context = host as Context
        return if (!context.isRestricted) {
            F.o_2.a(context, resourceId, typedValue, style, callback, true, false)
        } else {
            null
        }
    }

    /**
     * Returns the stored model when it is already an instance of modelClass. Otherwise a new one
     * is created with the key added to the extras, stored under key, and any model it displaces
     * has a() called on it.
     */
    fun getOrCreateViewModel(modelClass: ClassReference, key: String): Q_2 {
        val store = host as androidx.lifecycle.T_2
        val models = store.a
        val existing = models.get(key) as Q_2?
        val factory = state as S_2
        if (modelClass.isInstance(existing)) {
            return existing as Q_2
        }
        val extras = i0.b_2(payload as U0.d_2)
        extras.a.put(j0.b_2.a, key)
        // Newer factory signatures are tried first, older ones as fallbacks.
        val viewModel: Q_2 = try {
            factory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.c(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.a(modelClass.java)
            }
        }
        // A model of a different class under the same key is replaced here, which is why previous
        // is released.
        val previous = models.put(key, viewModel) as Q_2?
        previous?.a()
        return viewModel
    }

    /**
     * Performs a blocking GET with caching turned off both in OkHttp's cache control and in
     * explicit headers. It returns null on a non-success status or on any exception, because
     * runCatching swallows every failure. A missing body becomes an empty string, and finalUrl is
     * the URL after redirects.
     */
    fun requestPlaylistText(u: String): FetchedText? {
        val builder = okhttp3.Request.Builder()
        builder.url(u)
        builder.cacheControl(okhttp3.CacheControl.Builder().noCache().noStore().build())
        builder.header("Cache-Control", "no-cache, no-store, max-age=0")
        builder.header("Pragma", "no-cache")
        builder.header(
            "Accept",
            "application/x-mpegURL, application/vnd.apple.mpegurl, audio/mpegurl, audio/x-mpegurl, text/plain, */*"
        )
        builder.header("User-Agent", "Mozilla/5.0 (Android) StreamBox Playlist Loader")
        val request = builder.build()
        val result = runCatching {
            (payload as okhttp3.OkHttpClient).newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    null
                } else {
                    FetchedText(
                        response.body?.string() ?: "",
                        response.request.url.toString()
                    )
                }
            }
        }
        return result.getOrNull()
    }

    /**
     * Every call replaces payload with a new input at position. Once an extractor is chosen later
     * calls return early, so only the first call sniffs and binds output.
     */
    @Throws(IOException::class)
    fun initExtractor(
        dataReader: q0.h_2,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: O0.r_2,
    ) {
        val input = O0.l_2(dataReader, position, length)
        payload = input
        if (state as O0.p_2? != null) {
            return
        }
        val extractors = (host as O0.s_2).g(uri, responseHeaders)
        val count = extractors.size
        z2.t_2.e("expectedSize", count)
        val sniffFailures = z2.I_2(count)
        // A single candidate is used without sniffing; several are tried in order, and the first
        // whose m(input) returns true wins.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.m(input)) {
                        state = extractor
                        break
                    }
                    // Non-matching extractors add their l() result to sniffFailures, which feeds
                    // the error thrown when nothing matches.
                    sniffFailures.d(extractor.l())
                } catch (e: EOFException) {
                    // The extractor ran out of data while sniffing; try the next one.
                } finally {
                    // Checks that either an extractor was chosen or the input's position p is
                    // still at position, then resets r so the next candidate sees the data from
                    // the start.
                    o0.a_2.m(state as O0.p_2? != null || input.p == position)
                    input.r = 0
                }
            }
            // With no match, the error message lists the candidate extractors joined by ", ".
            if (state as O0.p_2? == null) {
                val message = "None of the available extractors (" +
                    O0.o_2(", ").f(z2.t_2.w(L_2.k(extractors), A0.b_2(6))) + ") could read the stream."
                val failures = sniffFailures.h()
                val error = n0_2(message, null, false, 1)
                L_2.j(failures)
                throw error
            }
        } else {
            state = extractors[0]
        }
        (state as O0.p_2).g(output)
    }

    /**
     * Clears the other slots before touching the codec. stop() is called only when o0.v_2.a is at
     * least 30 and below 33, and release() sits in finally so it runs even if stop() throws.
     */
    override fun a() {
        val codec = host as MediaCodec
        state = null
        payload = null
        try {
            val sdk = o0.v_2.a
            if (sdk >= 30 && sdk < 33) {
                codec.stop()
            }
        } finally {
            codec.release()
        }
    }

    /**
     * Keeps the adjuster for e(). It then calls a() and b() on idGenerator before reading d,
     * creates a type 5 track under that id and gives it the current format.
     */
    override fun b(adjuster: o0.t_2, output: O0.r_2, idGenerator: u1.H_2) {
        this.state = adjuster
        idGenerator.a()
        idGenerator.b()
        val track = output.s(idGenerator.d, 5)
        this.payload = track
        track.d(host as l0.p_2)
    }

    /**
     * Copies the widget's two dimension behaviours and sizes into the shared measure object before
     * calling measurer. A behaviour of 3 is turned into 1 when widget.L is positive and the
     * matching resolved entry is 4. The measured results are then written back to the widget. j is
     * cleared afterwards, and the return value is measure.i.
     */
    fun measureWidget(measurer: O0.A_2, widget: x.d_2, measureStrategy: Boolean): Boolean {
        val behaviours = widget.c0
        val measure = state as y.b_2
        measure.a = behaviours[0]
        measure.b = behaviours[1]
        measure.c = widget.l()
        measure.d = widget.i()
        measure.i = false
        measure.j = measureStrategy
        val horizontalMatch = measure.a == 3
        val verticalMatch = measure.b == 3
        val horizontalRatio = horizontalMatch && widget.L > 0.0f
        val verticalRatio = verticalMatch && widget.L > 0.0f
        val resolved = widget.l
        if (horizontalRatio && resolved[0] == 4) {
            measure.a = 1
        }
        if (verticalRatio && resolved[1] == 4) {
            measure.b = 1
        }
        measurer.a(widget, measure)
        widget.y(measure.e)
        widget.v(measure.f)
        widget.w_3 = measure.h
        widget.P = measure.g
        widget.w_3 = measure.g > 0
        measure.j = false
        return measure.i
    }

    override fun c(bundle: Bundle) {
        (host as MediaCodec).setParameters(bundle)
    }

    /**
     * Unregisters from host the R1.f_2 object held in payload.
     */
    override fun d() {
        (host as ConnectivityManager).unregisterNetworkCallback(payload as R1.f_2)
    }

    /**
     * Needs b() to have run first, since both the adjuster and the track come from it.
     */
    override fun e(data: o0.o_2) {
        o0.a_2.n(state as o0.t_2?)
        val adjuster = state as o0.t_2
        // Each value is read under the adjuster's lock. The timestamp is c + b when c is set and
        // adjuster.d() otherwise; for example c = 1000 and b = 500 give 1500.
        val lastTimestamp: Long = synchronized(adjuster) {
            val last = adjuster.c
            if (last != -9223372036854775807L) last + adjuster.b else adjuster.d()
        }
        val offset: Long = synchronized(adjuster) {
            adjuster.b
        }
        // Nothing is written when either value equals the sentinel -9223372036854775807.
        if (lastTimestamp != -9223372036854775807L && offset != -9223372036854775807L) {
            val format = host as l0.p_2
            // A changed offset produces a new format with r = offset, which is stored and pushed
            // to the track before the sample.
            if (offset != format.s) {
                val builder = format.a()
                builder.r = offset
                val updated = l0.p_2(builder)
                this.host = updated
                (payload as O0.I_2).d(updated)
            }
            // The whole of data is written as one sample with flags 1 at lastTimestamp.
            val size = data.a()
            (payload as O0.I_2).a(data, size, 0)
            (payload as O0.I_2).e(lastTimestamp, 1, size, 0, null)
        }
    }

    /**
     * Starts from the request's config and falls back to ARGB_8888 in two cases. The first is when
     * transformations are present and the config is not in W1.f_2.a. The second is when the config
     * passes y3.m_2.D but canUseHardwareConfig or payload's a(size) rejects it.
     */
    fun buildRequestOptions(request: S1.i, size: T1.h_2): S1.m_2 {
        val noTransformations = request.l.isEmpty()
        var config: Bitmap.Config = request.g
        if (!noTransformations && !W1.f_2.a.contains(config) ||
            y3.m_2.D(config) && (!canUseHardwareConfig(request, config) || !(payload as W1.i).a(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = T1.b_2.f
        // The request's scale is kept only when both dimensions of size are defined; otherwise FIT
        // is used.
        val scale = if (size.a != undefined && size.b != undefined) request.C else T1.g_2.FIT
        // RGB_565 is allowed only when the request permits it, there are no transformations and
        // the config is not ALPHA_8.
        val allowRgb565 = request.r && request.l.isEmpty() && config != Bitmap.Config.ALPHA_8
        return S1.m_2(
            request.a,
            config,
            request.h,
            size,
            scale,
            W1.d_2.a(request),
            allowRgb565,
            request.s,
            request.f,
            request.n,
            request.o,
            request.D,
            request.t,
            request.u,
            request.v,
        )
    }

    /**
     * Queues the encrypted input at offset 0 using the crypto info stored in buffer.i.
     */
    override fun f(index: Int, buffer: r0.c_2, timeUs: Long, flags: Int) {
        val cryptoInfo = buffer.i
        (host as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags)
    }

    override fun flush() {
        (host as MediaCodec).flush()
    }

    override fun g(index: Int, size: Int, timeUs: Long, flags: Int) {
        (host as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    fun recycle() {
        (state as TypedArray).recycle()
    }

    /**
     * Polls without waiting. While the codec returns -3 it polls again, and below o0.v_2.a 21 it
     * refreshes the output buffer array that r() reads.
     */
    override fun h(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            val codec = host as MediaCodec
            index = codec.dequeueOutputBuffer(bufferInfo, 0L)
            if (index == -3 && o0.v_2.a < 21) {
                payload = codec.outputBuffers
            }
        } while (index == -3)
        return index
    }

    /**
     * Clears Q and R while y() and v() apply width and height, then restores them with negatives
     * clamped to zero. For example, a minWidth of -5 comes back as 0. E() is then run on the
     * layout held in payload.
     */
    fun solveLinearSystem(layout: x.e_2, width: Int, height: Int) {
        val minWidth = layout.Q
        val minHeight = layout.R
        layout.Q = 0
        layout.R = 0
        layout.y(width)
        layout.v(height)
        if (minWidth < 0) {
            layout.Q = 0
        } else {
            layout.Q = minWidth
        }
        if (minHeight < 0) {
            layout.R = 0
        } else {
            layout.R = minHeight
        }
        (payload as x.e_2).E()
    }

    /**
     * An index at or past the end of the times array is reported as -1.
     */
    override fun i(timeUs: Long): Int {
        val times = payload as LongArray
        val index = o0.v_2.b(times, timeUs, false)
        return if (index >= times.size) -1 else index
    }

    /**
     * From o0.v_2.a 21 up the codec hands out the buffer; below that the array in state is
     * indexed.
     */
    override fun j(index: Int): ByteBuffer? {
        return if (o0.v_2.a >= 21) {
            (host as MediaCodec).getInputBuffer(index)
        } else {
            (state as Array<ByteBuffer>)[index]
        }
    }

    override fun k() {
    }

    override fun l(surface: Surface) {
        (host as MediaCodec).setOutputSurface(surface)
    }

    override fun n(listener: M0.n_2, handler: Handler) {
        (host as MediaCodec).setOnFrameRenderedListener(
            CodecListener(
                this,
                listener,
                1
            ), handler
        )
    }

    override fun o(index: Int, render: Boolean) {
        (host as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun p(): Uri? {
        return payload as Uri?
    }

    override fun q() {
        (host as O0.r_2).q()
    }

    /**
     * Below o0.v_2.a 21 this reads the array that h() refreshes.
     */
    override fun r(index: Int): ByteBuffer? {
        return if (o0.v_2.a >= 21) {
            (host as MediaCodec).getOutputBuffer(index)
        } else {
            (payload as Array<ByteBuffer>)[index]
        }
    }

    /**
     * Only type 3 outputs are wrapped. Each id gets one wrapper, so a repeated id returns the same
     * object, while other types go straight to host.
     */
    override fun s(id: Int, type: Int): O0.I_2 {
        val output = host as O0.r_2
        if (type != 3) {
            return output.s(id, type)
        }
        val outputs = payload as SparseArray<l1.p_2>
        val existing = outputs.get(id)
        if (existing != null) {
            return existing
        }
        val created = l1.p_2(output.s(id, type), state as l1.k_2)
        outputs.put(id, created)
        return created
    }

    /**
     * times holds two entries per cue info, start then end, and a cue is active when start <=
     * timeUs < end. Example: times [0, 2000, 1500, 3000] at timeUs 1800 selects both cues.
     */
    override fun t(timeUs: Long): List<n0.b_2> {
        val cues = ArrayList<n0.b_2>()
        val unpositioned = ArrayList<t1.c_2>()
        var index = 0
        while (true) {
            val infos = host as List<t1.c_2>
            if (index >= infos.size) {
                break
            }
            var timeIndex = index * 2
            val times = state as LongArray
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val info = infos[index]
                    val cue = info.a
                    // Cues whose e equals the sentinel -3.4028235E38 are set aside and given
                    // stacked lines below instead of being added as they are.
                    if (cue.e == -3.4028235E38f) {
                        unpositioned.add(info)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            index++
        }
        // The set-aside cues are ordered with comparator E0.k_2(14) before lines are handed out.
        Collections.sort(unpositioned, E0.k_2(14))
        // Cues without a line position are stacked upwards from the bottom.
        var position = 0
        while (position < unpositioned.size) {
            val builder = unpositioned[position].a.a()
            // Lines are -1, -2 and so on in sorted order, with f set to 1.
            builder.e = (-1 - position).toFloat()
            builder.f = 1
            cues.add(builder.a())
            position++
        }
        return cues
    }

    override fun u(index: Int, releaseTimeNs: Long) {
        (host as MediaCodec).releaseOutputBuffer(index, releaseTimeNs)
    }

    /**
     * mediaItem.b must be non-null or checkNotNull throws. Without a DRM configuration x0.q_2.a is
     * returned. Otherwise the manager is rebuilt only when the configuration differs by equals
     * from the last one, and all of this happens under the host lock.
     */
    override fun v(mediaItem: l0.D_2): x0.q_2 {
        val drmConfiguration = checkNotNull(mediaItem.b).c ?: return x0.q_2.a
        val manager: x0.g_2
        synchronized(host!!) {
            if (drmConfiguration != state) {
                state = drmConfiguration
                payload = buildRequest(drmConfiguration)
            }
            manager = payload as x0.g_2
        }
        return manager
    }

    override fun w(): Int {
        // Returns immediately with the codec's result instead of waiting for a free input buffer.
        return (host as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun x(mode: Int) {
        (host as MediaCodec).setVideoScalingMode(mode)
    }

    override fun y(seekMap: O0.C_2) {
        (host as O0.r_2).y(seekMap)
    }

    override fun z(): ClipDescription? = state as ClipDescription?

    companion object {
        @JvmField
        var current: PlaylistHelper? = null

        // Reads the file that fetchPlaylist writes. It returns null when the file is absent or
        // parses to no groups, labels the result with a fixed source string and lets IOException
        // propagate.
        @JvmStatic
        @Throws(IOException::class)
        fun loadCachedPlaylist(helper: PlaylistHelper, loadedAt: Long): PlaylistResult? {
            val file = (helper.host as Context).getFileStreamPath("last_good_playlist_default_1tYRsco.m3u")
            if (!file.exists()) return null

            val text = file.readText(Charsets.UTF_8)
            val groups = M3uPlaylistParser.parsePlaylist(text)
            if (groups.isEmpty()) return null

            return PlaylistResult(loadedAt, "internal cache/last_good_playlist.m3u", groups)
        }

        @JvmStatic
        fun fetchPlaylist(helper: PlaylistHelper, loadedAt: Long): PlaylistResult? {
            val ctx = helper.host as Context
            val url = PresenceConfig.getPlaylistUrl(ctx)
            val candidates = if (url.isBlank()) {
                emptyList()
            } else {
                val fileId = extractDriveFileId(url)
                buildList {
                    add(url)
                    if (fileId != null && !fileId.isBlank()) addAll(buildDriveUrls(fileId))
                }.distinct()
            }
            val results = ArrayList<PlaylistResult>()
            for (candidateUrl in candidates) {
                var fetched = helper.requestPlaylistText(candidateUrl)
                // A failed request yields null here and skips the repair step, so that candidate
                // produces nothing.
                if (fetched != null && !isPlaylistText(fetched.body)) {
                    val body = fetched.body
                    val fileId = extractDriveFileId(candidateUrl)
                    val trimmed = body.trimStart()
                    val lower = trimmed.lowercase(Locale.ROOT)
                    // Yields a replacement fetch whose body is playlist text, or null when every
                    // repair attempt fails.
                    fetched = run resolve@{
                        // Google Drive may answer with an HTML confirmation page holding the real download link.
                        if (trimmed.startsWith("<", ignoreCase = true) ||
                            lower.contains("<html") ||
                            lower.contains("<!doctype html")
                        ) {
                            // Tried in order, and the first pattern whose group captures a link
                            // wins.
                            val patterns = arrayOf(
                                "href=\"([^\"]*uc\\?export=download[^\"]*)\"",
                                "action=\"(https://drive\\.google\\.com/uc\\?export=download[^\"]*)\"",
                                "form[^>]+action=\"([^\"]*download[^\"]*)\""
                            )
                            var confirmUrl: String? = null
                            for (pattern in patterns) {
                                val m = Pattern.compile(pattern).matcher(body)
                                if (m.find()) {
                                    confirmUrl = m.group(1)
                                    if (confirmUrl != null) break
                                }
                            }
                            // Undoes HTML and escaped-script encoding. For example
                            // "/uc?export=download&amp;confirm=t" becomes
                            // "/uc?export=download&confirm=t".
                            val decodedConfirm = confirmUrl
                                ?.replace("&amp;", "&")
                                ?.replace("\\u003d", "=")
                                ?.replace("\\u0026", "&")
                            if (decodedConfirm != null) {
                                val fixedConfirmUrl = when {
                                    decodedConfirm.startsWith("http://") -> decodedConfirm
                                    decodedConfirm.startsWith("https://") -> decodedConfirm
                                    decodedConfirm.startsWith("/") -> "https://drive.google.com$decodedConfirm"
                                    else -> "https://drive.google.com/$decodedConfirm"
                                }
                                val confirmed = helper.requestPlaylistText(fixedConfirmUrl)
                                if (confirmed != null && isPlaylistText(confirmed.body)) {
                                    return@resolve confirmed
                                }
                            }
                        }
                        // Falls back to the other Drive download forms, skipping the URL already
                        // tried.
                        if (fileId != null && !fileId.isBlank()) {
                            for (alt in buildDriveUrls(fileId)) {
                                if (alt != candidateUrl) {
                                    val alternative = helper.requestPlaylistText(alt)
                                    if (alternative != null && isPlaylistText(alternative.body)) {
                                        return@resolve alternative
                                    }
                                }
                            }
                        }
                        null
                    }
                }
                var result: PlaylistResult? = null
                if (fetched != null) {
                    val text = fetched.body
                    val groups = M3uPlaylistParser.parsePlaylist(text)
                    // Only a body that parses to at least one group replaces the cached file.
                    if (!groups.isEmpty()) {
                        ctx.openFileOutput("last_good_playlist_default_1tYRsco.m3u", Context.MODE_PRIVATE)
                            .bufferedWriter(Charsets.UTF_8)
                            .use { it.write(text) }
                        result = PlaylistResult(loadedAt, fetched.finalUrl, groups)
                    }
                }
                if (result != null) {
                    results.add(result)
                }
            }
            return results.firstOrNull()
        }

        // The network being reported uses the passed available flag instead of its queried
        // capabilities; any other network counts when it has capability 12. Under the callbacks
        // lock, q is stored when callbacks.m holds a value, and callbacks.b() is called otherwise.
        @JvmStatic
        fun updateNetworkState(helper: PlaylistHelper, network: Network, available: Boolean) {
            val connectivityManager = helper.host as ConnectivityManager
            var online = false
            for (other in connectivityManager.allNetworks) {
                val capable = if (other == network) {
                    available
                } else {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(other)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (capable) {
                    online = true
                    break
                }
            }
            val callbacks = helper.state as W1.l_2
            synchronized(callbacks) {
                if (callbacks.m.get() != null) {
                    callbacks.q = online
                } else {
                    callbacks.b()
                }
            }
        }

        // Four download forms in a fixed order; fileId is inserted without escaping.
        @JvmStatic
        fun buildDriveUrls(fileId: String): List<String> {
            return listOf(
                "https://drive.usercontent.google.com/download?id=$fileId&export=download&confirm=t",
                "https://drive.google.com/uc?export=download&id=$fileId",
                "https://drive.google.com/uc?export=download&confirm=t&id=$fileId",
                "https://drive.google.com/uc?id=$fileId&export=download"
            )
        }

        // Builds a fresh manager from the configuration. drmConfiguration.b is passed as a string,
        // staying null when absent, along with f, and each header pair from c is copied into the
        // callback's map under its lock. Every track type is checked to be 2 or 1, the key set id
        // is copied, and the manager starts with v = 0 and w holding that copy.
        @JvmStatic
        fun buildRequest(drmConfiguration: l0.w_2): x0.g_2 {
            val httpCallback = j1.e_2(1)
            httpCallback.q = null
            val drmCallback = J0.m_2(drmConfiguration.b?.toString(), drmConfiguration.f, httpCallback)
            for ((key, value) in drmConfiguration.c) {
                synchronized(drmCallback.p) {
                    (drmCallback.p as HashMap<String, String>).put(key, value)
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val loadErrorPolicy = M3uPlaylistParser(14)
            val scheme = drmConfiguration.a
            val multiSession = drmConfiguration.d
            val playClearSamples = drmConfiguration.e
            val trackTypes = drmConfiguration.g.toIntArray()
            for (trackType in trackTypes) {
                o0.a_2.f(trackType == 2 || trackType == 1)
            }
            val trackTypesCopy = trackTypes.clone()
            val manager = x0.g_2(
                scheme,
                drmCallback,
                keyRequestParameters,
                multiSession,
                trackTypesCopy,
                playClearSamples,
                loadErrorPolicy,
                300000L
            )
            val keySetId = drmConfiguration.h
            val keySetIdCopy = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
            o0.a_2.m(manager.m.isEmpty())
            manager.v = 0
            manager.w = keySetIdCopy
            return manager
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, mergeUnknownSpans: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            if (-1 == selectionStart || -1 == selectionEnd || selectionStart != selectionEnd) return false

            val spans = editable.getSpans(selectionStart, selectionEnd, a0.w_2::class.java)

            if (spans.isNullOrEmpty()) return false

            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)

                // True selects deletion when the cursor sits at the span's start, false when it
                // sits at the span's end; a cursor strictly inside deletes either way.
                val deleteLeft = mergeUnknownSpans && spanStart == selectionStart
                val deleteRight = !mergeUnknownSpans && spanEnd == selectionStart
                val cursorInMiddle = selectionStart > spanStart && selectionStart < spanEnd

                if (deleteLeft || deleteRight || cursorInMiddle) {
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createErrorResult(request: S1.i, th: Throwable): S1.e_2 {
            val drawable = if (th is S1.l_2) {
                W1.d_2.b(request, request.K, request.J, request.M.l)
                    ?: W1.d_2.b(request, request.I, request.H, request.M.k)
            } else {
                W1.d_2.b(request, request.I, request.H, request.M.k)
            }
            return S1.e_2(drawable, request, th)
        }

        @JvmStatic
        fun extractDriveFileId(url: String): String? {
            val decoded = runCatching {
                URLDecoder.decode(url, StandardCharsets.UTF_8.name())
            }.getOrDefault(url)
            val patterns = arrayOf("/file/d/([a-zA-Z0-9_-]+)", "[?&]id=([a-zA-Z0-9_-]+)", "/d/([a-zA-Z0-9_-]+)")
            for (pattern in patterns) {
                val match = Pattern.compile(pattern).matcher(decoded)
                if (match.find()) {
                    val found = match.group(1)
                    if (found != null) return found
                }
            }
            return null
        }

        @JvmStatic
        fun canUseHardwareConfig(request: S1.i, config: Bitmap.Config): Boolean {
            if (!y3.m_2.D(config)) {
                return true
            }
            if (!request.q) {
                return false
            }
            val target = request.c
            if (target is U1.a_2) {
                val view = target.n
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isPlaylistText(s: String): Boolean {
            val trimmed = s.trim('\uFEFF', ' ', '\n', '\r', '\t')
            if (trimmed.isBlank()) return false

            val lower = trimmed.lowercase(Locale.ROOT)

            return trimmed.startsWith("#EXTM3U", ignoreCase = true) ||
                lower.contains("#extinf") ||
                Pattern
                    .compile("https?://[^\\s]+\\.(m3u8|mpd|ts|mp4|mkv)(\\?[^\\s]*)?", 66)
                    .matcher(trimmed).find()
        }

        @JvmStatic
        fun obtain(
            context: Context,
            set: AttributeSet?,
            ints: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): PlaylistHelper {
            return PlaylistHelper(
                context,
                context.obtainStyledAttributes(set, ints, defStyleAttr, defStyleRes)
            )
        }
    }
}

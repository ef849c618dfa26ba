package com.valtario.playerapp1

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import app.channels.CategoryAdapter
import app.channels.CategoryItem
import app.channels.ChannelAdapter
import app.databinding.MainBinding
import app.model.Channel
import app.panes.Pane
import app.panes.WatchState
import app.playback.ActivityLongClickListener
import app.playback.AppUpdateCheck
import app.playback.AppUpdateInfo
import app.playback.BackHandler
import app.playback.CardFocusChangeListener
import app.playback.CategoryTuneAction
import app.playback.ChannelActionHandler
import app.playback.ChannelErrorClearer
import app.playback.DeferredActionRunnable
import app.playback.DialogDismissListener
import app.playback.ItemSelectHandler
import app.playback.MainActionRunnable
import app.playback.MainActivityCallbacks
import app.playback.MainActivityTask
import app.playback.MainClickListener
import app.playback.MainTab
import app.playback.MainTouchListener
import app.playback.PaneClickListener
import app.playback.PaneRefresher
import app.playback.ChannelSwitchRunnable
import app.playback.PlayerErrorListener
import app.playback.PlaylistLoader
import app.playback.PollTask
import app.playback.PresenceClient
import app.playback.TextCompat
import app.playback.UnitProvider
import app.playback.UnlockDialogShowListener
import app.playback.UpdateDialogShowListener
import app.playback.ValueProvider
import app.playback.ViewCountReporter
import app.playback.ViewMode
import app.playback.viewCounterPaneLoader
import app.playlist.PlaylistHelper
import common.PlaylistStore
import dialogs.DialogBuilder
import kotlinx.coroutines.launch
import media.MediaConstants
import media.PlayableItem
import model.StreamType
import java.util.Locale
import java.util.UUID

/**
 * The player's one screen: home tiles, the section drawer with categories and channels, the full
 * screen player, the four multi-view panes and the guide overlay.
 */
class MainActivity : AppCompatActivity() {
    companion object {
        /** The number of multi-view panes. */
        const val MAX_EPG_TIMELINE_ROWS = 4
        private const val PREFS = "valtario_settings"
        private val VIVAMAX_NAMES = setOf("VIVAMAX", "VIVA", "VIVAMAXMOVIES", "VIVAMAXMOVIE", "VIVAMAXVOD")
        /**
         * The scheme id passed to PlayableItem when licenseType names Widevine.
         */
        private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

        /** Upper case letters and digits only, so "Vivamax Movies" gives "VIVAMAXMOVIES". */
        @JvmStatic
        fun normalizeKey(name: String?): String = (name ?: "").uppercase(Locale.US).filter { it in 'A'..'Z' || it in '0'..'9' }

        @JvmStatic
        fun isVivaMax(channel: Channel): Boolean {
            val category = normalizeKey(channel.category)
            // Only "VIVA" needs the exact set; every other entry also passes startsWith. Example:
            // category "Viva" gives "VIVA" and matches, but "Viva Cinema" gives "VIVACINEMA" and
            // does not.
            return category in VIVAMAX_NAMES || category.startsWith("VIVAMAX") || normalizeKey(channel.name).startsWith("VIVAMAX")
        }

        @JvmStatic
        fun openCategory(activity: MainActivity, name: String) {
            // setItems must run first, because updateChannelList reads
            // categoryAdapter.selectedCategory.
            activity.categoryAdapter.setItems(activity.categoryItems(), name)
            activity.updateChannelList(activity.viewMode == ViewMode.MULTI)
            activity.mainHandler.post(MainActionRunnable(activity, 6))
        }

        @JvmStatic
        fun showPinDialog(activity: MainActivity, onUnlocked: Function0<*>) {
            // Once unlocked, the callback runs at once and no dialog is shown.
            if (activity.unlocked) {
                onUnlocked.invoke()
                return
            }
            val input = EditText(activity)
            input.inputType = 18
            input.setSingleLine(true)
            val builder = DialogBuilder(activity).setTitle("Enter PIN").setView(input)
            builder.params.positiveText = "Unlock"
            builder.params.positiveListener = null
            builder.params.negativeText = "Cancel"
            builder.params.negativeListener = null
            val dialog = builder.create()
            dialog.setOnShowListener(UnlockDialogShowListener(dialog, input, activity, onUnlocked))
            dialog.setOnDismissListener(DialogDismissListener(activity))
            // Kept so the dialog can be reached while it is showing.
            activity.currentDialog = dialog
            dialog.show()
        }

        @JvmStatic
        fun selectStream(activity: MainActivity, channel: Channel) {
            if (activity.viewMode == ViewMode.MULTI) {
                // The newest pick wins: older posted switches see a stale request id and do nothing.
                activity.mainHandler.post(ChannelSwitchRunnable(activity, ++activity.multiRequestId, activity.selectedPane, channel))
                activity.mainHandler.post(MainActionRunnable(activity, 0))
                return
            }
            activity.currentChannel = channel
            // This moves the channel to the front without duplicating it, relying on
            // Channel.equals, and caps the list at 20, dropping the oldest.
            activity.recentChannels.remove(channel)
            activity.recentChannels.add(0, channel)
            while (activity.recentChannels.size > 20) activity.recentChannels.removeAt(activity.recentChannels.size - 1)
            activity.binding.channelTitle.text = channel.name
            activity.binding.channelSubtitle.text = channel.category
            activity.binding.channelStatus.text = ""
            // currentChannel is set before this and before markChannels, which reads it for the
            // selected marking.
            activity.startPlayback(activity.mainPlayer, activity.mainFactory, channel, "Main player", UnitProvider.FIRST)
            activity.updateRadioArtwork(channel)
            activity.markChannels()
            activity.restartViewCounter()
            activity.mainHandler.post(MainActionRunnable(activity, 7))
        }

        @JvmStatic
        fun showUpdateDialog(activity: MainActivity, info: AppUpdateInfo) {
            // A minSupportedVersionCode of 0 or less never forces. Example: min 12 with installed
            // 10 forces the update, which removes Later and makes the dialog not cancelable.
            val forced = info.forceUpdate || (info.minSupportedVersionCode > 0L && activity.versionCode() < info.minSupportedVersionCode)
            val builder = DialogBuilder(activity).setTitle("Update available")
            builder.params.message = "Version ${info.latestVersionName}\n\n${info.message}"
            builder.params.positiveText = "Update"
            builder.params.positiveListener = null
            if (!forced) {
                builder.params.negativeText = "Later"
                builder.params.negativeListener = null
            }
            val dialog = builder.create()
            dialog.setCancelable(!forced)
            dialog.setOnShowListener(UpdateDialogShowListener(info, activity, dialog, forced))
            dialog.setOnDismissListener(DialogDismissListener(activity))
            activity.currentDialog = dialog
            dialog.show()
        }
    }

    lateinit var binding: MainBinding
    lateinit var mainPlayer: s0.D_2
    lateinit var mainFactory: j1.e_2
    lateinit var panes: List<Pane>
    lateinit var viewCounterClient: PresenceClient
    lateinit var channelAdapter: ChannelAdapter
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var settingsLauncher: ActivityResultLauncher
    lateinit var appUpdateChecker: PlaylistStore
    lateinit var repository: PlaylistHelper

    @JvmField var currentChannel: Channel? = null
    @JvmField val mainWatchState = WatchState()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var watchdogIntervalMs = 5000L
    /** The view-count poll period in ms (view_counter_refresh_seconds, 10..120). */
    @JvmField var lastSyncTime = 20000L
    @JvmField var viewMode = ViewMode.SINGLE
    @JvmField var categoryMode = MainTab.LIVE
    @JvmField var isMultiViewActive = false
    @JvmField var channels: List<Channel> = emptyList()
    @JvmField var filteredChannels: List<Channel> = emptyList()
    @JvmField val recentChannels = ArrayList<Channel>()
    @JvmField var searchQuery = ""
    @JvmField var overlayVisible = false
    @JvmField var exitPressedOnce = false
    @JvmField var pendingResume = false
    @JvmField var hidePaused = false
    @JvmField var drawerFocused = false
    /** Retry count per player label. */
    @JvmField val paneLabels = HashMap<String, Int>()
    @JvmField val bufferingStartTimes = HashMap<String, Long>()
    /** The most retries of a failed stream. */
    @JvmField var maxBufferBytes = 3
    /** Retry backoff step and cap, in ms. */
    @JvmField var bufferDurationMillis = 2000L
    @JvmField var bufferDurationMs = 5000L
    /** Devices seen online by the viewer counter. */
    @JvmField var currentKeyNumber: Int? = null
    @JvmField var channelStates: Map<String, Int> = emptyMap()
    /** Key of the restricted-content PIN hash below. */
    @JvmField var maxPanes = 4
    @JvmField val unlockPinHash = IntArray(0)
    @JvmField var unlocked = false
    @JvmField var multiRequestId = 0
    @JvmField var selectedPane = 0
    @JvmField var currentDialog: Dialog? = null
    @JvmField var updateCheckInProgress = false

    /**
     * Read from drawer_auto_hide_seconds by loadSettings and kept within 3..30.
     */
    private var autoHideSeconds = 9
    private val stallTimeoutMs = 15000L
    /**
     * Posted in onStart and removed in onStop and onDestroy; only one copy should be queued at a
     * time.
     */
    private val watchdog = PollTask(this, 0)
    private val viewCountTask = PollTask(this, 1)
    private val hideRunnable = MainActionRunnable(this, 11)
    /**
     * One listener per player, replaced on each startPlayback so a player never reports errors
     * through an older channel's listener.
     */
    private val errorListeners = HashMap<s0.D_2, PlayerErrorListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 28) TextCompat.enableCutoutMode(window.attributes)
        // Views must exist before anything below touches binding.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewCounterClient = PresenceClient(this)
        repository = PlaylistHelper(this, 4)
        appUpdateChecker = PlaylistStore(this)
        val callbacks = MainActivityCallbacks(this)
        // registerForActivityResult must be called before the activity is started, which is why it
        // sits in onCreate.
        settingsLauncher = registerForActivityResult(callbacks)
        mainFactory = j1.e_2(0)
        mainPlayer = s0.D_2(this, callbacks)
        // One Pane per paneRoots entry, each with a fresh player and factory, so panes never share
        // playback state.
        panes = binding.paneRoots.mapIndexed { i, root ->
            Pane(i, s0.D_2(this, callbacks), j1.e_2(0), root, root.findViewById(R.id.paneTitle), root.findViewById(R.id.paneStatus), root.findViewById(R.id.paneCount))
        }
        for (pane in panes) {
            pane.root.setOnClickListener(PaneClickListener(pane, this))
            pane.root.setOnLongClickListener { CategoryTuneAction(pane, this).invoke(); true }
            // Labels are 1-based: pane index 0 shows "Pane 1".
            pane.titleView.text = "Pane ${pane.index + 1}"
            pane.statusView.text = getString(R.string.pane_select_channel)
        }
        categoryAdapter = CategoryAdapter(ItemSelectHandler(this, 0))
        binding.categoryList.setAdapter(categoryAdapter)
        val keyOwner = PresenceClient::class.java
        val keySignature = "channelKeyFor(Lapp/model/Channel;)Ljava/lang/String;"
        channelAdapter = ChannelAdapter(
            ChannelActionHandler(1, this, MainActivity::class.java, "channelKeyFor", keySignature, 0, 1),
            ChannelActionHandler(1, this, MainActivity::class.java, "channelKeyFor", keySignature, 0, 1),
            ChannelActionHandler(1, kotlin.jvm.internal.CallableReference.NO_RECEIVER, keyOwner, "channelKeyFor", keySignature, 0, 0),
            ChannelActionHandler(1, this, MainActivity::class.java, "toggleFavorite", "toggleFavorite(Lapp/model/Channel;)Z", 0, 3),
            ItemSelectHandler(this, 1))
        binding.channelList.setAdapter(channelAdapter)
        onBackPressedDispatcher.addCallback(BackHandler(this))
        // Each view's list position is its MainClickListener action: navButton 0, firstTabButton
        // 1, guideButton 2, overlayCloseButton 3, overlay 4, tiles 0..6 as 5..11, searchButton 12
        // and tiles[7] 13. Reordering changes what every button does.
        val clickTargets = listOf<View>(binding.navButton, binding.firstTabButton, binding.guideButton,
            binding.overlayCloseButton, binding.overlay) + binding.tiles.take(7) + listOf(binding.searchButton, binding.tiles[7])
        clickTargets.forEachIndexed { action, view -> view.setOnClickListener(MainClickListener(this, action)) }
        // 14 continues the numbering after the list above.
        binding.playerView.setOnClickListener(MainClickListener(this, 14))
        binding.searchButton.setOnLongClickListener(ActivityLongClickListener(this))
        for (tile in binding.tiles) {
            tile.setCardBackgroundColor(getColor(R.color.card_background))
            tile.setOnFocusChangeListener(CardFocusChangeListener(tile, this))
        }
        val touchHold = MainTouchListener(0, this)
        binding.channelList.setOnTouchListener(touchHold)
        binding.categoryList.setOnTouchListener(touchHold)
        binding.menuDrawer.setOnTouchListener(touchHold)
        binding.channelTitle.text = "No channel selected"
        binding.channelSubtitle.text = getString(R.string.channel_subtitle_idle)
        // These run after the adapters and panes exist; applyTheme and refreshHomeState write to
        // channelAdapter and panes, which are lateinit.
        loadSettings()
        applyTheme()
        refreshHomeState()
        updateSearchState()
        lifecycleScope.launch { PlaylistLoader(this@MainActivity, false, false).invoke() }
        checkForUpdate()
        if (MainActivityTask(this, 0).invoke() == true) mainHandler.post(MainActionRunnable(this, 3))
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps a second onStart from queueing a second watchdog chain.
        mainHandler.removeCallbacks(watchdog)
        mainHandler.postDelayed(watchdog, watchdogIntervalMs)
        restartViewCounter()
    }

    override fun onResume() {
        super.onResume()
        mainHandler.post(MainActionRunnable(this, 1))
    }

    override fun onStop() {
        mainHandler.removeCallbacks(watchdog)
        mainHandler.removeCallbacks(viewCountTask)
        // Recorded before the players are stopped; channels stay assigned so resumePlayback can
        // restart them.
        pendingResume = currentChannel != null || panes.any { it.channel != null }
        mainPlayer.W()
        panes.forEach { it.player.W() }
        if (isViewCounterActive()) lifecycleScope.launch { ViewCountReporter(this@MainActivity).invoke() }
        super.onStop()
    }

    override fun onDestroy() {
        // Clears every posted runnable first, so none runs against a released player.
        mainHandler.removeCallbacksAndMessages(null)
        mainPlayer.release()
        panes.forEach { it.player.release() }
        super.onDestroy()
    }

    fun getBackDispatcher() = onBackPressedDispatcher

    // ---- playback ----

    fun startPlayback(player: ExoPlayer, factory: j1.e_2, channel: Channel, label: String, onStarted: Function0<*>) {
        val exoPlayer = player as s0.D_2
        // Drops the listener from the previous startPlayback on this player before adding a new
        // one.
        errorListeners.remove(exoPlayer)?.let { exoPlayer.removeListener(it) }
        val pane = panes.firstOrNull { it.player === exoPlayer }
        // A player not found among the panes is treated as the main player.
        val listener = if (pane == null) {
            PlayerErrorListener(exoPlayer, this, label, MainActivityTask(this, 1), ChannelErrorClearer(this, channel, 0), factory)
        } else {
            PlayerErrorListener(exoPlayer, this, label, ValueProvider(0, pane), PaneRefresher(pane, channel, this, 0), factory)
        }
        exoPlayer.addListener(listener)
        errorListeners[exoPlayer] = listener
        // A channel without headers passes an empty map.
        factory.setDefaultRequestProperties(channel.headers ?: emptyMap())
        val licenseType = (channel.licenseType ?: "").lowercase(Locale.US)
        // No type and no key means no DRM. A type containing "widevine" in any case selects
        // Widevine. Anything else, including a key with no type, selects ClearKey.
        val drmScheme = when {
            licenseType.isBlank() && channel.licenseKey.isNullOrBlank() -> null
            licenseType.contains("widevine") -> WIDEVINE_UUID
            else -> MediaConstants.CLEARKEY_UUID
        }
        exoPlayer.setMediaItem(PlayableItem(channel.source, channel.streamType?.mimeType, channel, drmScheme), factory)
        // Only the main player shows the loading overlay.
        if (exoPlayer === mainPlayer) binding.playerLoadingOverlay.visibility = View.VISIBLE
        exoPlayer.prepare()
        onStarted.invoke()
    }

    /** Restarts a player whose channel has been buffering for longer than the stall timeout. */
    fun checkPlayer(player: s0.D_2, label: String, channel: Channel?, state: WatchState) {
        // A new channel, or none, starts buffering time from zero.
        if (state.channelId != channel?.id) {
            state.channelId = channel?.id
            bufferingStartTimes.remove(label)
        }
        // Any state other than 2, or no channel, also resets the timer.
        if (channel == null || player.getPlaybackState() != 2) {
            bufferingStartTimes.remove(label)
            return
        }
        val now = SystemClock.uptimeMillis()
        // Measured from the first check that saw state 2. With a 5000 ms watchdog and a 15000 ms
        // timeout, the restart fires on the fourth straight check (0, 5, 10, 15 s).
        val since = bufferingStartTimes.getOrPut(label) { now }
        if (now - since >= stallTimeoutMs) {
            // Cleared before posting, so the restarted stream gets a full timeout again.
            bufferingStartTimes.remove(label)
            // Players not among the panes fall back to the main factory.
            val factory = panes.firstOrNull { it.player === player }?.dataSourceFactory ?: mainFactory
            mainHandler.post(DeferredActionRunnable(player, this, channel, factory, label, 0))
        }
    }

    /**
     * Needs both the flag set in onStop and something still assigned to play.
     */
    fun shouldResumePlayback() = pendingResume && (currentChannel != null || panes.any { it.channel != null })

    fun resumePlayback() {
        currentChannel?.let { startPlayback(mainPlayer, mainFactory, it, "Main player", UnitProvider.FIRST) }
        // Labels must match those used in selectStream and assignChannelToPane, because retry
        // counts and buffering times are keyed by label.
        for (pane in panes) pane.channel?.let { startPlayback(pane.player, pane.dataSourceFactory, it, "Pane ${pane.index + 1}", UnitProvider.FIRST) }
        updatePaneVolumes()
    }

    /** Shows a radio channel's logo over the player; null or a video channel hides it. */
    fun updateRadioArtwork(channel: Channel?) {
        val artwork = binding.radioArtwork
        if (channel == null || !isRadio(channel)) {
            artwork.visibility = View.GONE
            return
        }
        artwork.visibility = View.VISIBLE
        loadImage(artwork, channel.logo)
    }

    private fun loadImage(view: ImageView, url: String?) {
        val request = S1.h_2(view.context)
        request.c = url
        request.d = U1.a_2(view)
        request.D = R.drawable.channel_logo_placeholder
        request.F = R.drawable.channel_logo_placeholder
        I1.a_2.a(view.context).b(request.a())
    }

    // ---- sections, categories and the channel grid ----

    private fun isRadio(channel: Channel) = channel.streamType == StreamType.MP3 || channel.streamType == StreamType.AAC ||
        channel.streamType == StreamType.M4A || (channel.category ?: "").lowercase(Locale.US).contains("radio")

    private fun isMovie(channel: Channel): Boolean {
        val category = (channel.category ?: "").lowercase(Locale.US)
        // isMovie is only consulted after !isRadio, so a radio category that also says "movie"
        // stays in Radio.
        return listOf("movie", "vod", "film", "cinema").any { category.contains(it) } ||
            channel.streamType in listOf(StreamType.MP4, StreamType.M4V, StreamType.MKV, StreamType.WEBM)
    }

    private fun favoriteKeys(): Set<String> = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        .getStringSet("favorite_channel_keys", emptySet()) ?: emptySet()

    /** Live TV takes what is neither radio nor a movie; Favorites takes the saved favourites. */
    fun sectionChannels(section: MainTab): List<Channel> = when (section) {
        MainTab.RADIO -> channels.filter { isRadio(it) }
        MainTab.MOVIES -> channels.filter { !isRadio(it) && isMovie(it) }
        MainTab.FAVORITES -> favoriteKeys().let { keys -> channels.filter { PresenceClient.channelKeyFor(it) in keys } }
        else -> channels.filter { !isRadio(it) && !isMovie(it) }
    }

    /**
     * A null category is grouped under ""; groupBy keeps first-seen order.
     */
    fun categoryItems(): List<CategoryItem> = sectionChannels(categoryMode).groupBy { it.category ?: "" }
        .map { (name, list) -> CategoryItem(name, list.size) }

    fun hasChannels() = filteredChannels.isNotEmpty()

    fun openSection(section: MainTab, layout: ViewMode) {
        categoryMode = section
        viewMode = layout
        isMultiViewActive = layout == ViewMode.MULTI
        binding.homeContainer.visibility = View.GONE
        binding.playerScreen.visibility = View.VISIBLE
        // Multi view stops the main player and drops currentChannel; single view empties all
        // panes.
        if (isMultiViewActive) {
            mainPlayer.W()
            currentChannel = null
            binding.playerView.visibility = View.GONE
            binding.panesContainer.visibility = View.VISIBLE
            renderPanes(false)
            selectPane(selectedPane)
        } else {
            clearPanes()
            binding.panesContainer.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
        }
        // null resets the category filter before updateChannelList reads it.
        categoryAdapter.setItems(categoryItems(), null)
        updateChannelList(isMultiViewActive)
        binding.menuDrawer.open()
        drawerFocused = false
        scheduleAutoHide()
        mainHandler.post(MainActionRunnable(this, 2))
        restartViewCounter()
    }

    private fun clearPanes() {
        for (pane in panes) {
            pane.player.W()
            pane.channel = null
        }
    }

    private fun goHome() {
        mainPlayer.W()
        clearPanes()
        currentChannel = null
        updateRadioArtwork(null)
        binding.menuDrawer.close(false)
        hideOverlay()
        binding.playerScreen.visibility = View.GONE
        binding.homeContainer.visibility = View.VISIBLE
        binding.channelTitle.text = "No channel selected"
        binding.channelSubtitle.text = getString(R.string.channel_subtitle_idle)
        if (isViewCounterActive()) lifecycleScope.launch { viewCounterPaneLoader() }
        refreshHomeState()
        mainHandler.post(MainActionRunnable(this, 3))
    }

    /** Fills the grid for the section, the selected category and the search query. */
    fun updateChannelList(multi: Boolean) {
        val category = categoryAdapter.selectedCategory
        val query = searchQuery.trim()
        // The category must match exactly. The query is trimmed and matched case-insensitively on
        // name or category, so " news " finds "World News".
        filteredChannels = sectionChannels(categoryMode).filter {
            (category == null || it.category == category) &&
                (query.isEmpty() || it.name.contains(query, true) || (it.category ?: "").contains(query, true))
        }
        channelAdapter.compact = multi
        channelAdapter.channels.clear()
        channelAdapter.channels.addAll(filteredChannels)
        markChannels()
        mainHandler.post(MainActionRunnable(this, 4))
    }

    /** Redraws the grid's favourite, recent and live markings. */
    fun markChannels() {
        channelAdapter.favorites.clear()
        channelAdapter.favorites.addAll(favoriteKeys())
        channelAdapter.recentlyViewed.clear()
        // Recent and favourite markings compare by channelKeyFor key.
        channelAdapter.recentlyViewed.addAll(recentChannels.map { PresenceClient.channelKeyFor(it) })
        channelAdapter.selectedId = currentChannel?.let { PresenceClient.channelKeyFor(it) }
        channelAdapter.c()
    }

    fun refreshPlaylistView() {
        val selected = categoryAdapter.selectedCategory
        val items = categoryItems()
        // The selected category is kept only if it still exists after reload; otherwise the filter
        // is cleared.
        categoryAdapter.setItems(items, if (items.any { it.name == selected }) selected else null)
        markChannels()
        refreshHomeState()
    }

    fun refreshHomeState() {
        // An empty playlist leaves statusText untouched.
        if (channels.isNotEmpty()) binding.statusText.text = "${channels.size} channels loaded"
        val labels = listOf("Live TV", "Radio", "Movies", "Favorites", "4 View", "Settings", "Email Support", "Guide")
        val sections = listOf(MainTab.LIVE, MainTab.RADIO, MainTab.MOVIES, MainTab.FAVORITES)
        binding.tiles.forEachIndexed { i, tile ->
            val label = tile.requireViewById<TextView>(R.id.tileLabel)
            // Only the four section tiles show a count, as in "Live TV\n120".
            label.text = if (i < sections.size) "${labels[i]}\n${sectionChannels(sections[i]).size}" else labels[i]
        }
    }

    fun reloadChannels(keepPosition: Boolean) {
        refreshPlaylistView()
        updateChannelList(viewMode == ViewMode.MULTI)
    }

    fun onFavoritesChanged() = refreshHomeState()

    fun getViewerCount(channel: Channel): Int? = channelStates[PresenceClient.channelKeyFor(channel)]

    fun applySearch() {
        updateChannelList(viewMode == ViewMode.MULTI)
        updateSearchState()
    }

    fun updateSearchState() {
        binding.searchButton.text = if (searchQuery.isEmpty()) "Search" else "Search: $searchQuery"
    }

    // ---- multi view ----

    fun paneCount() = panes.size

    fun selectPane(index: Int) {
        selectedPane = index
        // index must lie in 0..3, or panes[index] below throws.
        for (pane in panes) pane.root.setBackgroundColor(if (pane.index == index) 0xFFFFB300.toInt() else 0xFF37474F.toInt())
        panes[index].root.requestFocus()
        updatePaneVolumes()
    }

    fun onPaneSelected() {
        binding.menuDrawer.open()
        drawerFocused = false
        scheduleAutoHide()
        mainHandler.post(MainActionRunnable(this, 6))
    }

    fun onPanesChanged() {
        updatePaneVolumes()
        renderPanes(false)
        restartViewCounter()
    }

    fun assignChannelToPane(position: Int, channel: Channel) {
        val pane = panes[position]
        pane.channel = channel
        startPlayback(pane.player, pane.dataSourceFactory, channel, "Pane ${position + 1}", UnitProvider.FIRST)
        updatePaneVolumes()
        restartViewCounter()
    }

    fun renderPanes(keepFocus: Boolean) {
        for (pane in panes) {
            val channel = pane.channel
            pane.root.visibility = if (pane.index < paneCount()) View.VISIBLE else View.GONE
            pane.titleView.text = channel?.name ?: "Pane ${pane.index + 1}"
            pane.statusView.text = channel?.category ?: getString(R.string.pane_select_channel)
        }
        if (!keepFocus) panes[selectedPane].root.requestFocus()
    }

    /** Only the selected pane is heard. */
    fun updatePaneVolumes() {
        // In single view every pane is silent, and so is a selected pane with no channel.
        for (pane in panes) pane.player.setVolume(if (isMultiViewActive && pane.index == selectedPane && pane.channel != null) 1f else 0f)
    }

    fun setAllPanesMuted(muted: Boolean) {
        // Unmuting restores the selection rule instead of turning every pane up.
        if (muted) panes.forEach { it.player.setVolume(0f) } else updatePaneVolumes()
    }

    // ---- drawer, overlay and back ----

    fun toggleDrawer() {
        if (binding.menuDrawer.isOpen()) {
            binding.menuDrawer.close(true)
            cancelPendingShow()
            mainHandler.post(MainActionRunnable(this, 5))
        } else {
            binding.menuDrawer.open()
            drawerFocused = false
            scheduleAutoHide()
            mainHandler.post(MainActionRunnable(this, 2))
        }
    }

    fun focusDrawer() {
        drawerFocused = true
        if (hasChannels()) mainHandler.post(MainActionRunnable(this, 6)) else binding.firstTabButton.requestFocus()
    }

    /** Back inside the open drawer clears a search; false lets BackHandler close the drawer (true sends the press on to handleBack). */
    fun handleDrawerBack(): Boolean {
        drawerFocused = false
        if (searchQuery.isNotEmpty()) {
            searchQuery = ""
            applySearch()
        }
        return false
    }

    /** Back on the player: the overlay closes first, then home; a second press within 2 s exits. */
    fun handleBack() {
        if (overlayVisible) {
            hideOverlay()
            return
        }
        if (exitPressedOnce) {
            finish()
            return
        }
        goHome()
        exitPressedOnce = true
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()
        mainHandler.postDelayed(MainActionRunnable(this, 10), 2000)
    }

    fun hideControls() {
        // hidePaused keeps the drawer open against the auto-hide.
        if (hidePaused || !binding.menuDrawer.isOpen()) return
        binding.menuDrawer.close(true)
        drawerFocused = false
        mainHandler.post(MainActionRunnable(this, 5))
    }

    fun cancelPendingShow() = mainHandler.removeCallbacks(hideRunnable)

    fun scheduleAutoHide() {
        // Cancelling first keeps at most one hide pending, so each call restarts the countdown.
        cancelPendingShow()
        // 3..30 s becomes 3000..30000 ms.
        mainHandler.postDelayed(hideRunnable, autoHideSeconds * 1000L)
    }

    fun showGuide() {
        // Uses the filtered grid when it has entries and the whole playlist otherwise. Example:
        // "12. News — World", with the number prefix left out when number is null.
        val lines = (filteredChannels.ifEmpty { channels }).map { "${it.number?.let { n -> "$n. " } ?: ""}${it.name} — ${it.category}" }
        val playing = currentChannel?.let { "Now playing: ${it.name}\n\n" } ?: ""
        binding.overlayText.text = playing + (if (lines.isEmpty()) "No channels loaded." else lines.joinToString("\n"))
        showOverlay()
    }

    fun showOverlay() {
        binding.overlay.visibility = View.VISIBLE
        overlayVisible = true
        binding.overlayCloseButton.requestFocus()
    }

    fun hideOverlay() {
        binding.overlay.visibility = View.GONE
        overlayVisible = false
    }

    fun updateNowPlaying() {
        val channel = currentChannel
        binding.channelTitle.text = channel?.name ?: "No channel selected"
        binding.channelSubtitle.text = channel?.category ?: getString(R.string.channel_subtitle_idle)
    }

    fun refreshControls() = updateSearchState()

    // ---- settings, update check and viewer counter ----

    fun loadSettings() {
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        autoHideSeconds = prefs.getInt("drawer_auto_hide_seconds", 9).coerceIn(3, 30)
        // Out-of-range values are clamped: 5 gives 10000 ms and 300 gives 120000 ms.
        lastSyncTime = prefs.getInt("view_counter_refresh_seconds", 20).coerceIn(10, 120) * 1000L
    }

    fun applyTheme() = setViewCountVisible(getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("view_counter_enabled", false))

    /** Applies a settings result: reloads the playlist when asked and restarts the viewer counter. */
    fun saveSettings(userInitiated: Boolean, forceReload: Boolean) {
        if (forceReload) lifecycleScope.launch { PlaylistLoader(this@MainActivity, userInitiated, true).invoke() }
        restartViewCounter()
    }

    fun checkForUpdate() {
        // A call while a check is in flight does nothing.
        if (updateCheckInProgress) return
        updateCheckInProgress = true
        lifecycleScope.launch { AppUpdateCheck(this@MainActivity).invoke() }
    }

    /**
     * longVersionCode needs API 28 or later.
     */
    private fun versionCode(): Long = packageManager.getPackageInfo(packageName, 0).longVersionCode

    fun isViewCounterActive() = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("view_counter_enabled", false) &&
        viewCounterClient.isPresenceEnabled()

    fun restartViewCounter() {
        // Removing first leaves a single poll chain, and posting runs it at once.
        mainHandler.removeCallbacks(viewCountTask)
        mainHandler.post(viewCountTask)
    }

    fun updateKeyNumber(devices: Int?) {
        // null hides the badge; the text is still set, with 0.
        binding.viewerBadge.visibility = if (devices == null) View.GONE else View.VISIBLE
        binding.viewerBadge.text = "\ud83d\udcf1 ${devices ?: 0} devices online"
    }

    fun setViewCountVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.viewCountText.visibility = visibility
        panes.forEach { it.countView.visibility = visibility }
        // Needs channelAdapter created, which is why applyTheme runs after it in onCreate.
        channelAdapter.showViewCounts = visible
        channelAdapter.c()
    }

    fun applyViewCounts(counts: Map<String, Int>) {
        // Replaces all counts; channels missing from the map lose their count.
        channelAdapter.viewCounts.clear()
        channelAdapter.viewCounts.putAll(counts)
        channelAdapter.c()
    }
}

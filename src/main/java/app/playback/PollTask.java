/*
 * Periodic task that reposts itself on the activity's main handler. In watchdog mode it passes
 * each player to checkPlayer along with a label, its channel and its watch state, then reposts at
 * watchdogIntervalMs. The view-count mode collects the occupied playback slots, the slot keys now
 * empty and a deduplicated channel list, then launches a ViewCountRefresher; if counting or
 * presence is off it clears the key number, hides the count and launches a ViewCountReporterBackup
 * instead. That mode reposts only while the activity reports the view counter active.
 */
package app.playback;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtario.playerapp1.MainActivity;

import app.databinding.MainBinding;
import app.model.Channel;
import app.panes.Pane;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import collections.MapHelpers;
import core.KeyedChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PollTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public PollTask(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    // Mode 0 checks the players while the home screen is hidden; any other mode refreshes the view counts.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.activity;
                MainBinding binding = mainActivity.binding;
                // With no binding yet the checks are skipped, but the task is still reposted, so
                // polling continues until the layout exists.
                if (binding != null) {
                    View homeContainer = binding.homeContainer;
                    Intrinsics.checkNotNullExpressionValue(homeContainer, "homeContainer");
                    if (homeContainer.getVisibility() != 0) {
                        // Pane labels are one-based, so the pane at index 2 is checked as "Pane
                        // 3".
                        mainActivity.checkPlayer(mainActivity.mainPlayer, "Main player", mainActivity.currentChannel,
                                mainActivity.mainWatchState);
                        List<Pane> panes = mainActivity.panes;
                        if (panes == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("panes");
                            throw null;
                        }
                        for (Pane pane : panes) {
                            mainActivity.checkPlayer(pane.player, "Pane " + (pane.index + 1), pane.channel,
                                    pane.watchState);
                        }
                    }
                }
                // Reposting on every pass keeps the watchdog cycling at a fixed interval.
                mainActivity.mainHandler.postDelayed(this, mainActivity.watchdogIntervalMs);
                return;
            }
            default: {
                Map singletonMap;
                KeyedChannel singletonList;
                int i = MainActivity.MAX_EPG_TIMELINE_ROWS;
                MainActivity mainActivity = this.activity;
                // Breaking out of this block skips the reset steps below, which run only when the
                // setting or presence is off.
                reporting:
                {
                    // The setting defaults to false, so a missing key means view counting is off.
                    if (mainActivity.getSharedPreferences("valtario_settings", 0).getBoolean("view_counter_enabled", false)) {
                        PresenceClient viewCounterClient = mainActivity.viewCounterClient;
                        if (viewCounterClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewCounterClient");
                            throw null;
                        }
                        if (viewCounterClient.isPresenceEnabled()) {
                            // The view mode's ordinal picks the slot map: 0 maps "single" to the
                            // current channel, or gives an empty map when there is no channel; 1
                            // builds it from the panes; any other ordinal throws.
                            int ordinal = mainActivity.viewMode.ordinal();
                            if (ordinal == 0) {
                                Channel channel = mainActivity.currentChannel;
                                if (channel != null) {
                                    singletonMap = Collections.singletonMap("single", channel);
                                    Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(...)");
                                } else {
                                    singletonMap = null;
                                }
                                if (singletonMap == null) {
                                    singletonMap = MapsKt.emptyMap();
                                }
                            } else if (ordinal == 1) {
                                List<Pane> list = mainActivity.panes;
                                if (list == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("panes");
                                    throw null;
                                }
                                // Only the first paneCount() panes count, and panes without a
                                // channel are skipped; with panes 0 and 2 tuned and paneCount 3,
                                // the entries are keyed "pane_0" and "pane_2".
                                Iterable iterableO0 = CollectionsKt.take(list, mainActivity.paneCount());
                                ArrayList arrayList = new ArrayList();
                                Iterator it = iterableO0.iterator();
                                while (it.hasNext()) {
                                    Pane pane = (Pane) it.next();
                                    Channel channel2 = pane.channel;
                                    if (channel2 != null) {
                                        StringBuilder sb = new StringBuilder("pane_");
                                        int i2 = pane.index;
                                        sb.append(i2);
                                        singletonList = new KeyedChannel(sb.toString(), channel2);
                                    } else {
                                        singletonList = null;
                                    }
                                    if (singletonList != null) {
                                        arrayList.add(singletonList);
                                    }
                                }
                                singletonMap = MapHelpers.toMap(arrayList);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Stale slots are the five known keys not in the map; with keys pane_0
                            // and pane_2 that leaves single, pane_1 and pane_3, and an empty map
                            // keeps all five.
                            Iterable listA0 = ArraysKt.asList(new String[]{"single", "pane_0", "pane_1", "pane_2", "pane_3"});
                            Collection collectionKeys = singletonMap.keySet();
                            Intrinsics.checkNotNullParameter(collectionKeys, "elements");
                            List listF0;
                            if (collectionKeys.isEmpty()) {
                                listF0 = CollectionsKt.toList(listA0);
                            } else {
                                ArrayList arrayList2 = new ArrayList();
                                for (Object str : listA0) {
                                    if (!collectionKeys.contains(str)) {
                                        arrayList2.add(str);
                                    }
                                }
                                listF0 = arrayList2;
                            }
                            // Slot channels come before recentChannels, and the HashSet keeps the
                            // first channel for each channelKeyFor key, so a slot's channel wins
                            // over a recent entry with the same key.
                            List listM0 = CollectionsKt.plus(singletonMap.values(), mainActivity.recentChannels);
                            HashSet hashSet = new HashSet();
                            ArrayList arrayList3 = new ArrayList();
                            for (Object obj : listM0) {
                                Channel channel3 = (Channel) obj;
                                PresenceClient viewCounterClient2 = mainActivity.viewCounterClient;
                                if (viewCounterClient2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewCounterClient");
                                    throw null;
                                }
                                if (hashSet.add(PresenceClient.channelKeyFor(channel3))) {
                                    arrayList3.add(obj);
                                }
                            }
                            // The refresher runs in the activity's lifecycle scope with the stale
                            // slot list, the slot map and the unique channels.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new ViewCountRefresher(mainActivity, listF0, singletonMap, arrayList3));
                            break reporting;
                        }
                    }
                    // Reached when counting is off or presence is disabled; the shown key number
                    // is cleared and the count hidden before the backup task starts.
                    mainActivity.currentKeyNumber = null;
                    mainActivity.updateKeyNumber(null);
                    mainActivity.setViewCountVisible(false);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ViewCountReporterBackup(mainActivity));
                }
                // lastSyncTime serves as the repost delay, and when the counter is inactive
                // nothing reposts, so this mode stops after this pass.
                if (mainActivity.isViewCounterActive()) {
                    mainActivity.mainHandler.postDelayed(this, mainActivity.lastSyncTime);
                }
                return;
            }
        }
    }
}

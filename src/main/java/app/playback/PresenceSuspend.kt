package app.playback

import app.model.Channel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin suspend entry points for PresenceClient: each runs the existing Java coroutine body with the caller's continuation.
// (pingSlots/runWithDispatcher need none: Kotlin reads their Java form, with a trailing Continuation, as suspend.)

suspend fun PresenceClient.appPresenceUpsert(): Any? =
    suspendCoroutineUninterceptedOrReturn { AppPresenceUpsert(this, it).invokeSuspend(Unit) }

/**
 * The body must resume the given continuation itself when it suspends; the value returned here is
 * either the result or the suspension marker.
 */
suspend fun PresenceClient.channelPresenceUpsert(slots: Map<String, Channel>): Any? =
    suspendCoroutineUninterceptedOrReturn { ChannelPresenceUpsert(this, slots, it).invokeSuspend(Unit) }

/**
 * Suspends until the body resumes with the count map.
 */
suspend fun PresenceClient.viewerCountQuery(channels: List<Channel>, windowSeconds: Int): Map<String, Int> =
    suspendCoroutineUninterceptedOrReturn { ViewerCountQuery(this, channels, windowSeconds, it).invokeSuspend(Unit) }

/**
 * Suspends until the body resumes with the device count.
 */
suspend fun PresenceClient.countActiveDevices(timeoutSeconds: Int): Int =
    suspendCoroutineUninterceptedOrReturn { CountActiveDevices(this, timeoutSeconds, it).invokeSuspend(Unit) }

// Stand-in for Channel (com.drake.channel): an app-wide event bus; each event carries an optional tag,
// and receivers live as long as their LifecycleOwner.
@file:Suppress("DEPRECATION")
@file:OptIn(ObsoleteCoroutinesApi::class)

package com.drake.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class ChannelEvent<T>(val event: T, val tag: String?)

/** The event that sendTag sends: only receiveTag takes it. */
object TagEvent

val _channel = BroadcastChannel<ChannelEvent<Any>>(Channel.BUFFERED)

fun sendEvent(event: Any, tag: String? = null) {
    _channel.trySend(ChannelEvent(event, tag))
}

fun sendTag(tag: String) = sendEvent(TagEvent, tag)

/** Runs [block] for each event whose tag is one of [tags] (any tag if none), until the owner is destroyed. */
@PublishedApi
internal fun LifecycleOwner.receive(tags: Array<out String>, block: suspend CoroutineScope.(ChannelEvent<Any>) -> Unit): Job {
    val subscription = _channel.openSubscription()
    return lifecycleScope.launch {
        subscription.consumeEach { if (tags.isEmpty() || it.tag in tags) block(it) }
    }
}

inline fun <reified T> LifecycleOwner.receiveEvent(vararg tags: String, noinline block: suspend CoroutineScope.(T) -> Unit) =
    receive(tags) { (it.event as? T)?.let { event -> block(event) } }

fun LifecycleOwner.receiveTag(vararg tags: String, block: suspend CoroutineScope.(String) -> Unit) =
    receive(tags) { if (it.event === TagEvent) block(it.tag!!) }

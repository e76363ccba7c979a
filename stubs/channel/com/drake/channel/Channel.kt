// Stand-in for Channel (com.drake.channel): an app-wide event bus; each event carries an optional tag,
// and receivers live as long as their LifecycleOwner.
package com.drake.channel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class ChannelEvent<T>(val event: T, val tag: String?)

/** The event that sendTag sends: only receiveTag takes it. */
object TagEvent

/**
 * The bus: each subscription queues, without bound, the events sent after it opened, so that a receiver that has
 * stopped taking them (its owner no longer runs) holds up no one; closing or cancelling a subscription ends it.
 */
object _channel {
    private val subscriptions = CopyOnWriteArrayList<Channel<ChannelEvent<Any>>>()

    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> = Channel<ChannelEvent<Any>>(Channel.UNLIMITED).also { channel ->
        subscriptions += channel
        channel.invokeOnClose { subscriptions -= channel }
    }

    fun trySend(event: ChannelEvent<Any>) = subscriptions.forEach { it.trySend(event) }
}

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

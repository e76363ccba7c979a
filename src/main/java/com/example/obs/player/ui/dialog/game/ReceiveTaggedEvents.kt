package com.example.obs.player.ui.dialog.game

import com.drake.channel.c_2

import kotlinx.coroutines.u0_2

suspend inline fun u0_2.receiveTaggedEvents(vararg tags: String, crossinline block: suspend u0_2.(String) -> Unit) {
    val iterator = c_2.a().n().iterator()
    // b() suspends until the next event arrives or the channel closes
    while (iterator.b()) {
        val event = iterator.next()
        if (event.a() is String) {
            // An empty tag list accepts every String event; otherwise event.b() must be among the
            // given tags.
            if (tags.isEmpty() || tags.contains(event.b())) {
                block(event.a() as String)
            }
        }
    }
}

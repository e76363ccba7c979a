package com.example.obs.player.ui.activity.mine.recharge

import com.drake.channel.c_2
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.receiveString(vararg tags: String, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (event in c_2.a().n()) {
        val msg = event.a()
        if (msg is String) {
            // With no tags given, every String message is passed on; otherwise the event tag must
            // match.
            if (tags.isEmpty() || tags.contains(event.b()))
                block(msg)
        }
    }
}

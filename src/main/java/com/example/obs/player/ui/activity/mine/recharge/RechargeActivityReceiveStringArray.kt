package com.example.obs.player.ui.activity.mine.recharge

import com.drake.channel.c_2
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.receiveStringArray(vararg tags: String, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (event in c_2.a().n()) {
        val msg = event.a()
        // isArrayOf checks the array's declared element type, so an Array<Any> holding only
        // strings is skipped.
        if (msg is Array<*> && msg.isArrayOf<String>()) {
            // With no tags given, every matching message reaches the block.
            if (tags.isEmpty() || tags.contains(event.b()))
                block(msg)
        }
    }
}

@file:JvmName("LiveExtensionsKt")
@file:JvmMultifileClass

package com.example.obs.player.model

import android.view.View
import com.drake.tooltip.toast
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val gson = Gson()

val currentTimeToMinute: Long
    get() {
        val sec = (System.currentTimeMillis() / 1000)
        // The result is in seconds, floored to a whole minute. For example, 125 s gives 120.
        return sec / 60 * 60
    }

fun String.showToast() {
    // Empty strings never show a toast.
    if (this.isEmpty()) return
    toast(this)
}

fun Pair<View, View>.setOnClickListener(listener: (View) -> Unit) {
    this.first.setOnClickListener(listener)
    this.second.setOnClickListener(listener)
}

/**
 * Despite the name, this is a leading-edge throttle. The first call runs at once, and later calls
 * are dropped until delayMillis after the action returns. With 300 ms and calls at 0, 100 and 350,
 * it runs at 0 and about 350.
 */
fun <T> debounce(
    delayMillis: Long = 300,
    scope: CoroutineScope = MainScope(),
    action: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        if (job == null) {
            job = scope.launch {
                action.invoke(param)
                delay(delayMillis)
                job = null
            }
        }
    }
}

fun View.setDebounceListener(delayMillis: Long = 300, block: (View) -> Unit) {
    // The first click runs; clicks within delayMillis after block returns are ignored.
    val debounce = debounce(delayMillis, action = block)
    this.setOnClickListener(debounce)
}

@file:JvmName("LiveExtensionsKt")
@file:JvmMultifileClass

package com.example.obs.player.model

import android.view.View
import com.drake.tooltip.toast
import com.google.gson.Gson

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

package com.example.obs.player

import org.robolectric.android.controller.ActivityController

private val started = mutableListOf<ActivityController<*>>()

/** This activity ends with its test ([endStarted] in the @After): one left running would take later tests' events and call their servers. */
fun <C : ActivityController<*>> C.endsWithTest() = apply { started += this }

fun endStarted() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
}

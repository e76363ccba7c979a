package com.example.obs.player

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, its clock moved on by [step] each turn, until [done] holds (the servers answer on their own
 * threads), or fails after about 30 s: the machine can be slow, and a wait ends as soon as its condition holds.
 */
fun waitFor(step: Duration = Duration.ZERO, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(25)
    }
}

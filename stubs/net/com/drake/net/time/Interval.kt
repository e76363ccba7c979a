// Stand-in for Net's Interval (com.drake.net.time): a ticker on the main thread that calls its
// subscribers with the tick count every period until stopped.
package com.drake.net.time

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Interval(private val period: Long, private val unit: TimeUnit, private val initialDelay: Long = 0) {
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private var job: Job? = null

    fun subscribe(block: Interval.(Long) -> Unit) = apply { subscribers += block }

    fun start() = apply {
        stop()
        job = MainScope().launch {
            delay(unit.toMillis(initialDelay))
            var count = 0L
            while (true) {
                subscribers.forEach { it(this@Interval, count++) }
                delay(unit.toMillis(period))
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}

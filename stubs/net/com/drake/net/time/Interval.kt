// Stand-in for Net's Interval (com.drake.net.time): a ticker on the main thread that calls its
// subscribers with the tick count every period until stopped; given an end, it counts from start
// to end, then calls its finish blocks with the end and stops.
package com.drake.net.time

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0,
) {
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val finishers = ArrayList<Interval.(Long) -> Unit>()
    private var job: Job? = null

    fun subscribe(block: Interval.(Long) -> Unit) = apply { subscribers += block }

    fun finish(block: Interval.(Long) -> Unit) = apply { finishers += block }

    fun start() = apply {
        stop()
        job = MainScope().launch {
            delay(unit.toMillis(initialDelay))
            var count = start
            while (true) {
                subscribers.forEach { it(this@Interval, count) }
                if (count == end) break
                count += if (end in 0 until start) -1 else 1
                delay(unit.toMillis(period))
            }
            finishers.forEach { it(this@Interval, end) }
        }
    }

    fun stop() {
        job?.cancel()
    }
}

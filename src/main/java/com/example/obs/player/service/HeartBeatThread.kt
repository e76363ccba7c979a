package com.example.obs.player.service

import com.drake.net.Net

/** While the main screen lives: every minute, sends the events reported since the last beat. */
class HeartBeatThread : Thread("HeartBeat") {
    override fun run() {
        while (!isInterrupted) {
            try {
                sleep(60_000)
            } catch (e: InterruptedException) {
                return
            }
            val events = synchronized(pending) { pending.toList().also { pending.clear() } }
            runCatching { Net.post("/plr/heartbeat/report") { json("events" to events) }.execute<String>() }
        }
    }

    companion object {
        private val pending = ArrayList<Int>()

        fun reportEvent(index: Int) {
            synchronized(pending) { pending.add(index) }
        }
    }
}

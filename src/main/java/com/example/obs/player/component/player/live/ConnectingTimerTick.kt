/*
 * Updates the PK title with elapsed connecting time on each interval tick. The count lives in a
 * shared LongRef, so it persists across ticks and can be reset outside this class.
 */
package com.example.obs.player.component.player.live

import com.drake.net.time.Interval
import com.example.obs.player.databinding.LayoutLiveRoomBinding
import com.example.obs.player.model.resourceFormat
import kotlin.jvm.internal.Ref

class ConnectingTimerTick(private val connectTime: Ref.LongRef, private val binding: LayoutLiveRoomBinding, private val manager: LiveManager) {
    operator fun invoke(interval: Interval, tick: Long) {
        // Adds a fixed 1000 ms and ignores tick, so starting from 0 the fifth call shows 5
        // seconds.
        connectTime.element += 1000

        val timeSeconds =
            connectTime.element / 1000

        binding.tvPkInTopTitle.text =
            "pk.connecting".resourceFormat(
                manager.formatSecond(timeSeconds)
                    .toString())
    }
}

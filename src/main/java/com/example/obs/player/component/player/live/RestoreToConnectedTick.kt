/*
 * Interval tick for the PK connecting title. Each tick adds 1000 ms to the shared connectDuration
 * counter and shows the total as formatted seconds.
 */
package com.example.obs.player.component.player.live

import com.drake.net.time.Interval
import com.example.obs.player.databinding.LayoutLiveRoomBinding
import com.example.obs.player.model.resourceFormat
import kotlin.jvm.internal.Ref

private class RestoreToConnectedTick(
    private val connectDuration: Ref.LongRef,
    private val binding: LayoutLiveRoomBinding,
    private val manager: LiveManager,
) : (Interval, Long) -> Unit {

    override fun invoke(interval: Interval, elapsed: Long) {
        // Counts one second per tick and ignores elapsed; after three ticks the counter is 3000
        // and formatSecond gets 3.
        connectDuration.element += 1000
        binding.tvPkInTopTitle.text = resourceFormat(
            "pk.connecting",
            manager.formatSecond(connectDuration.element / 1000).toString()
        )
    }
}

package com.example.obs.player.component.data

import com.drake.net.Get
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.Chip
import kotlinx.coroutines.CoroutineScope

/** The merchant's chips for the price method [code]. */
fun CoroutineScope.getChipListAsync(code: String) = Get<List<Chip>>("/plr/chips/get.json") { param("currency", code) }

object GameChip {
    /** The chips to offer: the server's, or the default ones where it has none. */
    fun chips(chipNet: List<Chip>) = chipNet.ifEmpty { AppConfig.defaultChips }
}

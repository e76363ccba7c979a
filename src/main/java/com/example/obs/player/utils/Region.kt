package com.example.obs.player.utils

import com.example.obs.player.model.RegionFlagsModel

/** A region by its country code ([abbr]). */
data class Region(val abbr: String = "", val phoneCode: String = "") {
    companion object {
        var flags = RegionFlagsModel()
            private set

        fun get(code: String) = Region(code)

        fun setFlags(model: RegionFlagsModel) {
            flags = model
        }
    }
}

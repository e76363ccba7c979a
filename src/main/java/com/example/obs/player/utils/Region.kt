package com.example.obs.player.utils

import com.example.obs.player.model.RegionFlagsModel
import java.util.Locale

/** A region by its country code ([abbr]). */
data class Region(val abbr: String = "", val phoneCode: String = "") {
    /** The region's flag icon URL, "" when there is none. */
    val squareFlagsOrEmpty get() = flags.areaFlags[abbr].orEmpty()
    val squareFlags get() = squareFlagsOrEmpty

    /** The region's name in the device's language. */
    val localizeName: String get() = Locale("", abbr).displayCountry

    companion object {
        var flags = RegionFlagsModel()
            private set

        fun get(code: String) = Region(code)

        fun setFlags(model: RegionFlagsModel) {
            flags = model
        }
    }
}

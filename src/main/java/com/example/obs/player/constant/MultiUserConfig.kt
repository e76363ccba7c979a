package com.example.obs.player.constant

/** The member's display formats that the pages are told of. */
object MultiUserConfig {
    /** The number format type (1: 1,234.56). */
    var numberFormatSelected = 1
    var datePatternSelected = DatePattern()

    /** A date pattern, in the form that the pages' scripts read. */
    class DatePattern(val webPattern: String = "YYYY-MM-DD")
}

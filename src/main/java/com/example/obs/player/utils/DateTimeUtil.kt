package com.example.obs.player.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtil {
    fun getTimeZone(): String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}

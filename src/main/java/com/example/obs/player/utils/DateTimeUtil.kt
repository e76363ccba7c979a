package com.example.obs.player.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtil {
    fun getTimeZone(): String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /** A time stamp in milliseconds as "yyyy-MM-dd HH:mm:ss" local time. */
    @JvmStatic
    fun stampToTimeStr(stamp: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(stamp))

    /** A "yyyy-MM-dd HH:mm:ss" time as shown in lists: its time of day when it is today, else its date. */
    @JvmStatic
    fun timeTransform(time: String?): String {
        if (time.isNullOrEmpty() || time.length < 16) return time.orEmpty()
        return if (time.startsWith(getCurrentTime().substring(0, 10))) time.substring(11, 16) else time.substring(0, 10)
    }
}

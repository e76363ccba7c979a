/*
 * Thin wrappers over android.util.Log; i always logs under the tag "LogHelper".
 */
package com.example.obs.player.utils

import android.util.Log

object LogHelper {
    fun d(tag: String, msg: String) = Log.d(tag, msg)
    fun i(msg: String) = Log.i("LogHelper", msg)
    fun e(tag: String, msg: String) = Log.e(tag, msg)
}

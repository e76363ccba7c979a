// Stand-in for LogCat (com.drake.logcat): log calls onto android.util.Log.
package com.drake.logcat

import android.util.Log

object LogCat {
    private const val TAG = "LogCat"

    @JvmStatic
    fun e(msg: Any?) {
        Log.e(TAG, msg.toString(), msg as? Throwable)
    }

    @JvmStatic
    fun w(msg: Any?) {
        Log.w(TAG, msg.toString(), msg as? Throwable)
    }
}

fun Any?.logE() = LogCat.e(this)

fun logInfo(e: Throwable?) {
    Log.i("LogCat", e.toString(), e)
}

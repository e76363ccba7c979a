// Stand-in for Tooltip's toast (com.drake.tooltip): a short Toast, shown on the main thread from any thread.
package com.drake.tooltip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

fun toast(msg: CharSequence?) {
    val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
}

/*
 * Shows request failures as a toast through NetErrorHandler, and separately offers a helper that
 * records an exception in Firebase Crashlytics.
 */
package com.example.obs.player.component.net

import com.drake.net.exception.NetException
import com.drake.net.exception.ResponseException
import com.drake.net.interfaces.NetErrorHandler
import com.drake.tooltip.toast
import com.example.obs.player.utils.languageString
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's handler of request errors: a message to show, and a crash report. */
object MyErrorHandler : NetErrorHandler {
    /**
     * Server answers keep their own message, and other network failures get the localized
     * network.error text. A null message means no toast is shown.
     */
    fun getMessage(e: Throwable): String? = when (e) {
        is ResponseException -> e.message
        is NetException -> languageString("network.error")
        else -> e.message
    }

    fun recordException(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)

    override fun onError(e: Throwable) {
        getMessage(e)?.let { toast(it) }
    }
}

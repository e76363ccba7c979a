/*
 * Handles an install-data error by falling back to the lowercase platform invite code, then
 * reports the error code and message to Crashlytics as a non-fatal exception and to the log.
 */
package com.example.obs.player.ui.activity.main

import android.util.Log
import com.example.obs.player.utils.OpenInstallUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object InstallErrorCallback : (Int, String?) -> Unit {
    override fun invoke(errorCode: Int, errorMsg: String?) {
        OpenInstallUtil.openInstallInviteCode = "PLATFORM".lowercase()

        FirebaseCrashlytics.getInstance()
            .recordException(IllegalStateException("error openInstallInviteCode:${OpenInstallUtil.openInstallInviteCode} errorCode:$errorCode   errorMsg:$errorMsg"))
        Log.e(
                "OpenInstall", "ResultCallBack  errorCode:$errorCode   errorMsg:$errorMsg"
        )
    }
}

/*
 * Copies an exception's text onto the splash activity's error record.
 */
package com.example.obs.player.ui.activity.main

import com.example.obs.player.component.net.MyErrorHandler
import com.example.obs.player.model.ErrorReportBean

// 记录错误信息用于上报
class AppUpdateErrorHandler(private val activity: SplashActivity) : (Exception) -> Unit {
    override fun invoke(throwable: Exception) {
        // Falls back from the exception message to MyErrorHandler's text, then to an empty string.
        activity.errorBean.respMsg = throwable.message ?: MyErrorHandler.getMessage(throwable) ?: ""
    }
}

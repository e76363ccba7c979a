package com.example.obs.player.ui.activity.main

import android.app.Activity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/** Explains the storage permission first, then asks for it. */
class SplashPermissionInterceptor(private val splash: SplashActivity) : IPermissionInterceptor {
    override fun launchPermissionRequest(activity: Activity, allPermissions: MutableList<String>, callback: OnPermissionCallback?) {
        splash.showPermissionRequestTips { super.launchPermissionRequest(activity, allPermissions, callback) }
    }
}

/*
 * Picks the invite code from an install result and passes it, with the activity, to
 * OpenInstallUtil.open. A non-empty channel code wins over a "code" field in the JSON data. If
 * neither is present, the code falls back to lowercase platform.
 */
package com.example.obs.player.ui.activity.main

import android.util.Log
import com.example.obs.player.BuildConfig
import com.example.obs.player.utils.OpenInstallUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

//用户安装渠道
internal class OpenInstallDataCallback(private val activity: SplashActivity) :
    (String, String) -> Unit {
    override fun invoke(channelCode: String, data: String) {
        var code: String? = ""
        // Malformed JSON is ignored here. A missing field yields null. In both cases code stays
        // empty or null, so the fallback runs unless channelCode is set.
        runCatching {
            code = JSONObject(data).takeIf { it.has("code") }?.getString("code")
        }

        if (channelCode.isNotEmpty()) {
            code = channelCode
        }
        OpenInstallUtil.openInstallJsonata(data)
        if (code?.isNotEmpty() == true) {
            OpenInstallUtil.openInstallInviteCode = code!!
            OpenInstallUtil.open(activity, code!!)
        } else {
            // The comparison ignores case, so once the fallback has stored platform, later empty
            // results are not reported again.
            if (!OpenInstallUtil.openInstallInviteCode.equals("PLATFORM", true)) {
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("openInstallInviteCode:${OpenInstallUtil.openInstallInviteCode} channelCode:$channelCode , Data:$data "))
            }
            OpenInstallUtil.openInstallInviteCode = "PLATFORM".lowercase()
            OpenInstallUtil.open(activity, OpenInstallUtil.openInstallInviteCode!!)
        }
        Log.e(
                "OpenInstall",
                "ResultCallBack " + "channelCode = " + channelCode + " data = " + data + "  isGlobal = " + BuildConfig.OPENINSTALL_GLOBAL
        )
    }

}

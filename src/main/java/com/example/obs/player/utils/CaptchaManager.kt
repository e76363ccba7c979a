/*
 * Shows at most one room-verification captcha dialog at a time, and posts the token that dialog
 * returns to the room-verify endpoint before calling the caller's success callback. The single
 * dialog reference is shared state: it is set when a dialog is shown, cleared on dismiss or by
 * dismissDialog, and checked by isShowing to refuse stacking.
 */
package com.example.obs.player.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.net.Post
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.model.PullAddrResponse
import com.example.obs.player.ui.activity.login.ReCaptchaDialog
import kotlinx.coroutines.launch

object CaptchaManager {
    /**
     * Null means no dialog is tracked.
     */
    @Volatile
    private var currentCaptchaDialog: ReCaptchaDialog? = null

    /**
     * 强制关闭弹窗
     */
    fun dismissDialog() {
        currentCaptchaDialog?.dismiss()
        // Clearing here as well makes isShowing report false right away, whenever the dismiss
        // listener runs.
        currentCaptchaDialog = null
    }

    /**
     * 判断弹窗是否显示中
     */
    fun isShowing(): Boolean = currentCaptchaDialog?.isShowing == true

    /**
     * 弹出房间验证弹窗
     */
    fun showRoomCaptchaDialog(
        context: Context,
        pullInfo: PullAddrResponse,
        needFinishOnCancel: Boolean = true,     // 是否需要在取消(点×)后关闭当前页面
        onError: ((Throwable) -> Unit)? = null, // 验证失败的回调
        onSuccess: () -> Unit                   // 验证成功时的回调
    ) {
        // 不关闭已有弹窗，保证弹窗唯一，拒绝叠加
        if (isShowing()) {
            // The new request is dropped rather than queued, so its callbacks never run.
            LogHelper.d("jeemmo", "ReCaptchaDialog 已经在显示中，拒绝重复叠加弹出")
            return
        }

        currentCaptchaDialog = ReCaptchaDialog(
            context,
            type = "3",
            fun_name = "room_into",
            googleVerify = pullInfo.googleVerify,
            cloudflareSiteKey = pullInfo.cloudflareSiteKey,
            onCancel = {
                if (needFinishOnCancel && context is Activity) {
                    context.finish()
                }
            },
            onResult = { token, _ ->
                LogHelper.d("jeemmo", "验证通过")
                val lifecycleOwner = context as? LifecycleOwner ?: ProcessLifecycleOwner.get()
                lifecycleOwner.lifecycleScope.launch {
                    // onSuccess runs only after the post completes; any thrown error goes to
                    // onError instead, or is only printed when onError is null.
                    try {
                        Post<Any>("/zbliv/public/live/submit-room-verify") {
                            safeJson("robotToken" to token)
                        }.await()
                        onSuccess()
                    } catch (e: Throwable) {
                        // 打印捕获到的网络/业务错误
                        e.printStackTrace()
                        onError?.invoke(e)
                    }
                }
            }
        )

        // Drops the reference once the dialog closes by any path, so the dialog and its context
        // are not held.
        currentCaptchaDialog?.setOnDismissListener {
            currentCaptchaDialog = null
        }

        currentCaptchaDialog?.show()
    }
}

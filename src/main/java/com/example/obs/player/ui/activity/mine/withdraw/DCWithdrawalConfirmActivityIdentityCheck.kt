/*
 * Extension on DCWithdrawalConfirmActivity that posts an identity check, caches the returned real
 * name in UserConfig, logs the response as JSON, and opens a tip dialog when verification is
 * required but status is not 1.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.Post
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.gson
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.LogHelper
import kotlinx.coroutines.CoroutineScope

suspend fun DCWithdrawalConfirmActivity.checkIdentity(scope: CoroutineScope) {

    // The call suspends until the response arrives, so every later line uses this result.
    val identityCheckModel = scope.Post<IdentityCheckModel>("/person/memberAuthLog/check", block = identityCheckBlock(this)).await()

    UserConfig.userData.realName = identityCheckModel.realName
    LogHelper.d(
        "日志", "identityCheck identityCheck: ${
            gson.toJson(identityCheckModel)
        }"
    )

    // Ask for verification when it is required and not yet passed
    if (identityCheckModel.requiredAuth && identityCheckModel.status != 1) {
        tipDialog(identityTipDialog(this, identityCheckModel))
    }
}

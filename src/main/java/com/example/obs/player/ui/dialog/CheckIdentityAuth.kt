/*
 * Queries the identity-check endpoint on the IO dispatcher for the given currency, stores the
 * returned real name in the user config, and shows a blocking tip over the withdrawal dialog when
 * verification is required but not finished.
 */
package com.example.obs.player.ui.dialog

import com.drake.net.internal.NetDeferred
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.gson
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.checkIdentityAuth(dialog: WithdrawalVerificationDialog, params: HashMap<String,Any>) {
    // A missing or non-string currencyCode becomes an empty string.
    val currencyCode = params.get("currencyCode") as? String ?: ""
    val identityCheck = NetDeferred<IdentityCheckModel>(async(Dispatchers.IO + SupervisorJob()) {
       postIdentityCheck("/person/memberAuthLog/check", block = IdentityCheckBody(currencyCode))
    }).await()
    UserConfig.userData.realName = identityCheck.realName
    LogHelper.d("日志", "identityCheck identityCheck: ${gson.toJson(identityCheck)}")
   // A null requiredAuth counts as false, and any status other than 1, null included, shows the
   // tip.
   if (identityCheck.requiredAuth == true){
       if (identityCheck.status != 1){
           dialog.tipDialog(IdentityVerificationTipSetup(dialog, identityCheck, currencyCode))
       }
   }
}

package com.example.obs.player.vm

import androidx.lifecycle.ViewModel
import com.drake.net.Post
import com.example.obs.player.model.LoginOrRegisterModel
import kotlinx.coroutines.coroutineScope

/** The login page's server checks of the model's account; each throws the server's refusal. */
class LoginOrRegisterViewModel : ViewModel() {
    private suspend inline fun <reified T> post(path: String, model: LoginOrRegisterModel, vararg params: Pair<String, String?>) =
        coroutineScope {
            Post<T>(path) {
                param("account", model.account)
                params.forEach { (name, value) -> param(name, value) }
            }.await()
        }

    /** Sends a code to the account; answers the seconds before another may be asked for. */
    suspend fun sendCode(phoneCode: String?, model: LoginOrRegisterModel) =
        post<Long>("/plr/member/code/send", model, "phoneCode" to phoneCode)

    suspend fun verifySMSorEmail(phoneCode: String?, model: LoginOrRegisterModel) =
        post<Boolean>("/plr/member/code/verify", model, "code" to model.code, "phoneCode" to phoneCode)

    suspend fun isAccessLimit(phoneCode: String?, model: LoginOrRegisterModel) =
        post<Boolean>("/plr/member/access/limit", model, "phoneCode" to phoneCode)

    suspend fun isRegistered(model: LoginOrRegisterModel) = post<Boolean>("/plr/member/account/exists", model)
}

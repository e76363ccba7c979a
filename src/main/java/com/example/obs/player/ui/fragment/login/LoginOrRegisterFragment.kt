/*
 * Handles one login or register form, with the mode chosen by the arguments and the input kept in
 * a LoginOrRegisterModel. Submit runs submitLoginOrRegister in a dialog scope, and any error shows
 * in a tip. The steps of the form are kept apart: the input checks, the server's account check,
 * and the register or login request. readInput copies the fields into the model before checks, so
 * the checks read the model, not the views. A successful register or login ends in loggedIn, which
 * stores the user, goes home and closes the activity.
 */
package com.example.obs.player.ui.fragment.login

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeLife
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.FragmentLoginOrRegisterBinding
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.LoginOrRegisterModel
import com.example.obs.player.model.jumpToHome
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.ui.activity.login.PhoneRegionActivity
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.Region
import com.example.obs.player.utils.languageString
import com.example.obs.player.vm.LoginOrRegisterViewModel
import kotlinx.coroutines.coroutineScope

/** The login page (arguments: isRegister false, isSmsCodeLogin for a code login) or the register page. */
class LoginOrRegisterFragment : Fragment(R.layout.fragment_login_or_register) {
    lateinit var binding: FragmentLoginOrRegisterBinding
    val isRegister get() = requireArguments().getBoolean("isRegister")
    /**
     * Lazy, so the arguments are read once, after the fragment is attached; the mode flags stay
     * fixed while readInput refills the other fields.
     */
    val currentModel by lazy { LoginOrRegisterModel(isRegister, requireArguments().getBoolean("isSmsCodeLogin")) }
    val viewmodel: LoginOrRegisterViewModel by viewModels()
    /**
     * Read on each access from PhoneRegionActivity's shared value, so a region chosen there
     * applies to the next request.
     */
    val region: Region? get() = PhoneRegionActivity.phoneRegion
    val parentActivity get() = activity as? LoginOrRegisterActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentLoginOrRegisterBinding.bind(view)
        with(binding) {
            etAccount.hint = languageString("login.account")
            etPassword.hint = languageString("login.password")
            etCode.hint = languageString("login.code")
            // Code login hides the password and shows the second code button; register shows the
            // first code button and the agreement box.
            etPassword.isGone = currentModel.isVerifyLogin()
            llCode.isVisible = currentModel.isOptAvailable()
            tvOpt.isVisible = isRegister
            tvOpt1.isVisible = currentModel.isVerifyLogin()
            cbAgreement.isVisible = isRegister
            cbAgreement.languageString("login.agreement")
            btnSubmit.languageString(if (isRegister) "common.register" else "common.login")
            // Both buttons send a code; the mode flags above decide which one is visible.
            for (button in listOf(tvOpt, tvOpt1)) {
                button.languageString("smsCode.code.PH")
                button.setOnClickListener { sendCode() }
            }
            btnSubmit.setOnClickListener {
                scopeDialog { submitLoginOrRegister() }.catch(ShowErrorTip(this@LoginOrRegisterFragment))
            }
        }
    }

    /**
     * The account and the code are trimmed but the password is not, so spaces in a password count.
     */
    private fun readInput() = with(currentModel) {
        account = binding.etAccount.text.toString().trim()
        password = binding.etPassword.text.toString()
        code = binding.etCode.text.toString().trim()
        agree = binding.cbAgreement.isChecked
    }

    /**
     * Returns the string key of the first account error, or null when the account is set and
     * valid.
     */
    private fun accountError() = when {
        currentModel.account.isEmpty() -> "login.account.empty"
        !currentModel.isAccountValid() -> "login.account.format"
        else -> null
    }

    /** The input checks; the first that fails shows its error. */
    fun registerAndLoginInputChecked(): Boolean {
        readInput()
        // The checks run in the order account, password, code, agreement, and the first failing
        // key wins. Code login skips the password checks, and the password format is checked only
        // on register. When everything passes, the else branch returns true at once, so the error
        // dialog is reached only with a key. For example, code login with a valid account and an
        // empty code gives "login.code.empty".
        val error = accountError() ?: when {
            currentModel.isVerifyLogin() -> null
            currentModel.password.isEmpty() -> "login.password.empty"
            isRegister && !currentModel.isPasswordValid() -> "login.password.format"
            else -> null
        } ?: when {
            currentModel.isOptAvailable() && currentModel.code.isEmpty() -> "login.code.empty"
            isRegister && !currentModel.agree -> "login.agreement.check"
            else -> return true
        }
        showErrorTipDialog(languageString(error))
        return false
    }

    /** Whether the account is (for login) or is not yet (for register) known to the server; else offers the other way. */
    suspend fun accountChecked(): Boolean {
        val registered = viewmodel.isRegistered(currentModel)
        // Login needs a registered account and register an unregistered one; e.g. register with
        // registered false passes. Otherwise a tip offers the other way.
        if (registered != isRegister) return true
        val action = if (isRegister || currentModel.isVerifyLogin()) AccountCheckedAction(this) else SwitchToItemOne(this)
        requireActivity().tipDialog { dialog ->
            title.languageString("dialog_title_normal")
            message.languageString(if (registered) "login.account.registered" else "login.account.unregistered")
            positive.setOnClickListener {
                dialog.dismiss()
                action()
            }
        }
        // The result is false whenever the tip is shown, so the caller stops there; the chosen
        // action runs only after the positive tap.
        return false
    }

    private fun sendCode() {
        readInput()
        // Only the account is checked before a code is sent.
        accountError()?.let { return showErrorTipDialog(languageString(it)) }
        scopeDialog {
            // The wait comes back in seconds. The buttons are disabled only after the send
            // succeeded, so a failed send leaves them usable.
            val seconds = viewmodel.sendCode(region?.phoneCode, currentModel)
            binding.tvOpt.isEnabled = false
            binding.tvOpt1.isEnabled = false
            // The countdown ends at an elapsedRealtime deadline, e.g. 60 seconds gives now plus
            // 60000 ms, so wall-clock changes do not affect it; it runs in the view's lifecycle
            // scope.
            viewLifecycleOwner.scopeLife { counterDown(this@LoginOrRegisterFragment, SystemClock.elapsedRealtime() + seconds * 1000) }
        }.catch(ShowErrorTip(this))
    }

    /**
     * Registration answers with LoginData too, so a successful register logs the member in
     * straight away.
     */
    suspend fun tryRegister() = coroutineScope {
        loggedIn(Post<LoginData>("/plr/member/register") {
            param("username", currentModel.account)
            param("password", currentModel.password)
            param("phoneCode", region?.phoneCode)
        }.await())
    }

    suspend fun tryLogin() = coroutineScope {
        loggedIn(Post<LoginData>("/auth-service/oauth/token") {
            // Code login sends the verify_code grant and no password; password login sends the
            // password grant with the password.
            if (currentModel.isVerifyLogin()) {
                param("grant_type", "verify_code")
            } else {
                param("grant_type", "password")
                param("password", currentModel.password)
            }
            param("username", currentModel.account)
            param("loginType", "1")
            param("phoneAreaCode", region?.phoneCode)
        }.await())
    }

    private fun loggedIn(data: LoginData) {
        // A chosen region is saved with the login; without one, the stored region stays unchanged.
        region?.let { UserConfig.phoneRegion = it }
        UserConfig.login(data)
        // Back to the home (MainActivity's new intent: the member's socket, migration check and home tab)
        jumpToHome()
        // The login activity is closed after the jump, so going back does not return to it.
        activity?.finish()
    }

    fun showErrorTipDialog(text: String) {
        requireActivity().tipDialog {
            title.languageString("dialog_title_warm")
            message.text = text
            // Only the positive button shows, so the tip is a notice rather than a choice.
            negative.isGone = true
        }
    }
}

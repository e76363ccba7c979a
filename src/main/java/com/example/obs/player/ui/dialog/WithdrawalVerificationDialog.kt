/*
 * Collects the member's real name for a withdrawal that needs extra verification, then resends the
 * withdrawal with it. getInstance stores the original request map in the arguments, and params
 * reads it back on each access. When the view is created, checkIdentityAuth is launched with this
 * dialog and params. Confirm posts params plus verifyType and the trimmed name, then opens the
 * final confirmation screen and finishes the host activity.
 */
package com.example.obs.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.openActivity
import com.example.obs.player.R
import com.example.obs.player.ui.activity.mine.withdraw.WithdrawalFinallyConfirmActivity
import com.example.obs.player.utils.languageString

/**
 * The verification a withdrawal's answer asks for ([verifyType] 3): the member's identity is checked, then the
 * withdrawal ([params], as sent) goes again with the real name the member types.
 */
class WithdrawalVerificationDialog : DialogFragment() {
    /**
     * Set by the caller before showing; it is not kept in the arguments, so it is sent as 0 unless
     * assigned.
     */
    var verifyType = 0

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val params get() = requireArguments().getSerializable("params") as HashMap<String, Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_withdrawal_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle)!!.text = languageString("identity.verification")
        val realName = view.findViewById<EditText>(R.id.etRealName)!!.apply { hint = "withdraw.real.name".languageString() }
        view.findViewById<TextView>(R.id.tvConfirm)!!.run {
            this.languageString("common.confirm")
            setOnClickListener {
                scopeDialog {
                    Post<String>("/plr/grcen/withdraw-app/v2/addWithdrawOrder") {
                        // Map plus puts these two keys last, so they replace any verifyType or
                        // realName already in params: {amount=100, verifyType=1} with verifyType 3
                        // becomes {amount=100, verifyType=3, realName=...}.
                        json(params + mapOf("verifyType" to verifyType, "realName" to realName.text.toString().trim()))
                    }.await()
                    // Reached only when the post completes, because await throws on failure and
                    // stops the block before the activity is finished.
                    requireActivity().run {
                        openActivity<WithdrawalFinallyConfirmActivity>()
                        finish()
                    }
                }
            }
        }
        scopeNetLife { checkIdentityAuth(this@WithdrawalVerificationDialog, params) }
    }

    companion object {
        fun getInstance(params: HashMap<String, Any>) = WithdrawalVerificationDialog().apply { arguments = bundleOf("params" to params) }
    }
}

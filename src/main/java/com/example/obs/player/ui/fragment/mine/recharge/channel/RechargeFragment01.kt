/*
 * Shows a bank-transfer recharge form: a list of the channel's merchant accounts, with the chosen
 * one's bank, card number and holder shown, plus amount, name and remark fields. The first account
 * is chosen when the view is created, and tapping a row chooses that account and rebinds the list.
 * Submitting checks the amount against the channel's range and then posts an identity check. If
 * verification is required and not passed, a tip dialog is shown and no order is placed. Otherwise
 * the order is posted on the IO dispatcher and a tip follows.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.drake.serialize.intent.putArgs
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.ItemPayChannelBinding
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.languageString

/**
 * The bank-transfer form: the merchant's accounts to pay into (the chosen one's bank, card number and holder
 * shown), the amount, the payer's name and a remark, then the order.
 */
class RechargeFragment01 : Fragment(R.layout.fragment_recharge1) {
    /**
     * Scoped to the activity, so the currency code comes from the screen that hosts the channel
     * forms.
     */
    private val viewModel: RechargeFragmentViewModel by activityViewModels()
    var currencyUnit = ""
    var shownBankName = ""
    var depositCardNumber = ""
    var insideName = ""
    var insideRemake = ""
    /**
     * Read from the arguments on each access, under the "pay" key that newInstance writes.
     */
    private val pay get() = requireArguments().getSerializable("pay") as PayChannelData
    val rechargeChannelNewId get() = pay.id
    /**
     * The chosen account. It stays null only when the channel has no merchant banks, and then
     * submit returns at once.
     */
    private var bank: PayChannelData.MerchantBank? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currencyCodeLiveData.observe(viewLifecycleOwner) { currencyUnit = it }
        view.findViewById<RecyclerView>(R.id.rvBank)!!.linear().setup {
            addType<PayChannelData.MerchantBank>(R.layout.item_pay_channel)
            onBind {
                getBinding<ItemPayChannelBinding>().tvName.text = getModel<PayChannelData.MerchantBank>().bankName
                // The mark follows equality with bank, so after choose the whole list is rebound
                // to move it.
                itemView.isSelected = getModel<PayChannelData.MerchantBank>() == bank
            }
            R.id.item.onClick {
                choose(getModel())
                notifyDataSetChanged()
            }
        }.models = pay.merchantBanks
        // Preselects the first account; an empty list leaves bank null.
        pay.merchantBanks.firstOrNull()?.let(::choose)
        view.findViewById<EditText>(R.id.etAmount)!!.hint = languageString("pay.recharge.amount.hint")
        view.findViewById<TextView>(R.id.tvSubmit)!!.run {
            languageString("pay.recharge.now")
            setOnClickListener { submit(view) }
        }
    }

    private fun choose(chosen: PayChannelData.MerchantBank) {
        bank = chosen
        shownBankName = chosen.bankName
        depositCardNumber = chosen.cardNumber
        // Three lines: bank name, card number, account holder.
        requireView().findViewById<TextView>(R.id.tvBank)!!.text = "${chosen.bankName}\n${chosen.cardNumber}\n${chosen.accountName}"
    }

    private fun submit(view: View) {
        val amount = view.findViewById<EditText>(R.id.etAmount)!!
        val chosen = bank ?: return
        // checkAmount shows the range in tvError when the amount is blank, unparsable or out of
        // range, and submission stops there.
        if (!checkAmount(amount, pay.minAmount, pay.maxAmount, view.findViewById(R.id.tvError)!!)) return
        // Written before the request, so name and remark hold the submitted values while the
        // helper objects built from this fragment run.
        insideName = view.findViewById<EditText>(R.id.etName)!!.text.toString()
        insideRemake = view.findViewById<EditText>(R.id.etRemark)!!.text.toString()
        scopeNetLife {
            val model = Post<IdentityCheckModel>("/person/memberAuthLog/check", block = IdentityCheckPostBlock(this@RechargeFragment01)).await()
            // The real name from the check is saved whatever the auth outcome.
            UserConfig.userData.realName = model.realName
            // Verification is required and its status is not 1, so the tip is shown instead of
            // placing an order.
            if (model.requiredAuth && model.status != 1) {
                tipDialog(IdentityCheckTipDialogSetup(this@RechargeFragment01, model))
                return@scopeNetLife
            }
            val order = RechargeOrderPostBlock(amount.text.toString(), this@RechargeFragment01, pay.rechargeType.toString(), chosen.id.toString(), "", "")
            // The order request runs on the IO dispatcher; the tip below is shown only if it
            // returns without throwing.
            withIO { rechargeOrderPost("/plr/recharge/order", null, order) }
            tipDialog(RechargeTipDialogSetup(this@RechargeFragment01))
        }
    }

    companion object {
        /**
         * Packs the channel and currency details into the arguments; the channel must be
         * serializable for the getSerializable read above.
         */
        fun newInstance(pay: PayChannelData, currencyRate: Double, currencyCode: String, currencySymbol: String) =
            RechargeFragment01().putArgs("pay" to pay, "currencyRate" to currencyRate, "currencyCode" to currencyCode, "currencySymbol" to currencySymbol)
    }
}

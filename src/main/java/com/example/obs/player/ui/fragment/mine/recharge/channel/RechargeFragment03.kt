/*
 * Lists a pay channel's online channels in a grid, converts the typed amount at the passed rate,
 * and places a recharge order. Its arguments come from newInstance. The channel list loads once in
 * initView, and its first entry is chosen right away, which sends the range event and redraws the
 * amounts. Each tap in the grid calls choose and rebinds every cell, so only the item equal to
 * mChsBean shows as selected. Submitting needs a chosen channel and a passing checkAmount;
 * addRechargeOrderNew then checks identity before posting the order, using currencyUnit taken from
 * the activity-scoped view model.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.drake.serialize.intent.putArgs
import com.example.obs.player.R
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.FragmentRecharge3Binding
import com.example.obs.player.databinding.ItemPayChannelBinding
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.model.RechargeChannelModel
import com.example.obs.player.model.gson
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.LogHelper
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The online form: the pay channel's online channels in a grid, the amount with what it buys at the currency's
 * rate (and costs in a cross-currency channel's own currency), then the order.
 */
open class RechargeFragment03 : Fragment(R.layout.fragment_recharge3) {

    /**
     * Scoped to the host activity, so currencyCodeLiveData carries the activity's currency and not
     * one of its own.
     */
    private val viewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Empty until currencyCodeLiveData first emits; it feeds the identity check request and the
     * cross-currency rate label.
     */
    internal var currencyUnit: String = ""

    /** The online channel chosen in the grid. */
    var mChsBean: RechargeChannelModel? = null

    /**
     * Read from the arguments on each access; it needs the Serializable stored under "pay" by
     * newInstance.
     */
    private val pay get() = requireArguments().getSerializable("pay") as PayChannelData
    val rechargeType get() = pay.rechargeType
    /**
     * Returns 0.0 when the argument is absent, which leaves the converted amount blank in
     * showAmounts.
     */
    private val currencyRate get() = requireArguments().getDouble("currencyRate")
    /**
     * Bound in onViewCreated; reading it before then throws.
     */
    private lateinit var binding: FragmentRecharge3Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecharge3Binding.bind(view)
        initView(view)
    }

    private fun initView(view: View) {
        // Three-column grid that never scrolls on its own
        val manager = object : GridLayoutManager(requireActivity(), 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val grid = view.findViewById<RecyclerView>(R.id.VR_select_online)!!
        grid.layoutManager = manager
        grid.setup {
            addType<RechargeChannelModel>(R.layout.item_pay_channel)
            onBind {
                getBinding<ItemPayChannelBinding>().tvName.text = getModel<RechargeChannelModel>().name
                // Selection compares the model with mChsBean by equality, so a new choice only
                // shows after the whole list is rebound.
                itemView.isSelected = getModel<RechargeChannelModel>() == mChsBean
            }
            R.id.item.onClick {
                choose(getModel())
                notifyDataSetChanged()
            }
        }

        viewModel.currencyCodeLiveData.observe(viewLifecycleOwner, ::moneyObserver)

        binding.tvConversionRation.text = "1 : $currencyRate"
        binding.editText.doAfterTextChanged { showAmounts() }
        binding.textView11.setOnClickListener {
            // Taps before the channel list arrives, or when it came back empty, do nothing.
            val chosen = mChsBean ?: return@setOnClickListener
            if (checkAmount(binding.editText, chosen.minAmount, chosen.maxAmount, binding.errorMoneyShowText)) {
                addRechargeOrderNew()
            }
        }
        scopeNetLife {
            val channels = withIO {
                postRechargeChannelList("/plr/recharge/channels") {
                    setQuery("payChannelId", pay.id)
                    RechargeChannelListBody(this@RechargeFragment03)(this)
                }
            }
            grid.models = channels
            // An empty list leaves mChsBean null, so no range event is sent and nothing is shown
            // as selected.
            channels.firstOrNull()?.let(::choose)
        }
    }

    private fun moneyObserver(currencyUnitNew: String) {
        currencyUnit = currencyUnitNew
    }

    /** The activity's range tip follows the chosen channel. */
    private fun choose(channel: RechargeChannelModel) {
        mChsBean = channel
        sendEvent(arrayOf(channel.minAmount, channel.maxAmount), "range")
        showAmounts()
    }

    private fun showAmounts() {
        // Blank or unparsable input counts as zero, so the labels still update while the field is
        // being cleared.
        val amount = runCatching { parseFormattedNumberToBigDecimal(binding.editText.text.toString()) }.getOrDefault(BigDecimal.ZERO)
        // Divides by the rate and truncates to two places: 1000 typed at rate 3.0 shows 333.33.
        // Building the BigDecimal from the rate's text keeps its decimal digits. A rate of zero or
        // below blanks the label and avoids dividing by zero.
        binding.actualMoney.text = if (currencyRate > 0) amount.divide(BigDecimal(currencyRate.toString()), 2, RoundingMode.DOWN).toPlainString() else ""
        val chosen = mChsBean
        binding.clOtherCurrencyPayment.isVisible = chosen?.isCrossCurrency == true
        binding.clOtherCurrencyRate.isVisible = chosen?.isCrossCurrency == true
        if (chosen?.isCrossCurrency == true) {
            // Uses the parsed amount in plain notation, so grouping separators typed in the field
            // do not reach the channel's own conversion.
            binding.tvOtherCurrencyAmount.text = "${chosen.calcOtherCurrencyAmount(amount.toPlainString())} ${chosen.paymentCurrencyCode}"
            binding.tvOtherCurrencyRate.text = "1 $currencyUnit = ${chosen.paymentRate} ${chosen.paymentCurrencyCode}"
        }
    }

    private fun addRechargeOrderNew() {
        scopeNetLife {
            val model = Post<IdentityCheckModel>("/person/memberAuthLog/check") {
                safeJson("currencyCode" to currencyUnit)
            }.await()
            UserConfig.userData.realName = model.realName
            LogHelper.d("日志", "identityCheck identityCheck: " + gson.toJson(model))
            // Verification is required and not yet approved (status 1)
            if (model.requiredAuth) {
                val status = model.status
                // A missing status counts the same as any status other than 1. The tip dialog then
                // takes the place of the order, and the coroutine stops.
                if (status == null || status != 1) {
                    tipDialog(IdentityCheckTipSetup(this@RechargeFragment03, model))
                    return@scopeNetLife
                }
            }
            // The field's raw text goes into the order body, not the parsed BigDecimal.
            val amount = binding.editText.text.toString()
            withIO { rechargeOrderPost("/plr/recharge/order", null, RechargeOrderBody(amount, this@RechargeFragment03, "", "")) }
            // Reached only if the order post returns without throwing.
            tipDialog(FirstRechargeTipSetup(this@RechargeFragment03))
        }
    }

    companion object {
        /**
         * Puts each value into the arguments under its own key; the pay and currencyRate getters
         * above read two of them back.
         */
        fun newInstance(pay: PayChannelData, merchantBanksSize: Int, currencyRate: Double, currencyCode: String, currencySymbol: String, channelId: Int) =
            RechargeFragment03().putArgs(
                "pay" to pay, "merchantBanksSize" to merchantBanksSize, "currencyRate" to currencyRate,
                "currencyCode" to currencyCode, "currencySymbol" to currencySymbol, "channelId" to channelId,
            )
    }
}
